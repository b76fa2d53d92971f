package com.garrilix.walk.consdef

/**
 * @Description 页面集合
 *
 */
enum class ModelRequestType {
    /**
     * Constants naming page data requests. The trailing comment on each gives the page or action
     * it covers.
     */
    NEW_HEADER_TASK_MODEL_DATA,//头部任务数据列表
    NEW_HOME_STEP_MODEL_DATA, //步数赛跑页面--正文接口
    NEW_HOME_STEP_MODEL_TIME, //步数赛跑页面--银行列表时间


    //走路返利页面
    NEW_NET_FLOW_MODEL_CAN_EXCHANGE_FLOW,//可兑换流量
    NEW_NET_FLOW_MODEL_EXCHANGE_GOLD,//兑换金币
    NEW_NET_FLOW_MODEL_SIGN,//签到
    NEW_NET_FLOW_MODEL_FLOW_REWARD,//流量完成状态



    NEW_RANDOM_TX_MODEL,//随机提现

    /**
     * 提现
     */
    NEW_WITHDRAW_MONEY_MODEL,



    NEW_YI_DUN_VERIFY_MODEL,//易盾认证

    NEW_YI_DUN_VERIFY_ERROR_MODEL,//易盾认证失败

    NEW_USER_AUTH_MODEL,//用户认证


    NEW_TI_XIAN_MODEL,//提现

    NEW_MONEY_TI_XIAN_MODEL,//金额提现


    SIGN_REMIND_SUBSIDY_MODEL,//签到金额补贴

    BAI_YUAN_HUO_DONG_MODEL//百元活动



}
