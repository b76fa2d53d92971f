package com.garrilix.answer;

/**
 * The binding variable ids of the answer module's layouts (its BR). `all` and `_all` both stand for
 * "every variable", id 0.
 */
public class BindingVariables {
  public static final int _all = 0;

  public static final int all = 0;

  public static final int clickHandler = 1;

  public static final int defaultPageState = 2;

  public static final int errorMsg = 3;

  public static final int homeState = 4;

  public static final int item = 5;

  public static final int listener = 6;

  public static final int pageState = 7;

  public static final int rankItem = 8;

  public static final int taskData = 9;

  public static final int type = 10;

  public static final int userData = 11;

  public static final int userInfo = 12;

  public static final int viewModel = 13;

  public static final int walletData = 14;

  public static final int click = 15;

  public static final int selectWay = 16;

  public static final int musicOpen = 17;
}
