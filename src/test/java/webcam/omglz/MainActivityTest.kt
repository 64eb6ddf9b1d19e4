/*
 * Checks under Robolectric that each MainActivity button starts a view intent for its own web
 * address. The intent names the Chrome package only once that package is reported as installed.
 */
package webcam.omglz

import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new test-class instance for each test, so every test gets a freshly created,
     * started and resumed activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun press(button: Button): Intent {
        button.performClick()
        // Takes the intent the click just started from the shadow's record, so each loop pass
        // reads its own button's intent.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachButtonOpensItsSite() {
        assertFalse(activity.supportActionBar!!.isShowing)
        for ((button, url) in mapOf(
            activity.free_chat to "https://freetalk.example/login",
            activity.video_chat to "https://camsite.example/mobi",
            activity.online_webcam to "https://camsite.example/live",
            activity.online_video to "https://camsite.example/mobivid")) {
            val intent = press(button)
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
            // No Chrome package is installed here, so the intent names no package.
            assertNull(intent.`package`)
        }
    }

    @Test
    fun opensInChromeWhenInstalled() {
        // Registering this package in the shadow package manager makes the activity see Chrome as
        // installed.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.chrome" })
        assertEquals("com.android.chrome", press(activity.free_chat).`package`)
    }
}
