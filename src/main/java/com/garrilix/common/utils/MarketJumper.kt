package com.garrilix.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.garrilix.common.app.App
import com.garrilix.common.helper.ToastHelper

/**
 * 应用市场跳转工具
 */
object MarketJumper {

    @JvmStatic
    fun jumpToMarket(context: Context, appPkg: String, fallbackUrl: String?) {
        try {
            // An empty package name shows a toast and returns before any intent is built.
            if (TextUtils.isEmpty(appPkg)) {
                ToastHelper.show("包名不能为空")
                return
            }
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = uri
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val target = getMarketTarget()
            target?.get(0)?.let { intent.setPackage(it) }
            App.instance.startActivity(intent)
        } catch (e: Exception) {
            Log.d("MarketUtils", "jump fail reason:${e.localizedMessage}")
            e.printStackTrace()
            // This retry runs inside the catch block, so an exception it throws is not caught here
            // and reaches the caller.
            if (RomUtils.isOppo()) {
                // OPPO 机型回退到 heytap 应用市场
                val heytapIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("market://details?id=$appPkg")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    setPackage("com.heytap.market")
                }
                App.instance.startActivity(heytapIntent)
            } else {
                // A null fallbackUrl becomes an empty string, which openUrl answers with a toast.
                AppIntentHelper.openUrl(context, fallbackUrl.orEmpty())
            }
        }
    }

    /**
     * @return [0] 包名，[1]类名
     */
    private fun getMarketTarget(): Array<String?>? {
        // Index 0 holds a package and index 1 a class name; the first check in the when that
        // returns true wins, so a device passing two checks gets the earlier branch.
        val array = arrayOfNulls<String>(2)
        when {
            RomUtils.isXiaomi() -> {
                array[0] = "com.xiaomi.market"
                array[1] = "com.xiaomi.market.ui.AppDetailActivity"
            }
            RomUtils.isHuawei() -> {
                array[0] = "com.huawei.appmarket"
                array[1] = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity"
            }
            RomUtils.isOppo() -> {
                array[0] = "com.oppo.market"
                array[1] = "a.a.a.aoz"
            }
            RomUtils.isVivo() -> {
                array[0] = "com.bbk.appstore"
                array[1] = "com.bbk.appstore.ui.AppStoreTabActivity"
            }
            RomUtils.isZte() -> {
                array[0] = "zte.com.market"
                array[1] = "zte.com.market.view.zte.drain.ZtDrainTrafficActivity"
            }
            RomUtils.isCoolApk() -> {
                array[0] = "com.coolapk.market"
                array[1] = "com.coolapk.market.activity.AppViewActivity"
            }
            RomUtils.is360() -> {
                array[0] = "com.qihoo.appstore"
                array[1] = "com.qihoo.appstore.distribute.SearchDistributionActivity"
            }
        }
        // When no check matched, slot 0 stays null and the caller gets null instead of an array.
        return if (TextUtils.isEmpty(array[0])) null else array
    }
}
