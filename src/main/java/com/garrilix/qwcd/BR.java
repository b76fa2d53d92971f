package com.garrilix.qwcd;

/**
 * The binding variable ids this module's bindings read. The numbers are the app's: one id a name
 * across every module's BR and mapper, as InnerBrLookup in DataBinderMapperImpl lists them.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 18;

  public static final int fragment = 4;

  public static final int handler = 5;

  public static final int loading = 7;

  public static final int proxy = 9;

  public static final int proxyClick = 10;

  public static final int viewModel = 16;
}
