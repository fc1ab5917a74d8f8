package com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The ads-config server: answers with a JSON object whose "data" string holds the app's ad
 * settings.
 */
interface AdsApiService {
    @GET("ads_config")
    fun getAdId(@Query("app") app: String): Call<Any>
}
