package com.garrilix.answer;

/**
 * This module's BR: the binding variable ids its bindings read. The numbers are the app's: one id
 * a name across every module, as InnerBrLookup in com.garrilix.qwcd.DataBinderMapperImpl lists them;
 * `all` and `_all` both stand for every variable.
 */
public class BindingVariables {
  public static final int _all = 0;

  public static final int all = 0;

  public static final int clickHandler = 1;

  public static final int defaultPageState = 2;

  public static final int errorMsg = 3;

  public static final int listener = 6;

  public static final int pageState = 8;

  public static final int rankItem = 11;

  public static final int taskData = 12;

  public static final int type = 13;

  public static final int userData = 14;

  public static final int userInfo = 15;

  public static final int viewModel = 16;

  public static final int walletData = 17;

  public static final int homeState = 18;

  public static final int item = 19;

  public static final int click = 20;

  public static final int selectWay = 21;

  public static final int musicOpen = 22;
}
