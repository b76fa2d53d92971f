package com.garrilix.common;

/**
 * The channels the app reports when its APK carries none (WalleChannelReader): the default one,
 * or the secondary one when App.useSecondaryChannel() says so.
 */
public final class ChannelConstants {
    public static final String DEFAULT_CHANNEL = "official";
    public static final String SECONDARY_CHANNEL = "official_secondary";

    private ChannelConstants() {
    }
}
