package com.garrilix.walk.home.model;

/** The shop page's token for this run of the app; empty until it is read from the store. */
public class ShopSession {
    public static String token = "";
}
