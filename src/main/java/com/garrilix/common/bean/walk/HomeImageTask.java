package com.garrilix.common.bean.walk;

/** An image row of the home's list (its binder draws it). */
public class HomeImageTask {
}
