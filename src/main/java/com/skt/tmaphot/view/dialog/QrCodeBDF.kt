/*
 * Inflates bdf_qr_code as the sheet's content, unattached to the container, and once the view
 * exists subscribes its close button so that a click dismisses the sheet.
 */
package com.skt.tmaphot.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseBDF
import com.skt.tmaphot.util.rx.throttleClick

/**
 * Bottom sheet opened by the wallet card's QR-pay button; its close button dismisses it.
 */
class QrCodeBDF : BaseBDF() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bdf_qr_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss also works after the host has saved its state, where a plain
        // dismiss would throw.
        view.findViewById<View>(R.id.close_btn).throttleClick().subscribe { dismissAllowingStateLoss() }
    }
}
