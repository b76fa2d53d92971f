/*
 * Stand-in for the Alipay SDK (com.alipay.sdk, not served): AuthTask. No Alipay app is reachable
 * here, so authV2 answers what the SDK answers when the user leaves Alipay's sign-in page:
 * resultStatus 6001 (cancelled) and no result. A test may hand in the next answer through
 * answerNext, the way Alipay would answer a sign-in.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static Map<String, String> nextAnswer;

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks until Alipay answers: resultStatus, result (the fields Alipay signed) and memo. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        synchronized (AuthTask.class) {
            if (nextAnswer != null) {
                Map<String, String> answer = nextAnswer;
                nextAnswer = null;
                return answer;
            }
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("result", "");
        answer.put("memo", "用户取消");
        return answer;
    }

    /** Stand-in only: the answer the next authV2 gives. */
    public static synchronized void answerNext(String resultStatus, String result, String memo) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", resultStatus);
        answer.put("result", result);
        answer.put("memo", memo);
        nextAnswer = answer;
    }
}
