package com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats

import android.content.Context

/**
 * The popup of the selection screen, which creates it with itself as the context.
 */
class OpeningPopup(val context: Context)
