package com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts the stand-in servers, then the app from its launcher activity
 * under Robolectric, and prints each screen that shows with its texts until Home is up.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        Host.startServers()
        val splash = Host.launcher()
        show(splash)
        show(Host.leave(splash))
    }

    private fun show(screen: Activity) =
        println("[${screen.javaClass.simpleName}] " + Host.texts(screen.window.decorView).joinToString(" | "))
}
