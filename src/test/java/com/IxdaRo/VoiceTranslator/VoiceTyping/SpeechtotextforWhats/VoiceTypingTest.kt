/*
 * Opens the voice typing screen under Robolectric with chosen spinner positions and the
 * translation server, then acts as the user: choosing and swapping languages, typing, speaking
 * through a hand-made recognizer result, and tapping row buttons and the menu. Rows are read
 * through their RecyclerView view holders, so each check first waits until the adapter holds the
 * expected count and the looper has bound the rows. Language codes and the input flag are read
 * from the activity class itself.
 */
package com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.app_compact.Voice_Typing_Speck_Activity
import com.startapp.android.publish.adsCommon.StartAppAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

/** The voice typing screen, with the stand-in translation server. */
@RunWith(RobolectricTestRunner::class)
class VoiceTypingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are spinner positions, not codes: opening at 8 and 9 gives "en" and "fr", and
     * selecting 14 gives "hi".
     */
    private val english = 8
    private val french = 9
    private val hindi = 14
    private lateinit var screen: Voice_Typing_Speck_Activity

    /**
     * Both positions are stored before the screen is built, so it starts with them selected. A
     * second call builds a fresh screen that must restore what the first one stored.
     */
    private fun open(input: Int, output: Int) {
        Host.startServers()
        PrefsHelper.setInputLangPosition(app, input)
        PrefsHelper.setOutputLangPosition(app, output)
        screen = Host.open(Voice_Typing_Speck_Activity::class.java)
    }

    private fun <T : View> view(id: Int): T = screen.findViewById(id)

    private fun rows(): RecyclerView = view(R.id.rv_view_data)

    /**
     * Only bound rows have a view holder, so this fails on a row not yet laid out; waitForRows
     * settles the looper before any row is read.
     */
    private fun row(position: Int): View = rows().findViewHolderForAdapterPosition(position)!!.itemView

    private fun <T : View> View.view(id: Int): T = findViewById(id)

    /** The row's language names, texts and flags, in that order. */
    private fun shown(position: Int): List<Any> = row(position).run {
        // Images are compared by the resource id each drawable was created from, which
        // Robolectric's shadow records.
        listOf(R.id.language_textview, R.id.viewtext_input, R.id.langoutput, R.id.view_ext_output)
            .map { view<TextView>(it).text.toString() } +
            listOf(R.id.flag_inut_img, R.id.viewimg_flagout)
                .map { shadowOf(view<ImageView>(it).drawable).createdFromResId }
    }

    /**
     * Waits for the count, then settles once more so the newest row is bound before it is read.
     */
    private fun waitForRows(count: Int) {
        Host.waitFor { rows().adapter?.itemCount == count }
        Host.settle()
    }

    private fun type(text: String, rowsAfter: Int) {
        view<EditText>(R.id.edit_content_textview).setText(text)
        view<View>(R.id.translate_img_btn).performClick()
        waitForRows(rowsAfter)
    }

    /** Taps a microphone and plays the recognizer's part with [heard]; returns the language asked for. */
    private fun speak(mic: Int, heard: String): String {
        view<View>(mic).performClick()
        // The screen asks for speech with request code 100. The test answers in the recognizer's
        // place, with RESULT_OK and the heard text in EXTRA_RESULTS.
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(100, asked.requestCode)
        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(heard))
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result)
        return asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE)!!
    }

    @Test
    fun chosenLanguagesAreStoredAndComeBack() {
        open(english, french)
        assertEquals("en" to "fr", Voice_Typing_Speck_Activity.lang_code_input to Voice_Typing_Speck_Activity.code_lang_out)
        view<Spinner>(R.id.input_spinner_lang).setSelection(hindi)
        // The new selection reaches the screen only after the looper runs, hence the settle before
        // checking the stored position and code.
        Host.settle()
        assertEquals(hindi, PrefsHelper.getInputLangPosition(app))
        assertEquals("hi", Voice_Typing_Speck_Activity.lang_code_input)
        assertEquals(R.drawable.india, shadowOf(Voice_Typing_Speck_Activity.draw_input).createdFromResId)
        // Reopening with the stored positions shows that the choice survives a new activity.
        open(hindi, french)
        assertEquals(hindi, view<Spinner>(R.id.input_spinner_lang).selectedItemPosition)
        assertEquals(french, view<Spinner>(R.id.lang_spin_output).selectedItemPosition)
    }

    @Test
    fun swapExchangesTheTwoLanguages() {
        open(english, french)
        view<View>(R.id.lang_view_image).performClick()
        Host.settle()
        assertEquals(french, view<Spinner>(R.id.input_spinner_lang).selectedItemPosition)
        assertEquals(english, view<Spinner>(R.id.lang_spin_output).selectedItemPosition)
        assertEquals("fr" to "en", Voice_Typing_Speck_Activity.lang_code_input to Voice_Typing_Speck_Activity.code_lang_out)
        // The swap also writes both positions back, so a reopened screen keeps the swapped pair.
        assertEquals(french to english, PrefsHelper.getInputLangPosition(app) to PrefsHelper.getOutputLangPosition(app))
    }

    @Test
    fun typedTextBecomesATranslatedRow() {
        open(english, french)
        // Before a microphone is tapped, typed text goes from the input language to the output one,
        // every character of it.
        type("Good #1 morning. 50% C++ café world", 1)
        assertEquals(listOf("English", "Good #1 morning. 50% C++ café world", "French", "Bon #1 matin. 50% C++ café monde",
            R.drawable.english, R.drawable.french), shown(0))
        val input = view<EditText>(R.id.edit_content_textview)
        input.setText("")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("First write the text here", ShadowToast.getTextOfLatestToast())
        input.setText("world")
        // Search submits as Done does, and Go below does the same.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitForRows(2)
        assertEquals("monde", shown(1)[3])
        // A request that fails adds no row, and the next one shows its own answer.
        val server = System.getProperty("translate.url")
        // Points the screen at a path the server does not answer, so this request fails.
        System.setProperty("translate.url", "$server/offline")
        input.setText("hello")
        input.onEditorAction(EditorInfo.IME_ACTION_GO)
        // Tasks run one at a time, so the server comes back once the failed request is done.
        AsyncTask.SERIAL_EXECUTOR.execute { System.setProperty("translate.url", server) }
        // A count of 3 after two earlier rows shows that the failed "hello" added no row.
        type("good", 3)
        assertEquals("bon", shown(2)[3])
    }

    @Test
    fun speechIsTranslatedInTheDirectionOfItsMicrophone() {
        open(english, french)
        assertEquals("en", speak(R.id.view_img_spcker, "hello world"))
        waitForRows(1)
        assertEquals(listOf("English", "hello world", "French", "bonjour monde"), shown(0).take(4))
        // The output microphone reverses the direction: it asks in French, and its row goes from
        // French to English.
        assertEquals("fr", speak(R.id.output_spk_img, "bonjour"))
        waitForRows(2)
        assertEquals(listOf("French", "bonjour", "English", "hello"), shown(1).take(4))
        // An empty recognized string gives a toast instead of a row.
        speak(R.id.output_spk_img, "")
        assertEquals("Input String not found", ShadowToast.getTextOfLatestToast())
        // With activity checking on, Robolectric throws ActivityNotFoundException because nothing
        // handles the recognizer intent, and the screen shows its unsupported message.
        shadowOf(app).checkActivities(true)
        view<View>(R.id.view_img_spcker).performClick()
        assertEquals(app.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rowsSpeakOnlyTheirVoicedLanguagesAndOpenOneButtonBar() {
        open(english, hindi)
        type("hello", 1)
        type("world", 2)
        // Row 0 goes into Hindi, which has no voice, so tapping speak only toasts. Row 2 below
        // goes from Hindi to English and speaks its English output.
        row(0).view<View>(R.id.view_img_mice).performClick()
        assertEquals("Voice not found", ShadowToast.getTextOfLatestToast())
        // Opening one row's button bar closes the bar that was open before, and a second tap on
        // the same row closes its own bar.
        row(0).view<View>(R.id.dropdown_btn).performClick()
        assertEquals(View.VISIBLE, row(0).view<View>(R.id.ll_btn).visibility)
        row(1).view<View>(R.id.dropdown_btn).performClick()
        assertEquals(View.GONE, row(0).view<View>(R.id.ll_btn).visibility)
        assertEquals(View.VISIBLE, row(1).view<View>(R.id.ll_btn).visibility)
        row(1).view<View>(R.id.dropdown_btn).performClick()
        assertEquals(View.GONE, row(1).view<View>(R.id.ll_btn).visibility)
        row(1).view<View>(R.id.dropdown_btn).performClick()
        assertEquals(View.VISIBLE, row(1).view<View>(R.id.ll_btn).visibility)
        speak(R.id.output_spk_img, "namaste")
        waitForRows(3)
        row(2).view<View>(R.id.view_img_mice).performClick()
        // The engine speaks once it is ready, and a second tap releases it for a new one.
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertNull(engine.lastSpokenText)
        // The shadow engine stays uninitialized until the test calls onInit itself, which stands
        // for the engine becoming ready.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("hello", engine.lastSpokenText)
        row(2).view<View>(R.id.view_img_mice).performClick()
        assertTrue(engine.isShutdown)
        row(2).view<View>(R.id.dropdown_btn).performClick()
        assertEquals(View.VISIBLE, row(2).view<View>(R.id.ll_btn).visibility)
    }

    @Test
    fun rowButtonsCopyShareAndDelete() {
        open(english, hindi)
        type("hello", 1)
        type("world", 2)
        // Copy takes the row's output text: "world" comes back from the server as "duniya".
        row(1).view<View>(R.id.view_img_copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("duniya", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast())
        row(0).view<View>(R.id.view_img_share).performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("namaste", shared.getStringExtra(Intent.EXTRA_TEXT))
        val deleted = row(0)
        deleted.view<View>(R.id.view_img_dlete).performClick()
        // Until the list is laid out again, taps on the deleted row do nothing.
        listOf(R.id.view_img_dlete, R.id.view_img_mice, R.id.view_img_copy).forEach { deleted.view<View>(it).performClick() }
        // Once the looper lays the list out again, one row is left, the "world" row, now at
        // position 0.
        Host.settle()
        assertEquals(1, rows().adapter!!.itemCount)
        assertEquals("duniya", shown(0)[3])
    }

    @Test
    fun clearAllEmptiesTheList() {
        open(english, french)
        // No action bar: the screen's own menu button is the way to the menu.
        assertNull(screen.supportActionBar)
        // With no ad to show the list empties at once, and with one when the ad is hidden.
        for (adReady in listOf(false, true)) {
            StartAppAd.adReady = adReady
            type("bonjour", 1)
            view<View>(R.id.img_menu_btn).performClick()
            Host.settle()
            // The menu opens in a popup window of its own, outside the activity's views, so its
            // list is searched for among all window roots.
            val global = WindowManagerGlobal.getInstance()
            val menu = global.viewRootNames.map { global.getRootView(it) }
                .firstNotNullOf { it.findViewById<ListView>(android.R.id.list) ?: findList(it) }
            // Item 0 of the menu is the entry that clears the list; clicking through the ListView
            // fires the menu's item listener.
            menu.performItemClick(menu.getChildAt(0), 0, menu.adapter.getItemId(0))
            Host.settle()
            assertEquals(0, rows().adapter!!.itemCount)
        }
    }

    /**
     * Depth-first search for the first ListView under a view, for roots where android.R.id.list is
     * not found.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
