package unnamed

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Phone verification falls back to the SMS screen: a failed one-click login hands back two empty strings. */
@RunWith(RobolectricTestRunner::class)
class OneKeyLoginHelperTest {

    @Test
    fun failedPrefetchAnswersWithEmptyToken() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        OneKeyLoginHelper.instance.initAndPrefetch(activity) {}
        ShadowLooper.idleMainLooper()

        var answer: Pair<String, String>? = null
        OneKeyLoginHelper.instance.onePassLogin { token, code -> answer = token to code }
        ShadowLooper.idleMainLooper()

        assertEquals("" to "", answer)
    }
}
