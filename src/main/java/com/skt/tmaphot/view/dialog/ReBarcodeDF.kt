/*
 * Builds a full-width, untitled dialog that shows a barcode with its name, number and an optional
 * product image. The constructor does all window setup and view lookup through init, so setBarcode
 * can be called once the dialog exists. Closing through the close layout notifies the listener
 * before dismissing.
 */
package com.skt.tmaphot.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.skt.tmaphot.App
import com.skt.tmaphot.R

class ReBarcodeDF(context: Context, mLListener: IConfirmDialogLeftBtnListener) :

    Dialog(context) {


    interface IConfirmDialogLeftBtnListener {

        fun onDialogBtnLeft() // close

    }

    private var context: Context? = null

    private var listener: IConfirmDialogLeftBtnListener? = null

    private var nameTv: TextView? = null
    private var numberTv: TextView? = null
    private var barcodeImage: ImageView? = null
    private var barcodeProduceImage: ImageView? = null

    init {
        init(context, mLListener)
    }


    /**
     * 초기화 작업 실시.
     */
    private fun init(
        context: Context,
        mLListener: IConfirmDialogLeftBtnListener
    ) {

        // 인자 값 초기화
        this.context = context

        listener = mLListener

        // dialog 설정
        requestWindowFeature(Window.FEATURE_NO_TITLE) // custom dialog라 title 날려버림.

        // custom dialog 영역의 바깥쪽 투명 처리
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.layout_dialog_barcode_confirm) // custom dialog xml

        // width 값을 MATCH_PARENT 로 속성을 잡지 않으면 custom dialog의 가로 폭이 잘못 될 수 있다.
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Enter and exit animations come from the DialogAnimation style.
        lp.windowAnimations = R.style.DialogAnimation
        window!!.attributes = lp

        // 참조변수 초기화 및 이벤트 값 설정.
        nameTv = findViewById<TextView>(R.id.tv_name)
        numberTv = findViewById<TextView>(R.id.tv_number)
        barcodeImage = findViewById<ImageView>(R.id.barcode_iv)
        barcodeProduceImage = findViewById<ImageView>(R.id.barcode_produce_iv)
        val closelayout = findViewById<View>(R.id.close_layout)
        // The listener is told before dismiss, so it runs while the dialog is still showing.
        closelayout.setOnClickListener {
            mLListener.onDialogBtnLeft()
            dismiss()
        }
    }

    /**
     * Each argument fills its view; a null product image URL hides that image instead of loading
     * it, while a null name, number or bitmap is set as given.
     */
    fun setBarcode(name:String?, barCodeProductImg : String?, number : String?, bitmap : Bitmap?) {
        if (nameTv != null) {
            nameTv!!.text = name
        }
        if (barCodeProductImg != null) {
            // Glide is bound to the dialog's own getContext(), not the stored context field.
            App.instance.loadImage(Glide.with(getContext()!!),barcodeProduceImage, barCodeProductImg)
        } else {
            if (barcodeProduceImage != null) barcodeProduceImage!!.visibility = View.GONE
        }
        if (numberTv != null) {
            numberTv!!.text = number
        }
        if (barcodeImage != null) {
            barcodeImage!!.setImageBitmap(bitmap)
        }
    }



}
