package com.garrilix.common.bean.walk;

/** The user's data for the withdraw page: what may be withdrawn, how, and the checks asked for. */
public class UserInfo extends HomeWithdrawMoneyInfo {
}
