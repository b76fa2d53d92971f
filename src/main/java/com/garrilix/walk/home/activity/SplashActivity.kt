package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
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
        // Tool mode (App.instance.isToolMode) and a logged-in user (App.isLoggedIn()) go to the
        // home. A user not logged in belongs on LoginActivity, which is not in the build yet: the
        // home for now.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
