package com.garrilix.common.bean.walk;

/** The answer to a home reward video's report. */
public class RewardVideoBean {
}
