package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.app.App
import unnamed.AppConfigLoader
import unnamed.LoadCallback

/**
 * The launcher: fetches the app config first, then opens the home (in tool mode it shows the
 * tools' tabs); a user not logged in goes to the sign-in page instead.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Success and failure both go on: a failed config keeps the previous switches.
        AppConfigLoader(object : LoadCallback {
            override fun onSuccess(well: Int, result: String?) = route()
            override fun onFail(errorCode: Int, msg: String?) = route()
        }).load()
    }

    private fun route() {
        if (isFinishing || isDestroyed) return
        // Tool mode and a logged-in user go to the home; a user not logged in signs in (or skips).
        val next = if (App.instance.isToolMode || App.isLoggedIn()) HomeActivity::class.java
            else LoginActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }
}
