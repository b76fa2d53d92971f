package com.garrilix.common.event;

/**
 * The codes that tell apart where a reward video, a WeChat sign-in or a phone check was asked for
 * (the "position" carried back by the events), and the gold event posted on the bus when such a
 * reward comes back.
 */
public class EventCodes {
    // home and walk page
    public static final int HOME_PAGE = 101;
    public static final int PERSONAL_PAGE = 102;
    public static final int HOME_TASK = 103;
    public static final int HOME_TASK_SOURCE = 104;
    public static final int TASK_LIST_CLICK = 105;
    public static final int HOME_SIGN_IN = 106;
    public static final int SIGN_DOUBLE = 107;
    public static final int RED_PACK = 108;
    public static final int GOLD_VIDEO = 109;
    public static final int AD_SOURCE = 110;
    public static final int REWARD_VIDEO_CODE = 111;
    public static final int POSITION_GOLD_RESULT = 112;
    public static final int TYPE_LIMIT_SQHB = 113;
    public static final int ZERO_THRESHOLD_RED_DOUBLE = 114;
    public static final int FLIP_CARD = 115;
    public static final int NEW_USER_DOUBLE = 116;
    // reward video callback types of the sign-in withdraw and the new-user gift
    public static final int SIGN_WITHDRAW = 24000;
    public static final int NEW_USER_GIFT = 11000;
    // WeChat sign-in and binding (the auth state carries the code back as the event's position)
    public static final int WX_BIND = 201;
    public static final int WX_BIND_TASK = 202;
    public static final int WECHAT_BIND = 203;
    public static final int WECHAT_LOGIN = 204;
    public static final int POSITION_SELECT_WITHDRAW_WAY = 205;
    public static final int USER_WALLET_POSITION = 206;
    public static final int TX_POSITION = 207;
    public static final int WALLET = 208;
    public static final int MESSAGE_AUTH = 209;
    // answer game
    public static final int LIFE = 301;
    public static final int REWARD_AD = 302;
    public static final int TEXT_AD = 303;
    public static final int RESET = 304;
    public static final int AD_STYLE_INCENTIVE = 305;
    public static final int USER_WALLET_WITHDRAW = 306;
    // places a reward video is played from (reported as the module of the video)
    public static final int WITHDRAW_PAGE = 401;
    public static final int WITHDRAW_PAGE_ALT = 402;
    public static final int CRAZY_QUIZ_KING = 403;
    public static final int GUESS_IDIOM_QUICK = 404;
    public static final int ADVANCED_SIGN_IN = 405;
    public static final int HOME_FLOAT_RED_PACK = 406;
    public static final int HUNDRED_CASH_DAILY = 407;
    public static final int RANDOM_WITHDRAW_POPUP = 408;
    public static final int WITHDRAW_VIDEO_TASK_POPUP = 409;
    public static final int WITHDRAW_RANDOM_BANNER = 410;
    public static final int WITHDRAW_RANDOM_SIGN = 411;
    public static final int THOUSAND_QUIZ_AD_SKIP = 412;
    public static final int LOTTERY_ENERGY_DOUBLE = 413;
    public static final int LOTTERY_DRAW_BUTTON = 414;
    public static final int THOUSAND_QUIZ_SIGN = 415;
    public static final int THOUSAND_QUIZ_RED_PACK = 416;
    public static final int CLASSIC_QUIZ_RED_PACK = 417;
    public static final int FAST_WITHDRAW_POPUP = 418;

    private final boolean success;
    private final String type;
    private final int position;
    private final String extra;
    private String did = "";
    private String taskId = "";
    private String pkgName = "";

    /**
     * @param success  whether the reward was granted
     * @param type     what was rewarded ("ad", "limitSqhb", ...)
     * @param position the code of the place that asked for it
     * @param extra    extra text for the gold dialog
     */
    public EventCodes(boolean success, String type, int position, String extra) {
        this.success = success;
        this.type = type;
        this.position = position;
        this.extra = extra;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getExtra() {
        return extra;
    }

    /** The id of the reward record, for its double. */
    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getPkgName() {
        return pkgName;
    }
}
