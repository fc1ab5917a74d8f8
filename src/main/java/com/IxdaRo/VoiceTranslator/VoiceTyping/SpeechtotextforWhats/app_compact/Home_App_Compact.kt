package com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.app_compact

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.R

/**
 * Home screen, opened by the splash: its start button leads to the selection screen.
 */
class Home_App_Compact : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.home_activity)
        findViewById<View>(R.id.home_start).setOnClickListener {
            startActivity(Intent(this, Selecrtion_App_Compact::class.java))
        }
    }
}
