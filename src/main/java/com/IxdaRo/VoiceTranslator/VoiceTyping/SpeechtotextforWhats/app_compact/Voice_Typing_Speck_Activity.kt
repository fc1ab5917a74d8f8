/*
 * Translates text between two languages picked in spinners, taking the text from speech
 * recognition or from the typed field, and keeps each result as a row in a scrolling list.
 * onCreate fills both spinners from languageNames and restores their saved positions. The
 * item-selected listeners then resolve each chosen name through get_Flag_language_Code into the
 * companion's language codes and flag drawables. Either mic button sets check_output and launches
 * the recognizer, and onActivityResult or the typed-text paths put the text in method_voice_input
 * and start a TranslateTask. On a background thread the task calls translateText, which builds the
 * query in the direction check_output gives and has parseTranslationResponse write output_str.
 * onPostExecute then appends a TranslationItem to translations and rebuilds the list adapter.
 */
package com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.app_compact

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.text.ClipboardManager
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.R
import com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.PrefsHelper
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

import org.json.JSONArray

import unnamed.AdConfig
import unnamed.PrefConstants
import unnamed.TranslationItem
import unnamed.VoiceListAdapter

/**
 * Implements View.OnClickListener for the menu button and TextToSpeech.OnInitListener for the
 * speech engines that speakText creates, so onClick and onInit here serve those two sources.
 */
