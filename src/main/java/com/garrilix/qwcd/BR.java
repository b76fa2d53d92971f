package com.garrilix.qwcd;

/**
 * Ids must equal the InnerBrLookup keys; for example, CLICK 2 is "click".
 */
public class BR {
  public static final int CLICK = 2;

  public static final int ALL = 0;

  public static final int VM = 12;

  public static final int _all = 0;

  public static final int fragment = 14;

  public static final int handler = 15;

  public static final int loading = 16;

  public static final int proxy = 17;

  public static final int proxyClick = 18;

  public static final int viewModel = 19;
}
