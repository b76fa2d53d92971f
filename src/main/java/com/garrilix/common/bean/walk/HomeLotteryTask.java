package com.garrilix.common.bean.walk;

/** The lottery entry row of the home's list: an image entry with its link, drawn as the tool images are. */
public class HomeLotteryTask extends HomeToolImageTask {
}