class Voice_Typing_Speck_Activity : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {
    /**
     * Used only by the clear-all menu item, whose display callbacks do the clearing.
     */
    private val startAppAd: StartAppAd = StartAppAd(this)
    lateinit var btn_image : ImageButton
    /**
     * Replaced by a new instance each time an ad closes (see reloadInterstitialAd) and shown each
     * time the language swap button is tapped.
     */
    internal lateinit var mInterstitialAd : InterstitialAd
    /**
     * Below HONEYCOMB it sets text on the older android.text clipboard. From HONEYCOMB on it puts
     * a plain-text ClipData labelled "Copied Text" as the primary clip.
     */
    private fun copyToClipboard(context: Context, text: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            val clipboard = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.text = text

        } else {
            val clipboard = context.getSystemService(CLIPBOARD_SERVICE) as android.content.ClipboardManager
            val clip = android.content.ClipData.newPlainText("Copied Text", text)
            clipboard.setPrimaryClip(clip)
        }
    }
    /**
     * Throws NullPointerException when value is null; used to pass the configured ad unit id into
     * setAdUnitId.
     */
    private fun requireNonNullString(value: String?): String = value!!


    /**
     * Called from onAdClosed, so after each interstitial is dismissed a new ad object is created
     * and a new ad is requested for the next swap tap.
     */
    private fun reloadInterstitialAd() {
        mInterstitialAd = createInterstitialAd()
        loadAdRequest()
    }
    /**
     * Empty text only shows a toast. Otherwise the text goes into method_voice_input, a
     * TranslateTask starts, and the keyboard is hidden. The translation direction is whatever
     * check_output the last mic tap left.
     */
    fun translateTypedText() {

        if (text_content_input.getText().toString() != "") {
            method_voice_input = text_content_input.getText().toString()
            // The task reads method_voice_input itself rather than taking an argument, so this
            // assignment must come before execute().
            TranslateTask().execute()
            try {
                val imm: InputMethodManager =
                    this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view: View? = this.currentFocus
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                } else {
                    // With no focused view the thrown exception lands in the catch, which empties
                    // the input field. With a focused view the text stays in the field.
                    throw NullPointerException()
                }
            } catch (e: Exception) {
                text_content_input.setText("")
            }

        } else {
            Toast.makeText(this, "First write the text here", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Handles only SPEECH_REQUEST_CODE with RESULT_OK and non-null data; a cancelled or failed
     * recognition does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SPEECH_REQUEST_CODE -> {
                if ((resultCode == RESULT_OK) && (data != null)) {

                    val result: ArrayList<String> =
                        data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    // Only the first recognition candidate is translated; the others are ignored.
                    method_voice_input = result.get(0)
                    if (method_voice_input.length == 0) {
                        Toast.makeText(this, "Input String not found", Toast.LENGTH_SHORT).show()
                    } else {
                        TranslateTask().execute()
                        // resultCounter cycles 1, 2, 3 and back to 1. For example, at 3 it is
                        // reset to 1 and the method returns, and at 1 or 2 it is incremented.
                        if (resultCounter == 3) {
                            resultCounter = 1
                            return
                        } else {
                            resultCounter++
                        }
                    }

                }


            }

        }
    }
    /**
     * Requests an ad into the current mInterstitialAd, so createInterstitialAd must have run first
     * or the lateinit field throws.
     */
    private fun loadAdRequest() {
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd.loadAd(adRequest)
    }
    /**
     * Holds the text being translated. It is set by the typed-text paths and by onActivityResult,
     * and read by TranslateTask both in the background and in onPostExecute.
     */
    lateinit var method_voice_input: String
    /**
     * Initializes the ads SDK with the configured app id (default ""), builds an interstitial for
     * the configured unit id, and installs a listener whose only action is to replace the ad when
     * it closes. Load success and failure are ignored.
     */
    private fun createInterstitialAd(): InterstitialAd {
        MobileAds.initialize(this,AdConfig.getInputString(applicationContext,AdConfig.input_admobile_app_id,""))
        val mAd = InterstitialAd(this)
        // set the ad unit ID
        mAd.setAdUnitId(requireNonNullString(AdConfig.getInputString(applicationContext,AdConfig.inputs_interstitial,"")))

        mAd.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
            }

            override fun onAdFailedToLoad(errorCode: Int) {
            }

            override fun onAdClosed() {
                reloadInterstitialAd()
            }
        })
        return mAd
    }
    /**
     * Starts free-form recognition in the output language (code_lang_out), so the spoken text is
     * the source of a reverse translation. If no activity can handle the intent, the exception
     * becomes a toast.
     */
    fun listenInOutputLanguage() {
        val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, code_lang_out);
        speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(speechIntent, SPEECH_REQUEST_CODE);
        } catch (e: Exception) {
            Toast.makeText(this, getText(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same as listenInOutputLanguage but in lang_code_input. onActivityResult cannot tell the two
     * launches apart; check_output, set by the caller, carries the direction.
     */
    fun listenInInputLanguage() {
        val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang_code_input);
        speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(speechIntent, SPEECH_REQUEST_CODE);
        } catch (e: Exception) {
            Toast.makeText(this, getText(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Builds a fresh list of the 40 language display names on each call and also replaces
     * list_lang_str with it. This order defines the spinner positions stored by PrefsHelper, and
     * every name here has a branch in get_Flag_language_Code, so reordering or adding names
     * changes what saved positions mean.
     */
    fun languageNames():ArrayList<*>
    {
         list_lang_str = ArrayList()
         list_lang_str.add(resources.getString(R.string.amharic_name))
        list_lang_str.add(resources.getString(R.string.arabic))
        list_lang_str.add(resources.getString(R.string.Belarusian_name))
        list_lang_str.add(resources.getString(R.string.Bangali_name))
        list_lang_str.add(resources.getString(R.string.Bulgarian_name))
        list_lang_str.add(resources.getString(R.string.Chinese_name))
        list_lang_str.add(resources.getString(R.string.Croatian_name))
        list_lang_str.add(resources.getString(R.string.Dutch_name))
        list_lang_str.add(resources.getString(R.string.English_name))
        list_lang_str.add(resources.getString(R.string.French_name))
        list_lang_str.add(resources.getString(R.string.German_name))
        list_lang_str.add(resources.getString(R.string.Gujrati_name))
        list_lang_str.add(resources.getString(R.string.Greek_name))
        list_lang_str.add(resources.getString(R.string.Hebrew_name))
        list_lang_str.add(resources.getString(R.string.Hindi_name))
        list_lang_str.add(resources.getString(R.string.Indonesian_name))
        list_lang_str.add(resources.getString(R.string.Italian_name))
        list_lang_str.add(resources.getString(R.string.japanesename))
        list_lang_str.add(resources.getString(R.string.Kannada_name))
        list_lang_str.add(resources.getString(R.string.koreanname))
        list_lang_str.add(resources.getString(R.string.Malayalam_name))
        list_lang_str.add(resources.getString(R.string.Marathi_name))
        list_lang_str.add(resources.getString(R.string.Nepali_name))
        list_lang_str.add(resources.getString(R.string.Persian_name))
        list_lang_str.add(resources.getString(R.string.punjabi_name))
        list_lang_str.add(resources.getString(R.string.Romanian_name))
        list_lang_str.add(resources.getString(R.string.Russian_name))
        list_lang_str.add(resources.getString(R.string.Sankrit_name))
        list_lang_str.add(resources.getString(R.string.Serbian_name))
        list_lang_str.add(resources.getString(R.string.Sinhala_name))

        list_lang_str.add(resources.getString(R.string.Slovenian_name))
        list_lang_str.add(resources.getString(R.string.Spanish_name))
        list_lang_str.add(resources.getString(R.string.Swedish_name))
        list_lang_str.add(resources.getString(R.string.Tamil_name))
        list_lang_str.add(resources.getString(R.string.Telugu_name))
        list_lang_str.add(resources.getString(R.string.Thai_name))
        list_lang_str.add(resources.getString(R.string.Tigrinya_name))
        list_lang_str.add(resources.getString(R.string.Turkey_name))
        list_lang_str.add(resources.getString(R.string.Ukranian_name))
        list_lang_str.add(resources.getString(R.string.Urdu_name))

       // The returned list is the same object now held in list_lang_str.
       return  list_lang_str as ArrayList<*>
    }

    /**
     * Runs when an engine created in speakText is ready. On SUCCESS it sets the voice from
     * code_lang_out, the current output spinner's code whatever direction the item was translated
     * in, and queues output_str. Any other status speaks nothing.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            text_to_speech.setLanguage(Locale.forLanguageTag(code_lang_out))
            text_to_speech.speak(
                output_str,
                TextToSpeech.QUEUE_ADD,
                null
            );
        }
    }

    override fun onDestroy() {
        // The engine exists only after the first speak tap, so the lateinit check avoids touching
        // an unset field.
        if (::text_to_speech.isInitialized) text_to_speech.shutdown()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Uses the same menu resource as the popup shown from the menu button.
        menuInflater.inflate(R.menu.menu_item, menu)
        return true
    }

    /**
     * Only the menu button is handled. Its popup reacts to clear_all_translate; other items just
     * close the menu.
     */
    override fun onClick(v: View) {
        if (v.getId() == R.id.img_menu_btn) {
            var popupMenu = PopupMenu(this, v);
            popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    if (item.getItemId() == R.id.clear_all_translate) {
                        startAppAd.showAd(object : AdDisplayListener {
                            // The list is cleared after the ad is hidden, or at once when no ad
                            // shows.
                            override fun adHidden(ad: Ad) {
                                // voice_base stays null until the first translation finishes, so
                                // before then there is nothing to clear.
                                if (voice_base != null) {
                                    translations.clear()
                                    voice_base!!.notifyDataSetChanged()
                                }
                            }

                            override fun adDisplayed(ad: Ad) {
                            }


                            override fun adNotDisplayed(ad: Ad) {
                                adHidden(ad)
                            }

                            override fun adClicked(ad: Ad) {


                            }
                        })


                    }


                    // The menu click is reported as not consumed.
                    return false
                }
            })
            popupMenu.inflate(R.menu.menu_item);
            popupMenu.show();


        }
    }

    /**
     * Order matters: the layout is set before any findViewById, the interstitial is created before
     * it is loaded, and the spinners get their adapters and saved positions before their listeners
     * are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.speck_typing_voice);

        // The SDK is initialized here without an app id and again with the configured id inside
        // createInterstitialAd.
        MobileAds.initialize(this)
        mInterstitialAd = createInterstitialAd()
        loadAdRequest()
        // The banner placement id comes from AdConfig, with "" as the default.
        val bannerad_1=AdConfig.getInputString(applicationContext,AdConfig.FBADSBANNER,"")
        val adContainer = this.findViewById<RelativeLayout>(R.id.adViewContainer)
        // Create an ad view.
        val adView = AdView(this, bannerad_1, AdSize.BANNER_HEIGHT_50)
        adContainer.addView(adView)

        // Request an ad
        adView.loadAd()
        // Each adapter gets its own list from a separate languageNames call. The swap handler
        // tells them apart by identity.
        var lang_view_array = ArrayAdapter(this, R.layout.item_spinner,languageNames());
        var lang_view_array_new = ArrayAdapter(this, R.layout.item_spinner,languageNames());
        // The adapters already hold their own lists, so replacing list_lang_str here does not
        // empty them.
        list_lang_str = ArrayList<String>()
        lang_input = findViewById(R.id.input_spinner_lang)
        lang_output = findViewById(R.id.lang_spin_output)
        swapper_lang_view = findViewById(R.id.lang_view_image)
        text_content_input = findViewById(R.id.edit_content_textview)
        spinner_textview = findViewById(R.id.spinnr_txtview)
        prefs = getSharedPreferences(PrefConstants.SHARE_PREF_NOTIFICATION, Context.MODE_PRIVATE);
        mic_input_view = findViewById(R.id.view_img_spcker)
        translate_image_btn = findViewById(R.id.translate_img_btn)
        btn_image = findViewById(R.id.img_menu_btn)
        btn_image.setOnClickListener(this)
        btn_image.setVisibility(View.VISIBLE)


        mic_output_view = findViewById(R.id.output_spk_img)
        rv_data = findViewById(R.id.rv_view_data)
        // These are the positions saved by the item-selected listeners. They index into the
        // languageNames order.
        pos_spinner  = PrefsHelper.getInputLangPosition(applicationContext);
        pos_output =PrefsHelper.getOutputLangPosition(applicationContext);
        lang_view_array.setDropDownViewResource(R.layout.dropdown_spinner_supprt)
        lang_input!!.setAdapter(lang_view_array);
        lang_view_array_new.setDropDownViewResource(R.layout.dropdown_spinner_supprt)
        lang_output!!.setAdapter(lang_view_array_new)


        // Setting the selection stores no codes; only the listeners below set lang_code_input and
        // code_lang_out, which translation needs.
        lang_input!!.setSelection(pos_spinner);
        lang_output!!.setSelection(pos_output);


        lang_input!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(view_adapter : AdapterView<*>) {
            }

            // Saves the position, maps it back to a name through a new languageNames list, and
            // resolves the code with side 1, which also sets draw_input.
            override fun onItemSelected(view_adapter: AdapterView<*>, v: View, pos: Int, id: Long) {
                PrefsHelper.setInputLangPosition(applicationContext, pos);
                // Each selection rebuilds all 40 names from resources and resets list_lang_str as
                // a side effect.
                selectedLangName  = languageNames().get(pos).toString();
                input_lang_string = selectedLangName;
                lang_code_input = get_Flag_language_Code(selectedLangName.toString(),1);


            }


        })

        lang_output!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(view_adapter : AdapterView<*>) {
            }

            // Mirrors the input listener for the output side; side 2 makes setFlagDrawable fill
            // draw_out.
            override fun onItemSelected(view_adapter: AdapterView<*>, v: View, pos: Int, id: Long) {

                PrefsHelper.setOutputLangPosition(applicationContext, pos);
                selectedLangName  = languageNames().get(pos).toString();
                output_lang = selectedLangName.toString();

                code_lang_out = get_Flag_language_Code(selectedLangName!!,2);


            }


        })
        // Shows the interstitial, then exchanges the two selections. For example, with input at 8
        // and output at 14, input is set to 14 and output to 8, and the listeners then save and
        // resolve the swapped languages.
        swapper_lang_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mInterstitialAd.show()



                // Both positions are read before any setAdapter call, because setting an adapter
                // can change the current selection.
                var inputPosition = lang_input!!.getSelectedItemPosition()
                var outputPosition = lang_output!!.getSelectedItemPosition()
                // Either branch re-sets the pairing the spinners already have, so the adapters
                // stay in place and only the selections are exchanged.
                if (lang_input!!.getAdapter().equals(lang_view_array_new)) {
                    lang_input!!.setAdapter(lang_view_array_new)
                    lang_output!!.setAdapter(lang_view_array)

                } else {
                    lang_input!!.setAdapter(lang_view_array)
                    lang_output!!.setAdapter(lang_view_array_new)

                }
                lang_input!!.setSelection(outputPosition)
                lang_output!!.setSelection(inputPosition)
            }
        })
        // check_output true means the recognized speech is in the input language and is translated
        // into the output language.
        mic_input_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                check_output = true
                listenInInputLanguage()

            }
        })
        // check_output false reverses the direction: speech in the output language is translated
        // into the input language.
        mic_output_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                check_output = false
                listenInOutputLanguage()


            }
        })
        text_content_input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {


                // DONE, GO, NEXT and SEARCH all translate; any other action id does nothing here.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    translateTypedText()

                } else if (actionId == EditorInfo.IME_ACTION_GO) {
                    translateTypedText()

                } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    translateTypedText()

                }
                else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    translateTypedText()

                }




                // The editor action is reported as not consumed, so default handling still runs.
                return false
            }

        })
        translate_image_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


                // This repeats translateTypedText, including clearing the input when no view
                // has focus.
                if (text_content_input.getText().toString() != "") {
                    method_voice_input = text_content_input.getText().toString()
                    TranslateTask().execute()
                    try {
                        val imm: InputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        val view: View? = currentFocus
                        if (view != null) {
                            imm.hideSoftInputFromWindow(view.windowToken, 0)
                        } else {
                            throw NullPointerException()
                        }
                    } catch (e: Exception) {
                        text_content_input.setText("")
                    }

                } else {
                    Toast.makeText(this@Voice_Typing_Speck_Activity,"First write the text here",Toast.LENGTH_SHORT).show()
                }



            }
        })









    }
    /**
     * Walks the known display names in order and, on the first exact match, returns that
     * language's code from resources and sets the flag for side pos (1 for input, any other value
     * for output). For example, the English name with pos 2 returns the English code and sets
     * draw_out to the english drawable. An unmatched name returns "" and leaves both drawables
     * unchanged.
     */
    fun get_Flag_language_Code(value : String,pos : Int):String
    {
        var code =""
        if(value==resources.getString(R.string.amharic_name))
        {
            code = resources.getString(R.string.Amharic)
            setFlagDrawable(pos,R.drawable.amrhic)
        }
        else  if(value==resources.getString(R.string.arabic))
        {
            code = resources.getString(R.string.Arabic)
            setFlagDrawable(pos,R.drawable.arbic)
        }
        else  if(value==resources.getString(R.string.Belarusian_name))
        {
            code = resources.getString(R.string.Belarusian)
            setFlagDrawable(pos,R.drawable.belarusian)
        }
        else  if(value==resources.getString(R.string.Bangali_name))
        {
            code = resources.getString(R.string.Bengali)
            setFlagDrawable(pos,R.drawable.bengali)
        }
        else  if(value==resources.getString(R.string.Bulgarian_name))
        {
            code = resources.getString(R.string.Bulgarian)
            setFlagDrawable(pos,R.drawable.belgurian)
        }
        else  if(value==resources.getString(R.string.English_name))
        {
            code = resources.getString(R.string.English)
            setFlagDrawable(pos,R.drawable.english)
        }
        else  if(value==resources.getString(R.string.Greek_name))
        {
            code = resources.getString(R.string.Greek)
            setFlagDrawable(pos,R.drawable.greek)
        }
        else  if(value==resources.getString(R.string.Gujrati_name))
        {
            code = resources.getString(R.string.Gujrati)
            // Several languages share one drawable, india here, so a flag alone does not identify
            // the language.
            setFlagDrawable(pos,R.drawable.india)
        }
        else  if(value==resources.getString(R.string.Hebrew_name))
        {
            code = resources.getString(R.string.Hebrew)
            setFlagDrawable(pos,R.drawable.hebrew)
        }
        else  if(value==resources.getString(R.string.Hindi_name))
        {
            code = resources.getString(R.string.Hindi)
            setFlagDrawable(pos,R.drawable.india)
        }
        else  if(value==resources.getString(R.string.Kannada_name))
        {
            code = resources.getString(R.string.Kannada)
            setFlagDrawable(pos,R.drawable.india)
        }
        else  if(value==resources.getString(R.string.Malayalam_name))
        {
            code = resources.getString(R.string.Malayalam)
            setFlagDrawable(pos,R.drawable.india)
        }
        else  if(value==resources.getString(R.string.Marathi_name))
        {
            code = resources.getString(R.string.Marathi)
            setFlagDrawable(pos,R.drawable.india)
        }
        else  if(value==resources.getString(R.string.Nepali_name))
        {
            code = resources.getString(R.string.Nepali)
            setFlagDrawable(pos,R.drawable.nepali)
        }
        else  if(value==resources.getString(R.string.Persian_name))
        {
            code = resources.getString(R.string.Persian)
            setFlagDrawable(pos,R.drawable.french)
        }
        else  if(value==resources.getString(R.string.punjabi_name))
        {
            code = resources.getString(R.string.Punjabi)
            setFlagDrawable(pos,R.drawable.india)
        }
        else  if(value==resources.getString(R.string.Russian_name))
        {
            code = resources.getString(R.string.Russian)
            setFlagDrawable(pos,R.drawable.russian)
        }
        else  if(value==resources.getString(R.string.Sankrit_name))
        {
            code = resources.getString(R.string.Sanskrit)
            setFlagDrawable(pos,R.drawable.srilanka)
        }
        else  if(value==resources.getString(R.string.Serbian_name))
        {
            code = resources.getString(R.string.Serbian)
            setFlagDrawable(pos,R.drawable.serbian)
        }
        else  if(value==resources.getString(R.string.Sinhala_name))
        {
            code = resources.getString(R.string.Sinhala)
            setFlagDrawable(pos,R.drawable.srilanka)
        }
        else if(value==resources.getString(R.string.Tamil_name))
        {
            code = resources.getString(R.string.Tamil)
            setFlagDrawable(pos,R.drawable.india)
        }
        else if(value==resources.getString(R.string.Turkey_name))
        {
            code = resources.getString(R.string.Turkey)
            setFlagDrawable(pos,R.drawable.turkish)
        }
        else if(value==resources.getString(R.string.Chinese_name))
        {
            code = resources.getString(R.string.Chinese)
            setFlagDrawable(pos,R.drawable.china)
        }
        else if(value==resources.getString(R.string.German_name))
        {
            code = resources.getString(R.string.German)
            setFlagDrawable(pos,R.drawable.german)
        }
        else if(value==resources.getString(R.string.Croatian_name))
        {
            code = resources.getString(R.string.Croatian)
            setFlagDrawable(pos,R.drawable.croataia)
        }
        else if(value==resources.getString(R.string.Romanian_name))
        {
            code = resources.getString(R.string.Romanian)
            setFlagDrawable(pos,R.drawable.romanian)
        }
        else if(value==resources.getString(R.string.Thai_name))
        {
            code = resources.getString(R.string.Thai)
            setFlagDrawable(pos,R.drawable.thai)
        }
        else if(value==resources.getString(R.string.Slovenian_name))
        {
            code = resources.getString(R.string.Slovenian)
            setFlagDrawable(pos,R.drawable.solvanian)
        }
        else if(value==resources.getString(R.string.Spanish_name))
        {
            code = resources.getString(R.string.Spanish)
            setFlagDrawable(pos,R.drawable.spanish)
        }
        else if(value==resources.getString(R.string.Swedish_name))
        {
            code = resources.getString(R.string.Swedish)
            setFlagDrawable(pos,R.drawable.swedish)
        }
        else  if(value==resources.getString(R.string.Italian_name))
        {
            code = resources.getString(R.string.Italian)
            setFlagDrawable(pos,R.drawable.italian)
        }
        else  if(value==resources.getString(R.string.Indonesian_name))
        {
            code = resources.getString(R.string.Indonesian)
            setFlagDrawable(pos,R.drawable.indonesian)
        }
        else  if(value==resources.getString(R.string.French_name))
        {
            code = resources.getString(R.string.French)
            setFlagDrawable(pos,R.drawable.french)
        }
        else  if(value==resources.getString(R.string.Dutch_name))
        {
            code = resources.getString(R.string.Dutch)
            setFlagDrawable(pos,R.drawable.dutch)
        }
        else  if(value==resources.getString(R.string.Telugu_name))
        {
            code = resources.getString(R.string.Telugu)
            setFlagDrawable(pos,R.drawable.india)
        }
        else  if(value==resources.getString(R.string.Tigrinya_name))
        {
            code = resources.getString(R.string.Tigrinya)
            setFlagDrawable(pos,R.drawable.india)
        }
        else  if(value==resources.getString(R.string.Ukranian_name))
        {
            code = resources.getString(R.string.Ukranian)
            setFlagDrawable(pos,R.drawable.ukranian)
        }
        else  if(value==resources.getString(R.string.Urdu_name))
        {
            code = resources.getString(R.string.Urdu)
            setFlagDrawable(pos,R.drawable.pakistan)
        }
        else
        if(value==resources.getString(R.string.japanesename))
        {
            code = resources.getString(R.string.japanese)
            setFlagDrawable(pos,R.drawable.japanese)
        }
        else
        if(value==resources.getString(R.string.koreanname))
        {
            code = resources.getString(R.string.korean)
            setFlagDrawable(pos,R.drawable.korean)
        }
    return code

    }
    /**
     * Writes into the companion object, so the chosen flags are shared by every instance of this
     * activity and outlive it.
     */
    private fun setFlagDrawable(p : Int,flag : Int)
    {
        if(p==1)
        {
            draw_input = resources.getDrawable(flag)
        }
        else{
            draw_out = resources.getDrawable(flag)
        }

    }
    /**
     * Expects a JSON array whose first element is an array of segments and joins element 0 of each
     * segment in order. For example, segments whose first entries are "Hello " and "world" give
     * "Hello world". Malformed or empty input throws JSONException to the caller.
     */
    private fun parseTranslationResponse(response: String): String {
        val jsonArray = JSONArray(response)
      val  segments = jsonArray.get(0) as JSONArray

        var translated: String = ""
        var i = 0
        while (i < segments.length()) {
            val segment = segments.get(i) as JSONArray
            translated = translated + segment.get(0).toString()
            ++i
        }
       // output_str is assigned here and in speakText, and onPostExecute and onInit read it. If
       // parsing never reaches this line, the task is cancelled and the earlier value is not shown.
       output_str= translated
        Log.e("ContentValues", "data: $translated")
        // This runs on the task's worker thread, so the toast is posted to the UI thread.
        runOnUiThread { Toast.makeText(this, translated, Toast.LENGTH_SHORT).show() }
        Log.i("ContentValues", translated)
        return translated
    }

    /**
     * Rewrites "&" as "^~^" and newlines as "~~" (trimming only when one of them occurs), builds
     * the query, reads the whole response into responseBuffer, and hands it to
     * parseTranslationResponse. The base URL can be overridden with the translate.url system
     * property.
     */
    private fun translateText(input: String): String {

        var originalText = input
        if (originalText.contains("&") || originalText.contains("\n")) {
            // For example, "a & b\n" trims to "a & b" and becomes "a ^~^ b".
            originalText = originalText.trim().replace("&", "^~^").trim().replace("\n", "~~")
        }

        // Prepare the URL
        var lang_struct = StringBuilder(System.getProperty("translate.url", "https://translate.googleapis.com"))
        lang_struct.append("/translate_a/single?client=gtx&sl=")
        // With check_output true the query is sl=lang_code_input&tl=code_lang_out; otherwise the
        // two codes swap places. Both are lateinit, so the needed spinner selection must have
        // happened first.
        if (check_output==true) {

            lang_struct.append(lang_code_input).append("&tl=").append(code_lang_out)


        } else {
            lang_struct.append(code_lang_out).append("&tl=").append(lang_code_input)

        }
        // The whole text is percent-encoded as UTF-8, so no character of it ends or breaks the query.
        lang_struct.append("&dt=t&q=").append(java.net.URLEncoder.encode(originalText.trim(), "UTF-8"))
            .append("&ie=UTF-8&oe=UTF-8")

        val url = lang_struct.toString()

        // The buffer is replaced before each request. If the request fails, it stays empty and
        // parsing it throws into doInBackground's catch.
        responseBuffer = StringBuffer()
        try {
            val urlConnection: HttpURLConnection =
                URL(url).openConnection() as HttpURLConnection
            // Sets a browser-style User-Agent header on the request.
            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0")
            // get output data
            val bufferedReader =
                BufferedReader(InputStreamReader(urlConnection.getInputStream()))
            var inputLine: String?
            while (bufferedReader.readLine().also { inputLine = it } != null) {
                responseBuffer!!.append(inputLine)
            }
            bufferedReader.close()
        } catch (e: Exception) {
            // A network failure is only logged; parsing the empty or partial buffer then throws.
            e.printStackTrace()
        }
        Log.i("ContentValues", "Response: ${responseBuffer!!}")

        return parseTranslationResponse(responseBuffer!!.toString())
    }



      /**
       * Inner, so it reads and writes the activity's fields directly. Each translation uses a new
       * instance, since an AsyncTask can be executed only once.
       */
      inner class TranslateTask : AsyncTask<String, Int, String>() {

        fun onProgressUpdate(vararg numArr: Int) {
            super.onProgressUpdate()

        }

        /**
         * The input comes from method_voice_input, not from params, and the return value is always
         * "". The translated text reaches onPostExecute through output_str. A failed translation
         * cancels the task, so onPostExecute adds no row.
         */
        override fun doInBackground(vararg params: String): String {
            try {
                translateText(method_voice_input)
            } catch (ex: Exception) {
                ex.printStackTrace()
                cancel(false)
            }
            return ""
        }

        /**
         * Runs on the UI thread. With check_output true the row reads input-language to
         * output-language with draw_input then draw_out; otherwise names and flags swap, matching
         * the reversed query.
         */
        override fun onPostExecute(result: String) {

            var trslts_model = TranslationItem()
            if(check_output==true)
            {
                trslts_model.setFrom_translate(method_voice_input)
                trslts_model.setTo_translate(output_str)

                trslts_model.setFrom_lang( input_lang_string)
                trslts_model.setLang_to(output_lang)
                trslts_model.setDraw_input(draw_input)
                trslts_model.setDraw_output(draw_out)
                trslts_model.setState_bln(false)
            }
            else{
                trslts_model.setFrom_translate(method_voice_input)
                trslts_model.setTo_translate(output_str)

                trslts_model.setFrom_lang( output_lang)
                trslts_model.setLang_to(input_lang_string)
                trslts_model.setDraw_input(draw_out)
                trslts_model.setDraw_output(draw_input)
                trslts_model.setState_bln(false)


            }
            // The new row goes at the end, so rows are in the order the translations finished.
            translations.add(trslts_model)

            // A new layout manager, listener and adapter are built for every result; the listener
            // resolves each action by position in translations.
            rv_data!!.setLayoutManager(LinearLayoutManager(applicationContext))
            val myListener = object :VoiceListAdapter.VoiceActionListener{
                override fun copyText(v: View, position: Int) {
                // Copies the translated side of the tapped row, not the source text.
                copyToClipboard(applicationContext,translations.get(position).getTo_translate().toString());
                Toast.makeText(this@Voice_Typing_Speck_Activity, "Text copied", Toast.LENGTH_SHORT).show();


                }

                override fun deleteItem(v: View, position: Int) {
                    // notifyDataSetChanged redraws every row, so the rows after the removed one
                    // move up by one position.
                    translations.removeAt(position)
                    voice_base!!.notifyDataSetChanged()

                }

                override fun saveText(v: View, position: Int) {
                try {
                    // savedItems keeps a reference to the same item object. Any exception here,
                    // such as a position past the end, is dropped.
                    savedItems.add(translations.get(position))
                }catch (e : Exception){}
                }

                override fun shareText(v: View, position: Int) {
                    try{
                        // Sends the translated text as text/plain through a chooser; a failure to
                        // start it is only logged.
                        val sharingIntent = Intent()
                        sharingIntent.action = Intent.ACTION_SEND
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, translations.get(position).getTo_translate().toString())
                        sharingIntent.type = "text/plain"
                        startActivity(Intent.createChooser(sharingIntent, "Share text to.."))
                    }catch (ex : Exception){
                        ex.printStackTrace()
                    }
                }

                override fun speakText(v: View, position: Int) {
                    // The engine of the previous tap is released, and its speech with it.
                    if (this@Voice_Typing_Speck_Activity::text_to_speech.isInitialized) text_to_speech.shutdown()
                    text_to_speech =  TextToSpeech(applicationContext, this@Voice_Typing_Speck_Activity);

                    // Overwrites output_str with the chosen item's text, which onInit speaks once
                    // the engine is ready.
                    output_str = translations.get(position).getTo_translate().toString()
                }


            }

             // The adapter wraps the translations list itself, so later changes to the list show
             // after a notify.
             voice_base = VoiceListAdapter(applicationContext,
               translations,
               myListener)

            rv_data.setAdapter(voice_base);
           // For example, after the third translation getItemCount() is 3 and the list scrolls to
           // index 2, the new row.
           var lastIndex =voice_base!!.getItemCount() -1
           rv_data.scrollToPosition(lastIndex);



            }
    }

    /**
     * The display names of the selected input and output languages, copied into each row by
     * onPostExecute.
     */
    internal var input_lang_string :String? = "";
    internal var output_lang:String = "";
    /**
     * Replaced on each languageNames call, so it holds whatever list that method built last.
     */
    internal lateinit var list_lang_str: MutableList<String>
    private var selectedLangName: String? = null
    /**
     * The microphone buttons set this before recognition starts. Typed text uses whatever value
     * the last tap left. Before any tap it is true, so typed text is first sent as the input
     * language.
     */
    internal var check_output = true

    /**
     * The request code of both speech launchers.
     */
    private val SPEECH_REQUEST_CODE = 100
    /**
     * Written by parseTranslationResponse and by speakText; read by onPostExecute for the row text
     * and by onInit for speech.
     */
    lateinit var output_str :String
    internal var id: Int = -1
    internal lateinit var text_content_input: EditText

    internal lateinit var mic_output_view: ImageView
    private var lang_input: Spinner? = null
    internal var spinner_textview: TextView? = null
    internal lateinit var swapper_lang_view: ImageView
    private var lang_output: Spinner? = null
    internal lateinit var rv_data: RecyclerView
    /**
     * Start-up positions read from PrefsHelper and applied to the spinners in onCreate.
     */
    internal var pos_spinner: Int = 0
    internal var pos_output: Int = 0
    internal lateinit var mic_input_view: ImageView
    /**
     * A new buffer is created for each request in translateText.
     */
    private var responseBuffer: StringBuffer? = null
    /**
     * Items added by saveText; this list is held in memory with the activity.
     */
    private val savedItems = ArrayList<TranslationItem>()
    /**
     * The backing list of the result adapter. onPostExecute appends to it, deleteItem removes from
     * it, and the clear-all menu empties it.
     */
    private val translations = ArrayList<TranslationItem>()
    /**
     * Null until the first result; replaced with a new adapter after each result.
     */
    internal var voice_base: VoiceListAdapter? = null

    /**
     * Recreated on each speak tap and shut down in speakText or onDestroy.
     */
    internal lateinit var text_to_speech: TextToSpeech
    internal lateinit var translate_image_btn : ImageButton
    internal lateinit var prefs : SharedPreferences

    /**
     * The language codes and flag drawables are static, so every instance of the activity shares
     * them. Being lateinit, reading one before a spinner has set it throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var code_lang_out: String
        lateinit var lang_code_input: String
        lateinit var draw_input: Drawable
        lateinit var draw_out: Drawable
        /**
         * Counts successful recognitions from 1 to 3 and then starts again at 1; see
         * onActivityResult.
         */
        private var resultCounter = 1
    }


}
