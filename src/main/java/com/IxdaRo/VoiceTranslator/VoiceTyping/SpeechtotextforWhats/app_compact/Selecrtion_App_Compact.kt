/*
 * Presents a selection screen that loads three kinds of ads and opens Voice_Typing_Speck_Activity
 * when the voice image is tapped. Ad unit IDs are read from AdConfig under the keys
 * Hold_App_Compact writes, defaulting to an empty string when nothing was saved. An AdMob adaptive
 * banner goes into adViewContainer, a Facebook NativeAdsManager fills a horizontal scroller once
 * its ads arrive, and a Facebook interstitial is preloaded. A tap shows that interstitial when it
 * is loaded and opens the voice screen only after it is dismissed; otherwise the voice screen
 * opens directly.
 */
package com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.app_compact

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.OpeningPopup
import com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.R
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdScrollView
import com.facebook.ads.NativeAdView
import com.facebook.ads.NativeAdsManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import unnamed.AdConfig

class Selecrtion_App_Compact : AppCompatActivity() {
    internal lateinit var opening_popup: OpeningPopup
    internal lateinit var voice_img_typing: ImageView


    /**
     * Converts the screen width from pixels to dp, which the adaptive size call expects; for
     * example, 1080 px at density 2.625 gives 411.43, truncated by toInt to 411.
     */
    private fun createAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        val adWidth = (widthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSize(this, adWidth)
    }



    internal lateinit var adView: AdView
    internal lateinit var adContainerView: FrameLayout
    /**
     * Assigned only in onAdsLoaded, so reading it before the native ads arrive throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nativeAdScrollView: NativeAdScrollView
    lateinit var manager: NativeAdsManager


    /**
     * Relies on onCreate having already set adUnitId and attached adView; the size is set before
     * loadAd so the request uses it.
     */
    private fun loadBannerAd() {

        val adRequest = AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
        val adSize = createAdSize()
        // Set the adaptive ad size on the ad view.
        adView.adSize = adSize

        adView.loadAd(adRequest)


    }
    lateinit var Fb_interstitialAd: InterstitialAd
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.selection_activity)


        // Initializes the AdMob SDK before the first banner request below.
        MobileAds.initialize(this)
        val inputString = AdConfig.getInputString(this, AdConfig.inputs_banner, "")
        adContainerView = findViewById(R.id.adViewContainer)
        adView = AdView(this)
        adView.adUnitId = inputString
        adContainerView.addView(adView)
        loadBannerAd()

        val facebookNativeId = AdConfig.getInputString(this, AdConfig.FBADSNATIVE, "")
        // Asks for up to 5 native ads for the stored placement ID.
        manager = NativeAdsManager(this, facebookNativeId, 5)
        manager.setListener(object : NativeAdsManager.Listener {
            override fun onAdsLoaded() {
                // The scroller is built only after loading because it draws its ads from the
                // manager; if loading fails, onAdError does nothing and hscrollContainer stays
                // empty.
                nativeAdScrollView = NativeAdScrollView(
                    this@Selecrtion_App_Compact,
                    manager,
                    NativeAdView.Type.HEIGHT_300
                )

                val adContainer = findViewById<LinearLayout>(R.id.hscrollContainer)
                adContainer.addView(nativeAdScrollView)
            }

            override fun onAdError(adError: AdError) {


            }
        })
        // 轮播广告
        manager.loadAds(NativeAdBase.MediaCacheFlag.ALL)


        val facebookInterstitialId = AdConfig.getInputString(this, AdConfig.FBADSINTERSTITIAL, "")
        Fb_interstitialAd = InterstitialAd(this, facebookInterstitialId)
        Fb_interstitialAd.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
            }

            // Navigation waits for dismissal so the ad is closed first; reloading the same
            // InterstitialAd lets a later tap show a fresh ad.
            override fun onInterstitialDismissed(ad: Ad) {

                val intent = Intent(this@Selecrtion_App_Compact, Voice_Typing_Speck_Activity::class.java)
                startActivity(intent)
                Fb_interstitialAd.loadAd()
            }

            // Leaves isAdLoaded false, so taps fall back to opening the voice screen directly.
            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
            }

            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
            }
        })

        Fb_interstitialAd.loadAd()


        opening_popup = OpeningPopup(this)
        voice_img_typing = findViewById(R.id.voice_img_typing)

        voice_img_typing.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // When the ad is loaded, navigation is left to onInterstitialDismissed; otherwise
                // the tap opens the screen here, so it never waits on an ad that has not arrived.
                if (Fb_interstitialAd.isAdLoaded) {
                    Fb_interstitialAd.show()
                } else {
                    val intent = Intent(this@Selecrtion_App_Compact, Voice_Typing_Speck_Activity::class.java)
                    startActivity(intent)
                }

            }
        })


    }


}
