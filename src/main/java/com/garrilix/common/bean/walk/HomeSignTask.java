package com.garrilix.common.bean.walk;

/** The header's sign-in entry, handed to the listener when tapped. */
public class HomeSignTask {
}
