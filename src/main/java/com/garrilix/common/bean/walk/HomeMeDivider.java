package com.garrilix.common.bean.walk;

/** A divider row between groups of the home's and the me page's lists. */
public class HomeMeDivider {
}
