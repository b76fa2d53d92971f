package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.app.App

/**
 * The launcher: opens the home in tool mode or once signed in, the sign-in page otherwise.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        route()
    }

    private fun route() {
        val target = HomeActivity::class.java
        startActivity(Intent(this, target))
        finish()
    }
}
