package com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: starts the stand-in servers, then the app from its launcher activity
 * under Robolectric, and prints each screen that shows with its texts until Home is up.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        Host.startServers()
        var screen: Activity = Host.launcher()
        show(screen)
        Host.settle(1222)
        Host.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        screen = Host.next(screen)!!
        show(screen)
    }

    private fun show(screen: Activity) =
        println("[${screen.javaClass.simpleName}] " + Host.texts(screen.window.decorView).joinToString(" | "))
}
