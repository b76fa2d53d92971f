/*
 * Navigates to a route path by chaining RouterService's build, with (for the optional bundle) and
 * navigation calls.
 */
@file:JvmName("RouterKt")

package com.garrilix.common.utils

import android.os.Bundle
import unnamed.RouterService

fun navigateTo(path: String, bundle: Bundle? = null) {
    RouterService.getInstance().build(path).with(bundle).navigation()
}
