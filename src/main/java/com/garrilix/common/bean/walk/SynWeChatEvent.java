/*
 * Immutable message: its single flag is fixed in the constructor and read through isSynWeChat.
 */
package com.garrilix.common.bean.walk;

/**
 * The WeChat account was synced.
 */
public class SynWeChatEvent {
    private final boolean synWeChat;

    public SynWeChatEvent(boolean synWeChat) {
        this.synWeChat = synWeChat;
    }

    public boolean isSynWeChat() {
        return synWeChat;
    }
}
