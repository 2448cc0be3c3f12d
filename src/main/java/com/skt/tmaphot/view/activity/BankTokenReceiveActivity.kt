/*
 * Shows the deposit address of one wallet list item, which the launching intent passes under
 * "eti". The address appears as text and as a QR image loaded through App.instance with Glide.
 * onCreate reads the extra and passes the address and QR URL to showAddress, which sets the
 * toolbar, fills the views and attaches copy and share handlers. If there is no intent, the screen
 * closes at once.
 */
package com.skt.tmaphot.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.databinding.ActivityReTokenReceiveBinding
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.customclass.OnSingleClickListener

class BankTokenReceiveActivity : AppCompatActivity() {

    /**
     * Set once from the intent, and both its address and its qrImageUrl must be non-null for
     * showAddress.
     */
    private var listItem: BankWalletInfoResponse.Result.ListItem? = null
    private lateinit var binding: ActivityReTokenReceiveBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_re_token_receive)
        if (intent != null) {
            listItem = intent.getSerializableExtra("eti") as BankWalletInfoResponse.Result.ListItem?
            showAddress(listItem?.address!!, listItem?.qrImageUrl!!)
        } else {
            finish()
        }
    }

    /**
     * The address fills the text view, and qrCodeUrl is the image source for the QR view.
     */
    private fun showAddress(address: String, qrCodeUrl: String) {
        binding.includeToolbar.toolbarTitleTv.text =
            getString(R.string.deposit_address_show)
        binding.includeToolbar.toolbarBackIv.setOnClickListener { view ->
            onBackClicked(
                this,
                view
            )
        }
        binding.addressValueTv.text = address
        // Glide.with(this) ties the image request to this activity's lifecycle.
        App.instance
            .loadImage(
                Glide.with(this),
                binding.addressQrCodeIv,
                qrCodeUrl
            )
        // Copy and share read the text view at click time, so they use whatever address was last
        // bound to it.
        binding.addressCopyLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                ObjCommonUtils.ClipboardCopy(
                    this@BankTokenReceiveActivity,
                    binding.addressValueTv.text.toString()
                )
            }
        })
        binding.addressInfoShareLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Passes the same address text as the copy handler, so both actions stay in step
                // with the displayed value.
                ObjCommonUtils.ShareMsg(
                    this@BankTokenReceiveActivity,
                    binding.addressValueTv.text.toString()
                )
            }
        })
    }

    private fun onBackClicked(activity: BankTokenReceiveActivity, view: View) {
        activity.onBackPressed()
    }
}
