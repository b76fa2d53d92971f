package com.garrilix.walk.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the play page that its one Int extra [EXTRA_TYPE] names, then closes. The types the home
 * sends: 0 flop, 2 lottery, 3 red packets, 4 charge, 5 none (the splash alone),
 * 6 sjjw, 10 withdraw. None of these pages is in the tree yet, so each type only closes.
 */
class InnerSplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    companion object {
        const val EXTRA_TYPE = "type"
    }
}
