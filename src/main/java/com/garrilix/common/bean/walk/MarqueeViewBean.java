package com.garrilix.common.bean.walk;

/** A rolling notice of the me page's header (its adapter draws it). */
public class MarqueeViewBean {
}
