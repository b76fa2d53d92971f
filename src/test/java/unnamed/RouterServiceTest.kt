/*
 * Calls navigateTo with a route path and an extras Bundle, then reads the started Intent from the
 * application's shadow to check its target class and that the extra arrived.
 */
package unnamed

import android.os.Bundle
import com.garrilix.common.app.App
import com.garrilix.common.utils.navigateTo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A route path opens the activity that carries it, with the extras given. */
@RunWith(RobolectricTestRunner::class)
class RouterServiceTest {

    @Test
    fun pathOpensItsActivity() {
        navigateTo("/b_walk_feed/LoginActivity", Bundle().apply { putString("from", "wallet") })

        val started = shadowOf(App.instance).nextStartedActivity
        assertEquals("com.garrilix.walk.home.activity.LoginActivity", started.component!!.className)
        assertEquals("wallet", started.getStringExtra("from"))
    }

}
