/*
 * Base bottom sheet dialog that opens fully expanded over a transparent sheet container, resizes
 * for the soft keyboard, dims the background to 0.35 on each resume and can be shown even after
 * state has been saved.
 */
package com.skt.tmaphot.base

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.skt.tmaphot.R

open class BaseBDF: BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The behavior is set up in the show listener, once the sheet view can be found; if
        // design_bottom_sheet is missing, layout!! throws.
        dialog.setOnShowListener {
            //BottomSheetDialog를 직접 상호 작용해야 옵션사용이 가능해진다.
            val layout = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            layout?.setBackgroundColor(Color.TRANSPARENT)  //배경을 투명하게 하면 뒷배경이 보이는 효과
            val behavior = BottomSheetBehavior.from<FrameLayout>(layout!!)//behvior 함 받아옴
            // Because collapse is skipped, dragging the expanded sheet down hides it instead of
            // stopping at the peek height.
            behavior.skipCollapsed = true   //behavior에 collapse를 무시한다.. 즉 dialog를 접을 수 없음
            behavior.state = BottomSheetBehavior.STATE_EXPANDED  //dialog를 전체 화면으로 확장함
        }
        dialog.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        this.dialog?.window?.setDimAmount(0.35f)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().run {
            add(this@BaseBDF, tag)
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
            // onSaveInstanceState, but the add can be lost if state is later restored.
            commitAllowingStateLoss()
        }
    }

    fun showToastMessage(message: String?) {
        Toast.makeText(
            context,
            if (TextUtils.isEmpty(message)) getString(R.string.message_for_common_error_toast) else message,
            Toast.LENGTH_LONG
        ).show()
    }

}
