/*
 * Shows a holding screen, waits, then either fetches ad settings from a remote service or goes
 * straight to the home screen. The delayed task in onCreate checks connectivity through
 * AppNetwork; with a connection it calls fetchAdConfig, and the Retrofit callback parses the
 * response and saves each value through AdConfig.setInputString for later screens to read. Every
 * branch of the delayed task and of the callback, except the early return when the activity is
 * already finishing, ends by starting Home_App_Compact and finishing this activity.
 */
package com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.app_compact

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.AdsApiService
import com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.R
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AdConfig
import unnamed.AppNetwork

class Hold_App_Compact : AppCompatActivity() {

    /**
     * Process-wide counters starting at 1; being in the companion, their values outlive any single
     * instance of this activity.
     */
    companion object {
        var eng_ads_manager = 1

        var hindi_Ad_manager = 1
    }

    /**
     * Runs the request asynchronously and returns at once, so navigation away from this screen
     * happens only inside onFailure or onResponse.
     */
    fun fetchAdConfig() {
        AppNetwork.get_User_Client().create(AdsApiService::class.java).getAdId("ixdaro_api_universalappsmedia")
            .enqueue(object : Callback<Any> {
                override fun onFailure(
                    call: Call<Any>,
                    throwable: Throwable
                ) {
                    // On a transport or conversion failure nothing is written, so any values saved
                    // by an earlier launch stay in place, and the app still moves on to the home
                    // screen.
                    startActivity(Intent(this@Hold_App_Compact, Home_App_Compact::class.java))
                    finish()
                }

                override fun onResponse(
                    call: Call<Any>,
                    res: Response<Any>
                ) {


                    // isSuccessful accepts any 2xx code, but only exactly 200 is parsed; a 204,
                    // for example, goes to the else branch and simply navigates home.
                    val code = res.code()
                    if (res.isSuccessful())
                    {
                        try
                        {
                            if (code == 200)
                            {
                                // The body is typed Any, so Gson turns it back into a JSON string
                                // that org.json can read; the "data" field is then read with
                                // getString and parsed a second time as its own object.
                                val s = Gson().toJson(res.body())
                                val data = JSONObject(s).getString("data")
                                val obj = JSONObject(data)
                                // getString throws JSONException for any missing key, and that
                                // jumps to the catch below.
                                val admobBannerId = obj.getString("Admob_Ads_Banner_ID")
                                val admobInterstitialId = obj.getString("Admob_Ads_Interstitial_ID")
                                val admobNativeId = obj.getString("Admob_Ads_Native_ID")
                                val facebookBannerId = obj.getString("Facebook_Ads_Banner_ID")
                                val facebookInterstitialId = obj.getString("Facebook_Ads_Interstitial_ID")
                                val facebookNativeId = obj.getString("Facebook_Ads_Native_ID")
                                val startAppId = obj.getString("StartApp_AdsID")
                                val admobAppId = obj.getString("Admob_Ads_Appli_ID")
                                val isActive = obj.getString("is_Active")
                                val newPackage = obj.getString("new_app_pkg")
                                val updateMessage = obj.getString("update_app_msg")

                                // All eleven writes come after all eleven reads, so a parse
                                // failure never leaves only some of the keys updated.
                                AdConfig.setInputString(this@Hold_App_Compact, AdConfig.inputs_banner, admobBannerId)
                                AdConfig.setInputString(this@Hold_App_Compact, AdConfig.inputs_interstitial, admobInterstitialId)
                                AdConfig.setInputString(this@Hold_App_Compact, AdConfig.NATIVE_ADS, admobNativeId)
                                AdConfig.setInputString(this@Hold_App_Compact, AdConfig.FBADSBANNER, facebookBannerId)
                                AdConfig.setInputString(this@Hold_App_Compact, AdConfig.FBADSINTERSTITIAL, facebookInterstitialId)
                                AdConfig.setInputString(this@Hold_App_Compact, AdConfig.FBADSNATIVE, facebookNativeId)
                                AdConfig.setInputString(this@Hold_App_Compact, AdConfig.inputs_start_app_ad_sid,startAppId)
                                AdConfig.setInputString(this@Hold_App_Compact, AdConfig.input_admobile_app_id, admobAppId)
                                AdConfig.setInputString(this@Hold_App_Compact, AdConfig.inputs_app_is_active, isActive)
                                AdConfig.setInputString(this@Hold_App_Compact, AdConfig.inputs_app_new_package, newPackage)
                                AdConfig.setInputString(this@Hold_App_Compact, AdConfig.inputs_app_update_massage, updateMessage)
                                // Values are saved before the next screen starts, so they are
                                // already stored when it opens.
                                startActivity(Intent(this@Hold_App_Compact, Home_App_Compact::class.java))
                                finish()
                            }
                            else
                            {
                                startActivity(Intent(this@Hold_App_Compact, Home_App_Compact::class.java))
                                finish()
                            }
                        }
                        catch (e1: JSONException)
                        {
                            // A malformed body is logged and then handled like any other failure:
                            // go home.
                            e1.printStackTrace()
                            startActivity(Intent(this@Hold_App_Compact, Home_App_Compact::class.java))
                            finish()
                        }
                    }
                    else
                    {
                        startActivity(Intent(this@Hold_App_Compact, Home_App_Compact::class.java))
                        finish()

                    }








                }
            })
    }






    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.hold_activity)
        // Waits 1222 ms before the network check, so this layout stays visible at least that long.
        // A splash left before then opens nothing.
        Handler().postDelayed({
            if (isFinishing) return@postDelayed
            // Without a connection the request is skipped entirely.
            if (AppNetwork.Network_Internet_On(this@Hold_App_Compact)) {
                fetchAdConfig()
            } else {
                startActivity(Intent(this@Hold_App_Compact, Home_App_Compact::class.java))
                finish()
            }
        }, 1222L)
    }


}
