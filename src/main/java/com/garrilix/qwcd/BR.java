package com.garrilix.qwcd;

/**
 * Ids must equal the InnerBrLookup keys; for example, CLICK 2 is "click".
 */
public class BR {
  public static final int CLICK = 2;

  public static final int ALL = 0;

  public static final int VM = 12;
}
