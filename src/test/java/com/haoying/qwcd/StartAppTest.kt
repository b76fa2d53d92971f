/*
 * Runs the start-up path end to end under Robolectric against one BackendServer shared by the
 * class. Each step builds the next activity from the Intent the previous one started, which is
 * read from its shadow. waitFor pumps the main looper because the server's answers arrive on other
 * threads. The first test follows a new user from the launcher through the sign-in skip to the
 * home and dumps that screen. The second turns on the server's toolSwitch and checks that the
 * launcher records tool mode and goes straight to the home.
 */
package com.haoying.qwcd

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.garrilix.common.app.App
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.LoginActivity
import com.garrilix.walk.home.activity.SplashActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import unnamed.MmkvStore
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Starts the app the way a user opens it: the Application, then the launcher, then whatever the
 * launcher opens (the sign-in page for a new user, whose skip leads to the home). Prints the texts on screen and writes target/screen.png. The README's start
 * command runs this test alone; it starts the backend stand-in and points the app at it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    @Test
    fun launcherOpensTheSignInThenTheHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The test treats the launcher's finishing as the point at which it has already started
        // the next page, so nextStartedActivity can be read right after.
        waitFor("the launcher to move on") { splash.isFinishing }
        assertTrue(server.requests.contains("app/config"))
        val toLogin = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        // visible() attaches the window, so layout and clicks behave as they do on screen.
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().visible().get()
        // Moves the main looper clock on by one second so that work posted with a delay of up to
        // that long runs before the skip button is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        login.findViewById<View>(R.id.tvBtnJump).performClick()
        val next = shadowOf(login).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().visible().get()
        ShadowLooper.idleMainLooper()
        show(home)
    }

    @Test
    fun toolSwitchOpensTheToolsHome() {
        // The server is shared by both tests, so the finally block puts toolSwitch back to 0 even
        // when an assertion fails. Otherwise the other test would see tool mode.
        server.backend.settings.toolSwitch = 1
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            waitFor("the launcher to move on") { splash.isFinishing }
            assertTrue(App.instance.isToolMode)
            // The launcher is expected to have stored 1 under this MMKV key when it picked the
            // tools home.
            assertEquals(1, MmkvStore.decodeInt("KEY_TO_MAIN_ACTIVITY"))
            assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        } finally {
            server.backend.settings.toolSwitch = 0
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("SCREEN ${activity.javaClass.simpleName}: " + texts.joinToString(" | "))
        // Before layout the decor view can measure 0, and createBitmap rejects a zero size, so
        // 1080×1920 is used in that case.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality of 100 has no effect. The file goes under the working
        // directory and is overwritten on each run.
        FileOutputStream(File("target/screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        // A hidden group stops the walk for its whole subtree, so texts under a GONE or INVISIBLE
        // parent are not printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    companion object {
        lateinit var server: BackendServer

        /**
         * Starts one server per class; both tests share its settings and request log.
         */
        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
