package com.garrilix.common.event;

import com.garrilix.common.bean.walk.WithdrawResult;

/**
 * A home withdrawal request finished: whether it went through, the server's answer when it did,
 * and the error message when not.
 */
public class WithdrawEvent {
    private boolean result;
    private WithdrawResult value;
    private String errorMsg = "";

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public WithdrawResult getValue() {
        return value;
    }

    public void setValue(WithdrawResult value) {
        this.value = value;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
