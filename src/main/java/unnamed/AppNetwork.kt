package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppNetwork {
    /**
     * The ads-config server's address comes from the "ads.api.url" system property.
     * Callbacks run on the main thread, as the screens that receive them need.
     */
    fun get_User_Client(): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("ads.api.url", "http://localhost:8081/"))
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor(Handler(Looper.getMainLooper())::post)
        .build()

    fun Network_Internet_On(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
