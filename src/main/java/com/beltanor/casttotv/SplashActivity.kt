/*
 * Shows a full-screen portrait splash screen, counts launches in private shared preferences while
 * the rated flag is false, and starts loading an interstitial ad. After 4000 ms a posted runnable
 * either shows the loaded ad or opens MainActivity at once. If the ad is shown, MainActivity opens
 * when it is closed. Either path finishes the splash, and onDestroy clears the handler so the
 * runnable cannot fire later.
 */
package com.beltanor.casttotv

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class SplashActivity : AppCompatActivity() {
    var context: Context? = null
    var progressBar: ProgressBar? = null
    var sharedPreferences: SharedPreferences? = null
    val MYPREFRENCE: String? = "MySharedPreference"
    val MYCOUNT: String? = "MyCount"
    val ISRATED: String? = "IsRated"
    val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or the call throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)

        context = this@SplashActivity
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        sharedPreferences = getSharedPreferences(MYPREFRENCE, Context.MODE_PRIVATE)
        var count = sharedPreferences!!.getInt(MYCOUNT, 0)
        val IsRateed = sharedPreferences!!.getBoolean(ISRATED, false)

        // Count app launches until the user has rated the app
        if (!IsRateed) {
            // For example, a stored count of 2 becomes 3 on this launch; once the rated flag is
            // true the count stays as it is.
            count++
            val editor = sharedPreferences!!.edit()
            editor.putInt(MYCOUNT, count).apply()
            editor.commit()
        }

        val interstitialAd = InterstitialAd(this)
        MobileAds.initialize(this, getString(R.string.admob_app_id))
        interstitialAd.adUnitId = getString(R.string.admob_interstitial_id)
        interstitialAd.loadAd(AdRequest.Builder().build())
        // onAdClosed fires only after show() in the delayed runnable, so this is the ad path's
        // route to the main screen.
        interstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                Log.d("TAG", "The interstitial wasn't loaded yet.")

                val i = Intent(applicationContext, MainActivity::class.java)
                startActivity(i)
                this@SplashActivity.finish()
            }

        }

        // After the splash delay, show the ad if ready, otherwise go straight to the main screen
        handler.postDelayed({
            if (interstitialAd.isLoaded) {
                interstitialAd.show()
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.")

                val i = Intent(applicationContext, MainActivity::class.java)
                startActivity(i)
                this@SplashActivity.finish()
            }
        }, 4000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

}
