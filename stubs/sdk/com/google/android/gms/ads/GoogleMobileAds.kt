// Stand-in for the Google Mobile Ads SDK, an ad service: only the members the app calls. Nothing
// reaches a network; a banner shows nothing, and a shown interstitial is closed at once.
package com.google.android.gms.ads

import android.content.Context
import android.view.View

object MobileAds {
    fun initialize(context: Context) {}

    fun initialize(context: Context, appId: String?) {}
}

class AdRequest private constructor() {
    class Builder {
        fun addTestDevice(deviceId: String): Builder = this

        fun build(): AdRequest = AdRequest()
    }
}

class AdSize(val width: Int) {
    companion object {
        @JvmStatic
        fun getCurrentOrientationBannerAdSize(context: Context, width: Int): AdSize = AdSize(width)
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(errorCode: Int) {}

    open fun onAdClosed() {}
}

class AdView(context: Context) : View(context) {
    init {
        visibility = GONE
    }

    var adSize: AdSize? = null
    var adUnitId: String? = null

    fun loadAd(request: AdRequest) {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
        private set
    private var listener: AdListener? = null
    var isLoaded = false
        private set

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        isLoaded = true
        listener?.onAdLoaded()
    }

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        listener?.onAdClosed()
    }
}
