/*
 * Reads the installed package's version name or version code from the package manager; the name
 * falls back to an empty string when none is declared.
 */
package com.garrilix.common.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.garrilix.common.app.App

/**
 * The installed app's version, from the package manager.
 */
object AppInfoUtils {

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getVersionCode(): Int {
        val info = App.instance.packageManager.getPackageInfo(App.instance.packageName, 0)
        // The long code packs versionCodeMajor in its high 32 bits; toInt keeps only the low 32
        // bits, the plain versionCode.
        return PackageInfoCompat.getLongVersionCode(info).toInt()
    }
}
