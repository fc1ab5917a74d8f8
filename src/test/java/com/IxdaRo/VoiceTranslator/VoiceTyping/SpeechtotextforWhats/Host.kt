package com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.AdsConfigServer
import stubs.TranslateServer
import stubs.url
import java.time.Duration

/** What the tests and StartApp share: the stand-in servers of stubs/, the main looper, the screens. */
object Host {
    private val servers by lazy {
        System.setProperty("ads.api.url", AdsConfigServer.start().url() + "/")
        System.setProperty("translate.url", TranslateServer.start().url())
    }

    /** Starts the stand-in servers once and points the app at them. */
    fun startServers() = servers

    fun settle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [done] holds, while the servers and background tasks answer. */
    fun waitFor(done: () -> Boolean) {
        repeat(500) {
            settle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get().also { settle() }

    /** The launcher activity of the app's manifest, started as a user starts it. */
    fun launcher(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Lets [splash] wait its 1222 ms and ask the server, then returns the screen that it opens. */
    fun leave(splash: Activity): Activity {
        settle(1222)
        waitFor { splash.isFinishing }
        return next(splash)!!
    }

    /** The activity that [from] started, or null. */
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { start(it) }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get().also { settle() }

    /** The texts that [view] shows. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
