package com.garrilix.common.bean.walk;

/** A single task tile of the home's list (its binder draws it). */
public class NewHomeSingleTask {
}
