package com.garrilix.common.utils

import android.content.pm.PackageManager
import android.os.Build
import com.garrilix.common.app.App

/**
 * Tells which phone maker's system the app runs on, from the device's brand and manufacturer.
 */
object RomUtils {

    private fun maker(vararg names: String): Boolean {
        val brand = Build.BRAND.orEmpty().lowercase()
        val manufacturer = Build.MANUFACTURER.orEmpty().lowercase()
        return names.any { brand.contains(it) || manufacturer.contains(it) }
    }

    @JvmStatic fun isXiaomi() = maker("xiaomi", "redmi")
    @JvmStatic fun isHuawei() = maker("huawei", "honor")
    @JvmStatic fun isOppo() = maker("oppo", "realme", "oneplus")
    @JvmStatic fun isVivo() = maker("vivo", "iqoo")
    @JvmStatic fun isZte() = maker("zte", "nubia")
    @JvmStatic fun is360() = maker("360", "qiku")

    /** True when the CoolApk store is installed, the store the market jump then opens. */
    @JvmStatic
    fun isCoolApk(): Boolean = try {
        App.instance.packageManager.getPackageInfo("com.coolapk.market", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
