/*
 * Shows TranslationItem rows in a RecyclerView, each with source and target text, language names,
 * flags and a hidden bar of action buttons. onCreateViewHolder inflates a row, and its holder
 * wires the mic, delete, share and copy buttons to the listener; onBindViewHolder fills the row
 * and sets the dropdown toggle. The listener lives in a companion field, so every adapter instance
 * shares it and the most recently constructed adapter's listener wins. One open bar is tracked at
 * a time through openPosition and openedLayout.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.IxdaRo.VoiceTranslator.VoiceTyping.SpeechtotextforWhats.R

class VoiceListAdapter(
    private val context: Context,
    private val items: ArrayList<TranslationItem>,
    listener: VoiceActionListener
) :
    RecyclerView.Adapter<VoiceListAdapter.VoiceViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(this.context)
    /**
     * Adapter position of the row whose bar was last opened, or -1 before any bar opens.
     */
    private var openPosition = -1
    /**
     * The ll_btn of that row, hidden again when a different row opens its bar.
     */
    private var openedLayout: View? = null
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    internal lateinit var view: View


    /**
     * Looks up the row's child views once per holder and attaches the button listeners, which read
     * adapterPosition when tapped rather than at binding.
     */
    inner class VoiceViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        var ll_btn: LinearLayout
        var view_text_input: TextView
        var view_text_output: TextView
        var lang_input_view: TextView
        var lang_output_view: TextView
        var flag_view: ImageView
        var flag_output_view: ImageView
        var dropdown_view: ImageButton
        val mic_view: ImageView
        private val copyIcon: ImageView
        private val deleteIcon: ImageView
        private val shareIcon: ImageView
        /**
         * Whether this holder's bar is shown; the dropdown toggle checks it together with
         * openPosition.
         */
        var bar_open = false

        init {
            view.setOnClickListener(this)
            ll_btn = itemView.findViewById(R.id.ll_btn)
            view_text_input = itemView.findViewById(R.id.viewtext_input)
            view_text_output = itemView.findViewById(R.id.view_ext_output)
            lang_input_view = itemView.findViewById(R.id.language_textview)
            lang_output_view = itemView.findViewById(R.id.langoutput)
            flag_view = itemView.findViewById(R.id.flag_inut_img)
            flag_output_view = itemView.findViewById(R.id.viewimg_flagout)
            dropdown_view = itemView.findViewById(R.id.dropdown_btn)
            mic_view = itemView.findViewById(R.id.view_img_mice)
            copyIcon = itemView.findViewById(R.id.view_img_copy)
            deleteIcon = itemView.findViewById(R.id.view_img_dlete)
            shareIcon = itemView.findViewById(R.id.view_img_share)
            mic_view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // adapterPosition is read at click time, so it follows moves since binding. It
                    // is -1 while the row is pending removal, and the tap then does nothing.
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return
                    val translationItem = items.get(position)


                    // Speech is offered only when lang_to equals one of six names from string
                    // resources; onBindViewHolder repeats this test to pick the icon, so both
                    // lists must change together.
                    if (translationItem.lang_to != context.resources.getString(R.string.English_name)
                    && translationItem.lang_to != context.resources.getString(R.string.French_name)
                    &&  translationItem.lang_to != context.resources.getString(R.string.German_name)
                    && translationItem.lang_to != context.resources.getString(R.string.japanesename)
                    && translationItem.lang_to != context.resources.getString(R.string.Spanish_name)
                    && translationItem.lang_to != context.resources.getString(R.string.Italian_name)) {
                        Toast.makeText(context, "Voice not found", Toast.LENGTH_SHORT).show()
                    } else {
                        // A speakable target hands the tapped view and the current position to the
                        // listener.
                        controllerListener.speakText(p0!!, position)
                    }
                }
            })

            deleteIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    controllerListener.deleteItem(p0!!, adapterPosition)
                }

            })

            shareIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    controllerListener.shareText(p0!!, adapterPosition)
                }
            })

            copyIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    controllerListener.copyText(p0!!, adapterPosition)
                }
            })


        }

        override fun onClick(view: View) {

        }
    }


    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Sets every text, flag and icon on each bind, since a recycled holder still shows the
     * previous row's values.
     */
    override fun onBindViewHolder(holder: VoiceViewHolder, position: Int) {
        val translationItem = items[position]
        holder.view_text_input.setText(translationItem.from_translate)
        holder.view_text_output.setText(translationItem.to_translate)
        holder.flag_view.setImageDrawable(translationItem.draw_input)
        holder.flag_output_view.setImageDrawable(translationItem.draw_output)
        holder.lang_input_view.setText(translationItem.from_lang)
        holder.lang_output_view.setText(translationItem.lang_to)

        // Mute icon for targets without speech, speaker icon for the six speakable ones.
        if (translationItem.lang_to != context.resources.getString(R.string.English_name)
            && translationItem.lang_to != context.resources.getString(R.string.French_name)
            &&  translationItem.lang_to != context.resources.getString(R.string.German_name)
            && translationItem.lang_to != context.resources.getString(R.string.japanesename)
            && translationItem.lang_to != context.resources.getString(R.string.Spanish_name)
            && translationItem.lang_to != context.resources.getString(R.string.Italian_name)
        ) {
            holder.mic_view.setImageResource(R.drawable.mute_specker)
        } else {
            holder.mic_view.setImageResource(R.drawable.voulmn_on)
        }
        // A fresh listener replaces the old one on each bind; it captures this holder and reads
        // holder.adapterPosition when tapped, not the bound position.
        holder.dropdown_view.setOnClickListener(object : View.OnClickListener {

                override fun onClick(p0: View?) {
                    // A tap on the row whose bar is open hides the bar and leaves openPosition
                    // unchanged, so the next tap opens it again.
                    if (holder.bar_open && openPosition == holder.adapterPosition) {
                        holder.ll_btn.visibility = View.GONE
                        holder.bar_open = false
                        return
                    }

                    // Example: a bar is open on row 2 and row 5 is tapped; row 2's saved layout is
                    // hidden, then row 5's bar is shown and recorded.
                    if (openPosition != -1 && openPosition != holder.adapterPosition) {
                        // openedLayout is assigned whenever openPosition leaves -1, and the
                        // non-null assertion relies on that pairing.
                        openedLayout!!.visibility = View.GONE
                        holder.bar_open = false
                    }
                    // Recording this row lets a later tap on another row find and hide its bar.
                    openPosition = holder.adapterPosition
                    openedLayout = holder.ll_btn
                    holder.ll_btn.visibility = View.VISIBLE
                    holder.bar_open = true

                }
            })


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceViewHolder {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        view = inflater.inflate(R.layout.list_ite_voice, parent, false)
        return VoiceViewHolder(view)
    }

    /**
     * Callbacks for the row buttons, each given the tapped view and the row's adapter position.
     */
    interface VoiceActionListener {
        fun deleteItem(view: View, position: Int)
        fun speakText(view: View, position: Int)
        fun shareText(view: View, position: Int)
        fun saveText(view: View, position: Int)
        fun copyText(view: View, position: Int)

    }
    companion object {
        private lateinit var controllerListener: VoiceActionListener
    }
    /**
     * Runs after the property initializers; until some adapter has run it, reading
     * controllerListener throws UninitializedPropertyAccessException.
     */
    init {
        controllerListener = listener
    }


}
