package com.garrilix.common.bean.walk;

/** A single task tile of the home's list: a titled tile with its text and url, drawn as the single image tiles are. */
public class NewHomeSingleTask extends HomeSingleImageTask {
}
