/*
 * Robolectric tests launch SplashActivity and advance the main looper's clock to check its
 * launcher and window setup, its launch counter in shared preferences, and when it hands over to
 * MainActivity. The helpers work together: launch sets the activity up, optionally destroys it,
 * then idles the looper, and opened reads what the splash started next and whether it is
 * finishing.
 */
package com.beltanor.casttotv

import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import java.time.Duration.ofMillis
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    val app = getApplication()
    /**
     * The activity is destroyed before the looper idles, so any delayed work runs only after it is
     * gone.
     */
    fun launch(ms: Long = 4000, leave: Boolean = false) = buildActivity(SplashActivity::class.java).setup().apply { if (leave) destroy() }.get().also { idle(ms) }
    fun idle(ms: Long) = shadowOf(getMainLooper()).idleFor(ofMillis(ms))
    /**
     * A result of null to false means nothing was started and the splash is still alive.
     */
    fun opened(splash: SplashActivity) = shadowOf(splash).nextStartedActivity?.component?.shortClassName to splash.isFinishing

    @Test fun launcherStartsFullScreenPortraitUntitled() {
        assertEquals(".SplashActivity", app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.shortClassName)
        val splash = launch(0)
        assertEquals(1, splash.requestedOrientation)
        // Masking with 1024 isolates the full-screen window flag, and orientation 1 is portrait.
        assertEquals(1024, splash.window.attributes.flags and 1024)
        assertNull(splash.actionBar)
    }

    @Test fun countsLaunchesUntilRated() {
        val prefs = app.getSharedPreferences("MySharedPreference", 0)
        launch(); launch()
        assertEquals(2, prefs.getInt("MyCount", 0))
        // Once rated, a third launch leaves the count at 2.
        prefs.edit().putBoolean("IsRated", true).commit()
        launch()
        assertEquals(2, prefs.getInt("MyCount", 0))
    }

    @Test fun closingAdShownAt4sOpensMain() {
        // 3900 ms is just short of the 4000 ms hand-off, and the idle(100) below reaches it.
        val splash = launch(3900)
        assertEquals(null to false, opened(splash))
        idle(100)
        assertEquals(".MainActivity" to true, opened(splash))
    }

    @Test fun withNoAdOpensMain() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(".MainActivity" to true, opened(launch()))
    }

    @Test fun leavingDuringDelayOpensNothing() = assertEquals(null to false, opened(launch(leave = true)))

    @Test fun mainShowsAppNameInActionBar() {
        assertEquals("Cast to TV", buildActivity(MainActivity::class.java).setup().get().actionBar!!.title)
    }
}
