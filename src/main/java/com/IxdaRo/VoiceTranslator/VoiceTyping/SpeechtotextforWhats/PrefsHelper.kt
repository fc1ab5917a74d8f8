/*
 * Keeps the two language spinner positions in the same preference file that AdConfig uses, so a
 * reopened screen can restore both choices; a key that was never written reads as 0.
 */
package com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats

import android.content.Context
import android.content.SharedPreferences
import unnamed.PrefConstants

/**
 * Stores the spinner positions of the two chosen languages; both start at 0.
 */
object PrefsHelper {
    private const val INPUT_LANG_POSITION = "input_lang_position"
    private const val OUTPUT_LANG_POSITION = "output_lang_position"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PrefConstants.SHARE_PREF_NOTIFICATION, Context.MODE_PRIVATE)

    fun getInputLangPosition(context: Context): Int = prefs(context).getInt(INPUT_LANG_POSITION, 0)

    fun getOutputLangPosition(context: Context): Int = prefs(context).getInt(OUTPUT_LANG_POSITION, 0)

    /**
     * apply() writes to disk in the background but updates the in-memory value at once, so an
     * immediate get already returns the new position.
     */
    fun setInputLangPosition(context: Context, position: Int) =
        prefs(context).edit().putInt(INPUT_LANG_POSITION, position).apply()

    fun setOutputLangPosition(context: Context, position: Int) =
        prefs(context).edit().putInt(OUTPUT_LANG_POSITION, position).apply()
}
