package com.garrilix.common.bean.walk;

/** A divider row between the "me" page's groups. */
public class HomeMeDivider {
}
