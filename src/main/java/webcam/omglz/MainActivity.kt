/*
 * Shows a screen of four buttons, and each button opens a fixed web address in a Chrome Custom
 * Tab. onCreate loads the layout, looks up the buttons and wires each click to a small method that
 * passes its address to openCustomTab. openCustomTab sets the tab's colour, title and share
 * options. It sends the tab to the package named in package_name only when isPackageInstalled
 * finds that package on the device.
 */
package webcam.omglz

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

class MainActivity : AppCompatActivity() {
    /**
     * Package the tab is sent to, and only when isPackageInstalled reports it present.
     */
    private var package_name = "com.android.chrome"

    lateinit var free_chat: Button
    lateinit var video_chat: Button
    lateinit var online_webcam: Button
    lateinit var online_video: Button
    
    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        // These lookups must follow setContentView; a missing id gives null and the cast then
        // throws.
        free_chat = findViewById<View>(R.id.free_chat) as Button
        video_chat = findViewById<View>(R.id.video_chat) as Button
        online_webcam = findViewById<View>(R.id.online_webcam) as Button
        online_video = findViewById<View>(R.id.online_video) as Button

        free_chat.setOnClickListener {
            freeChat()
        }
        video_chat.setOnClickListener {
            videoChat()
        }
        online_webcam.setOnClickListener {
            onlineWebcam()
        }
        online_video.setOnClickListener {
            onlineVideo()
        }
    }

    private fun freeChat() {
        openCustomTab("https://freetalk.example/login")
    }
    private fun videoChat() {
        openCustomTab("https://camsite.example/mobi")
    }
    private fun onlineWebcam() {
        openCustomTab("https://camsite.example/live")
    }
    private fun onlineVideo() {
        openCustomTab("https://camsite.example/mobivid")
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, so that exception is
     * turned into false and any successful lookup into true.
     */
    fun Context.isPackageInstalled(packageName: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun openCustomTab(url: String){
        val builder = CustomTabsIntent.Builder()
        // modify toolbar color
        builder.setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.light_blue_600))
                .build())
        // show website title on toolbar
        builder.setShowTitle(true)
        // hide the share action
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        // enable instant apps
        builder.setInstantAppsEnabled(true)

        // The intent is built before the package check so its inner intent can be changed.
        val customTabsIntent = builder.build()
        // check if chrome is installed
        if (isPackageInstalled(package_name)) {
            // Without this, launchUrl goes to whichever app the system picks for the address.
            customTabsIntent.intent.setPackage(package_name)
        }
        // launch custom tabs intent with url
        customTabsIntent.launchUrl(this, Uri.parse(url))

    }
}
