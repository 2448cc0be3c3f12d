/*
 * Maps a boolean bind:visible attribute to VISIBLE or GONE, freeing layout space.
 */
package com.skt.tmaphot.binding

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("bind:visible")
fun setVisible(view: View, isVisible: Boolean) {
    view.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
}
