// Stand-in for Google Mobile Ads: ads load while online; show() reports them closed.
package com.google.android.gms.ads

import android.content.Context
import android.net.ConnectivityManager

object MobileAds { fun initialize(context: Context, appId: String) {} }
class AdRequest { class Builder { fun build() = AdRequest() } }
open class AdListener { open fun onAdClosed() {} }
class InterstitialAd(val context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
    fun loadAd(request: AdRequest) { isLoaded = context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true }
    fun show() { adListener?.onAdClosed() }
}
