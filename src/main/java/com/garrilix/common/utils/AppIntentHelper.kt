/*
 * Wraps Android intent calls made through the app-wide context from App.instance: launching an app
 * by package name, checking a package for any matching activity, and opening a URL through a
 * chooser. The methods share no state, and openUrl catches start failures and prints them instead
 * of passing them on.
 */
package com.garrilix.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.garrilix.common.app.App
import com.garrilix.common.helper.ToastHelper

object AppIntentHelper {

    private val mTag=this.javaClass.simpleName

    /**
     * 启动APP
     * @param appPkg String
     */
    @JvmStatic
    fun launchApp(appPkg: String, appId: Int) {
        try {
            // Null when the package has no launch entry, and the safe call then skips adding the
            // appId extra.
            val intent = App.instance.packageManager.getLaunchIntentForPackage(appPkg)
            intent?.putExtras(bundleOf("appId" to appId))
            App.instance.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 判断APP是否安装
     * @param packageName String
     * @return Boolean
     */
    @SuppressLint("WrongConstant")
    @JvmStatic
    fun isPackageInstalled(packageName: String?): Boolean {
        // Null and empty names both return false without querying the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        val packageManager = App.instance.packageManager
        val it = Intent().setPackage(packageName)
        val resolveInfo: List<ResolveInfo> = packageManager.queryIntentActivities(it, PackageManager.GET_INTENT_FILTERS)
        // The package counts as installed when at least one activity matches an intent limited to
        // that package.
        return resolveInfo.size >= 1
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // An empty URL shows a toast and starts nothing.
        if (TextUtils.isEmpty(url)) {
            ToastHelper.show("下载链接为空！")
            return
        }
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // Checks that some activity can handle the VIEW intent before showing the chooser, so
            // a device with no handler gets a toast instead.
            val componentName = intent.resolveActivity(context.packageManager)
            if (componentName != null) {
                context.startActivity(Intent.createChooser(intent, "请选择浏览器下载"))
            } else {
                ToastHelper.show( "本机没有安装浏览器")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
