// Stand-in for the Facebook Audience Network SDK, an ad service: only the members the app calls.
// Nothing reaches a network; banners and native ads show nothing, and a shown interstitial reports
// itself displayed and then dismissed at once.
package com.facebook.ads

import android.content.Context
import android.view.View

interface Ad

class AdError(val errorMessage: String)

class AdSize private constructor(val height: Int) {
    companion object {
        @JvmField
        val BANNER_HEIGHT_50 = AdSize(50)
    }
}

class AdView(context: Context, val placementId: String, val adSize: AdSize) : View(context), Ad {
    init {
        visibility = GONE
    }

    fun loadAd() {}
}

interface InterstitialAdListener {
    fun onInterstitialDisplayed(ad: Ad)
    fun onInterstitialDismissed(ad: Ad)
    fun onError(ad: Ad, adError: AdError)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}

class InterstitialAd(context: Context, val placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null
    var isAdLoaded = false
        private set

    fun setAdListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    /**
     * Calls onAdLoaded at once, within this call; the real SDK fetches the ad over the network and
     * reports onAdLoaded or onError later.
     */
    fun loadAd() {
        isAdLoaded = true
        listener?.onAdLoaded(this)
    }

    fun show(): Boolean {
        if (!isAdLoaded) return false
        isAdLoaded = false
        listener?.onInterstitialDisplayed(this)
        listener?.onInterstitialDismissed(this)
        return true
    }
}

class NativeAdBase {
    enum class MediaCacheFlag { ALL }
}

class NativeAdView {
    enum class Type { HEIGHT_300 }
}

class NativeAdsManager(context: Context, val placementId: String, val adsCount: Int) {
    interface Listener {
        fun onAdsLoaded()
        fun onAdError(adError: AdError)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Likewise reports onAdsLoaded at once, and never onAdError.
     */
    fun loadAds(flag: NativeAdBase.MediaCacheFlag) {
        listener?.onAdsLoaded()
    }
}

class NativeAdScrollView(context: Context, val manager: NativeAdsManager, val type: NativeAdView.Type) : View(context) {
    init {
        visibility = GONE
    }
}
