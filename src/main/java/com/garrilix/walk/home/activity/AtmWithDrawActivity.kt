package com.garrilix.walk.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.walk.home.fragment.AtmWithDrawFragment

/**
 * The withdraw page (AtmWithDrawFragment), routed for the wallet. Opened by the home's guide
 * (extra from_guide), it answers RESULT_GUIDE_DONE, so the home goes on with its main guide when
 * the page closes.
 */
@Route(path = "/b_walk_feed/AtmWithDrawActivity")
class AtmWithDrawActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("from_guide", false)) {
            setResult(RESULT_GUIDE_DONE)
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AtmWithDrawFragment()).commit()
        }
    }

    companion object {
        const val RESULT_GUIDE_DONE = 3
    }
}
