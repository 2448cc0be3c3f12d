/*
 * A numeric keypad view inflates its key layout, sends every key click to one click handler, and
 * keeps the typed text in a StringBuilder that is created on first use. Digit and decimal-point
 * keys append their label text, the delete key removes the last character, and after each press
 * the whole current string goes to the registered CustomKeyboardListener. keySet replaces the
 * buffer with given text, and keyReset puts it back to "0". A listener must be set before any key
 * press, because appendKey dereferences it with !!.
 */
package com.skt.tmaphot.util.location

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.skt.tmaphot.R
import com.skt.tmaphot.databinding.WidgetKeyboardBinding

class CustomKeyboard : LinearLayout, View.OnClickListener {
    private lateinit var binding: WidgetKeyboardBinding

    interface CustomKeyboardListener {
        fun keyboardOnClick(key: String?)
    }

    private var listener: CustomKeyboardListener? = null
    private var Input: StringBuilder? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        context, attrs, defStyle, defStyleRes
    ) {
        initView(context)
    }

    /**
     * All four constructors call this. The layout is inflated with attachToRoot false and its root
     * is then added by hand.
     */
    private fun initView(context: Context) {
        val inflater = this.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.widget_keyboard,
            this,
            false
        )
        addView(binding.root)

        binding.keyBoardOneTv.setOnClickListener(this)
        binding.keyBoardTwoTv.setOnClickListener(this)
        binding.keyBoardThreeTv.setOnClickListener(this)
        binding.keyBoardFourTv.setOnClickListener(this)
        binding.keyBoardFiveTv.setOnClickListener(this)
        binding.keyBoardSixTv.setOnClickListener(this)
        binding.keyBoardSevenTv.setOnClickListener(this)
        binding.keyBoardEightTv.setOnClickListener(this)
        binding.keyBoardNineTv.setOnClickListener(this)
        binding.keyBoardDecimalPointTv.setOnClickListener(this)
        binding.keyBoardZeroTv.setOnClickListener(this)
        binding.keyBoardDeleteIv.setOnClickListener(this)
    }

    private fun appendKey(id: Int, text: String) {
        // The input starts as "0" before the first key press
        if (Input == null) {
            Input = StringBuilder()
            Input!!.append("0")
        }
        val input = Input!!
        // Worked example from a null buffer: pressing "7" gives "07". A delete then gives "0", and
        // a second delete gives "". Further deletes leave it empty because of the isEmpty check.
        if (R.id.key_board_delete_iv != id) {
            input.append(text)
        } else {            if ( !TextUtils.isEmpty(input)) {
                input.deleteCharAt(input.length - 1)
            }
        }
        // The listener gets the entire buffer, not only the key that was pressed.
        listener!!.keyboardOnClick(Input.toString())
    }

    fun getCustomKeyboardListener(): CustomKeyboardListener? {
        return listener
    }

    fun setCustomKeyboardListener(listener: CustomKeyboardListener?) {
        this.listener = listener
    }

    /**
     * This acts only when the buffer exists and is non-empty. An empty buffer stays empty, and a
     * null buffer stays null, so the next key press still starts it from "0".
     */
    fun keyReset() {
        if (Input != null) {
            if ( !TextUtils.isEmpty(Input.toString())) {
                Input!!.delete(0, Input!!.length)
                Input!!.append("0")
            }
        }
    }

    /**
     * Newlines are removed and characters at or below a space are trimmed from both ends. The
     * listener is not notified, and later key presses append to this text.
     */
    fun keySet(key: String) {
        Input = java.lang.StringBuilder()
        Input!!.append(key.replace(
            "\n",
            ""
        ).trim { it <= ' ' })
    }

    override fun onClick(view: View) {
        val id = view.id

        // Delete is handled first with empty text, since appendKey removes a character instead of
        // appending when given the delete key's id.
        if(id == binding.keyBoardDeleteIv.id) {
            appendKey(id, "")
            return
        }

        // Each id is mapped back to its view so that the label shown on the key is what gets
        // appended. Clicks from any other view return without changing the input.
        val value = when(id) {
            binding.keyBoardOneTv.id -> binding.keyBoardOneTv
            binding.keyBoardTwoTv.id -> binding.keyBoardTwoTv
            binding.keyBoardThreeTv.id -> binding.keyBoardThreeTv
            binding.keyBoardFourTv.id -> binding.keyBoardFourTv
            binding.keyBoardFiveTv.id -> binding.keyBoardFiveTv
            binding.keyBoardSixTv.id -> binding.keyBoardSixTv
            binding.keyBoardSevenTv.id -> binding.keyBoardSevenTv
            binding.keyBoardEightTv.id -> binding.keyBoardEightTv
            binding.keyBoardNineTv.id -> binding.keyBoardNineTv
            binding.keyBoardDecimalPointTv.id -> binding.keyBoardDecimalPointTv
            binding.keyBoardZeroTv.id -> binding.keyBoardZeroTv
            else -> return
        }
        appendKey(value.id, value.text.toString())
    }
}
