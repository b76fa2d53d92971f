package com.garrilix.common.bean.walk;

/** The lottery entry row of the home's list (its binder draws it). */
public class HomeLotteryTask {
}
