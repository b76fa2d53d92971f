package com.garrilix.common.bean.walk;

/** The daily ATM row of the home's list (its binder draws it). */
public class ATMTaskInfo {
}
