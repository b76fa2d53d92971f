/* Stand-in for JetpackMvvm (not served by any registry): the members this app calls. */
package me.hgj.jetpackmvvm.base

import android.app.Application

/** The Application, for code that has no Context at hand. */
val appContext: Application
    get() = Ktx.app

object Ktx {
    /** The running Application, as the framework's main thread knows it. */
    val app: Application
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
}
