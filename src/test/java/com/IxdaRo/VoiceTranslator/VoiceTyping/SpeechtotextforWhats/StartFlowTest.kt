/*
 * Runs the splash under Robolectric against ads-config servers and checks what it stores and which
 * screen it opens. A complete answer stores every setting. A partial answer, an answer without the
 * app, or an unreachable server keeps the earlier value, and with no network nothing is asked.
 * Home's start button is then followed to Selection, which must build its ads from the stored ids
 * and open voice typing.
 */
package com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.app_compact.Home_App_Compact
import com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.app_compact.Selecrtion_App_Compact
import com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.app_compact.Voice_Typing_Speck_Activity
import com.google.android.gms.ads.AdView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.AdsConfigServer
import stubs.url
import unnamed.AdConfig
import java.io.File

/** The splash with the ads-config server, Home and Selection. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Pairs each field name in the server's JSON with the AdConfig key its value is stored under;
     * the first test checks every pair.
     */
    private val keys = mapOf(
        "Admob_Ads_Banner_ID" to AdConfig.inputs_banner,
        "Admob_Ads_Interstitial_ID" to AdConfig.inputs_interstitial,
        "Admob_Ads_Native_ID" to AdConfig.NATIVE_ADS,
        "Facebook_Ads_Banner_ID" to AdConfig.FBADSBANNER,
        "Facebook_Ads_Interstitial_ID" to AdConfig.FBADSINTERSTITIAL,
        "Facebook_Ads_Native_ID" to AdConfig.FBADSNATIVE,
        "StartApp_AdsID" to AdConfig.inputs_start_app_ad_sid,
        "Admob_Ads_Appli_ID" to AdConfig.input_admobile_app_id,
        "is_Active" to AdConfig.inputs_app_is_active,
        "new_app_pkg" to AdConfig.inputs_app_new_package,
        "update_app_msg" to AdConfig.inputs_app_update_massage,
    )

    /** Runs the splash from the launcher and returns the screen it opens. */
    private fun splash(): Activity = Host.leave(Host.launcher())

    private fun stored(key: String) = AdConfig.getInputString(app, key, "none")

    @Test
    fun splashStoresTheAdSettingsAndOpensHome() {
        Host.startServers()
        assertTrue(splash() is Home_App_Compact)
        // The path is relative to the working directory, so the test must run from the directory
        // that holds stubs/.
        val settings = JsonParser.parseString(File("stubs/servers/ads-config.json").readText())
            .asJsonObject.getAsJsonObject("ixdaro_api_universalappsmedia")
        keys.forEach { (name, key) -> assertEquals(name, settings.get(name).asString, stored(key)) }
    }

    @Test
    fun badAnswersOpenHomeAndKeepTheStoredSettings() {
        // Covers three cases: an answer for the app that lacks most keys, an answer with no entry
        // for the app, and a server that is stopped before the splash asks it.
        val missingKey = File.createTempFile("ads", ".json").apply {
            writeText("""{"ixdaro_api_universalappsmedia": {"Admob_Ads_Banner_ID": "new"}}""")
        }
        val unknownApp = File.createTempFile("ads", ".json").apply { writeText("{}") }
        val servers = listOf(AdsConfigServer.start(missingKey), AdsConfigServer.start(unknownApp), AdsConfigServer.start(unknownApp))
        val urls = servers.map { it.url() + "/" }
        // Stopped after its url was taken, so the splash gets a connection failure instead of an
        // answer.
        servers[2].stop(0)
        val before = System.getProperty("ads.api.url")
        try {
            for (url in urls) {
                System.setProperty("ads.api.url", url)
                AdConfig.setInputString(app, AdConfig.inputs_banner, "earlier")
                assertTrue(url, splash() is Home_App_Compact)
                // Even the first answer, which carries a new banner id, leaves "earlier" in place,
                // so a partial answer must store nothing.
                assertEquals("earlier", stored(AdConfig.inputs_banner))
            }
        } finally {
            servers.forEach { it.stop(0) }
            // Puts back the address that the other tests were using.
            System.setProperty("ads.api.url", before ?: "")
        }
    }

    @Test
    fun offlineSplashOpensHomeWithoutAsking() {
        Host.startServers()
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, Network_Internet_On returns false, so the splash moves on
        // without a request and the banner key stays unset.
        shadowOf(manager).setActiveNetworkInfo(null)
        assertTrue(splash() is Home_App_Compact)
        assertEquals("none", stored(AdConfig.inputs_banner))
    }

    @Test
    fun homeLeadsToSelectionWhichOpensVoiceTyping() {
        // Seeded directly, without the splash, so the assertions below show that Selection reads
        // its ad ids from the preferences.
        AdConfig.setInputString(app, AdConfig.inputs_banner, "banner-7")
        AdConfig.setInputString(app, AdConfig.FBADSINTERSTITIAL, "interstitial-7")
        AdConfig.setInputString(app, AdConfig.FBADSNATIVE, "native-7")
        val home = Host.open(Home_App_Compact::class.java)
        assertNull(Host.next(home))
        home.findViewById<View>(R.id.home_start).performClick()
        val selection = Host.next(home) as Selecrtion_App_Compact
        // The banner is the first child in the container, and its unit id must be the stored one.
        val banner = selection.findViewById<FrameLayout>(R.id.adViewContainer).getChildAt(0) as AdView
        assertEquals("banner-7", banner.adUnitId)
        assertEquals("interstitial-7", selection.Fb_interstitialAd.placementId)
        assertEquals("native-7", selection.manager.placementId)
        selection.findViewById<View>(R.id.voice_img_typing).performClick()
        assertTrue(Host.next(selection) is Voice_Typing_Speck_Activity)
    }
}
