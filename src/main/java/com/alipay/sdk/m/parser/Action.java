/*
 * Turns a server-supplied JSON object, whose "name" field lists semicolon-separated calls such as
 * tid('a','b','c'), into Action objects and runs them. parseActions splits the list, keeps each
 * entry for which ActionType.fromString does not give None, and fills its args with parseArgs.
 * executeAction then acts on those args; only a tid triple is handled, and it is stored through
 * the TidStore singleton.
 */
package com.alipay.sdk.m.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.SdkContext;
import unnamed.TidStore;

public class Action {
    public ActionType type;
    public String[] args;

    /**
     * methodName is not stored, so args must be set separately, as parseActions does right after
     * construction.
     */
    public Action(String methodName, ActionType type) {
        this.type = type;
    }

    /**
     * 提取传递的参数
     */
    public static String[] parseArgs(String methodName) {
        List<String> argList = new ArrayList<String>();
        // Arguments lie between the first '(' and the last ')'; a missing parenthesis, or ')'
        // before '(', gives null rather than an empty array.
        int pre = methodName.indexOf("(");
        int post = methodName.lastIndexOf(")");
        if (pre == -1 || post == -1 || post <= pre) {
            return null;
        }
        // 分割出所有参数，暂不处理参数内部 , 号
        String[] subArgs = methodName.substring(pre + 1, post).split("' *, *'", -1);
        // 去除引号
        for (String temp : subArgs) {
            argList.add(temp.trim().replaceAll("'", "").replaceAll("\"", ""));
        }
        return argList.toArray(new String[0]);
    }

    public static String[] splitActions(String methodNameList) {
        if (!TextUtils.isEmpty(methodNameList)) {
            return methodNameList.split(";");
        }
        return null;
    }

    public static List<Action> parseActions(JSONObject data) {
        List<Action> actions = new ArrayList<Action>();
        if (data == null) {
            return actions;
        }
        // A missing name becomes an empty string, which splitActions maps to null, giving an empty
        // list; this method never returns null.
        String[] split = splitActions(data.optString("name", ""));
        if (split == null) {
            return actions;
        }
        for (int i = 0; i < split.length; i++) {
            ActionType type = ActionType.fromString(split[i]);
            if (type != ActionType.None) {
                Action action = new Action(split[i], type);
                action.args = parseArgs(split[i]);
                actions.add(action);
            }
        }
        return actions;
    }

    /**
     * 执行一个动作
     */
    public static void executeAction(Action action) {
        String[] args = action.getArgs();
        // 参数错误
        if (args.length != 3) {
            return;
        }
        if (TextUtils.equals("tid", args[0])) {
            TidStore tidStore = TidStore.getInstance(SdkContext.getInstance().getContext());
            if (TextUtils.isEmpty(args[1]) || TextUtils.isEmpty(args[2])) {
            } else {
                tidStore.save(args[1], args[2]);
            }
        }
    }

    public String[] getArgs() {
        return args;
    }

    public ActionType getType() {
        return type;
    }
}
