package com.garrilix.walk.auth.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.auth.fragment.MessageAuthFragment

/**
 * Hosts the SMS phone check (MessageAuthFragment) a withdrawal asks for when one-key login gave no
 * number; the caller's "position" extra comes back in the UserVerityEvent once the phone is bound.
 */
class MessageAuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, MessageAuthFragment()).commit()
        }
    }
}
