/*
 * Exposes the App singleton instance as a shared application context.
 */
package com.garrilix.qwcd.player.video

import com.garrilix.common.app.App

object AppGlobals {
    val globalContext: App = App.instance
}
