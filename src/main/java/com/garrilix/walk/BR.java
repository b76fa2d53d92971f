package com.garrilix.walk;

/**
 * Ids of the walk layouts' binding variables; they must equal the InnerBrLookup keys of
 * com.garrilix.walk.DataBinderMapperImpl.
 */
public class BR {
  public static final int _all = 0;

  public static final int controller = 3;

  public static final int handler = 14;
}
