/*
 * Reads a probe command from the "tnc-cmd" response header and keeps the newest command and
 * version in fields and in the SharedPreferences file keyed by the dependency's aid. The
 * constructor restores the saved pair. handleProbeResponse accepts a header only when its version
 * is higher than the stored one, and it notifies listeners when the command is 10000.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

/**
 * tnc响应头中带了策略配置信息
 */
public class NetHeaderStrategy extends TncRequestBase {

    private int probeCmd = 0;
    /**
     * Starting version, used until a saved or received one replaces it; a header's version must
     * exceed it to be accepted.
     */
    private long probeVersion = 19700101000L;
    private static final String KEY_NAME = "NetHeaderStrategy";

    public NetHeaderStrategy(ITNCDepend dependency) {
        super(dependency);
        loadProbe();
    }

    private void loadProbe() {
        SharedPreferences sharedPreferences = mDepend.getContext().getSharedPreferences(TncConfigUtil.getConfigKey(mDepend.aid()), Context.MODE_PRIVATE);
        probeCmd = sharedPreferences.getInt("tnc_probe_cmd", probeCmd);
        probeVersion = sharedPreferences.getLong("tnc_probe_version", probeVersion);
    }

    public void handleProbeResponse(TNCResponse response, TncConfig result) {
        if (response == null) {
            TncLogger.logValues3(KEY_NAME, "handleTncProbe", "response null");
            return;
        }
        if (result == null) {
            TncLogger.logValues3(KEY_NAME, "handleTncProbe", "config null");
            return;
        }
        String probeProto = response.header("tnc-cmd", null);
        TncLogger.logValues4(KEY_NAME, "handleTncProbe", "probe header", probeProto);
        if (TextUtils.isEmpty(probeProto)) {
            TncLogger.logValues3(KEY_NAME, "handleTncProbe", "probe header is empty");
            return;
        }
        // The header must be exactly "cmd@version", for example "10000@5". "5@" splits into one
        // element and "1@2@3" into three, and both are rejected.
        String[] pro = probeProto.split("@");
        if (pro == null || pro.length != 2) {
            TncLogger.logValues3(KEY_NAME, "handleTncProbe", "probeProto length error");
            return;
        }
        int tmpProbeCmd = 0;
        long tmpProbeVersion = 0;
        try {
            tmpProbeCmd = Integer.parseInt(pro[0]);
            tmpProbeVersion = Long.parseLong(pro[1]);
        } catch (Throwable ignored) {
            TncLogger.logException(KEY_NAME, "handleTncProbe", "probeProto except", ignored);
        }
        // If either number fails to parse, the version stays 0 and is rejected here while the
        // stored version is not negative. Equal versions are rejected too, so a replayed header
        // does nothing.
        if (tmpProbeVersion <= probeVersion) {
            return;
        }
        probeCmd = tmpProbeCmd;
        probeVersion = tmpProbeVersion;

        SharedPreferences sharedPreferences = mDepend.getContext().getSharedPreferences(TncConfigUtil.getConfigKey(mDepend.aid()), Context.MODE_PRIVATE);
        // apply() writes asynchronously, but the fields already hold the new values, so this
        // instance sees them at once.
        sharedPreferences.edit().putInt("tnc_probe_cmd", tmpProbeCmd).putLong("tnc_probe_version", tmpProbeVersion).apply();

        if (10000 == probeCmd) {
            TncLogger.logValues3(KEY_NAME, "handleTncProbe", "strategy trigger");
            notifyListener(true);
        }
    }
}
