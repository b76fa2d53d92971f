package com.garrilix.common.bean.walk;

/**
 * The cash withdraw button of the home header was tapped.
 */
public class MoneyWithDrawEvent {
}
