package com.garrilix.common.bean.walk;

/** The user's data for the withdraw page. */
public class UserInfo {
}
