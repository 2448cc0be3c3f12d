/*
 * Shows the user's coupons as a paged RecyclerView list, with one footer row after the items that
 * holds a next-page button. loadData appends each page of results and records the total page
 * count, and getItemViewType treats the row right after the last coupon as the footer. Binding
 * picks a row's status, colours and enabled state from couponUse and, for usable coupons, from
 * validEnd compared with today. Tapping the footer asks the hosting MyCouponListActivity for page
 * adapterPageCount and then advances that counter. Tapping a coupon either offers to buy it again
 * through CouponDetailActivity or shows its barcode in a dialog.
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.google.zxing.WriterException
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseActivity
import com.skt.tmaphot.repository.model.setting.MyCouponListResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.customclass.BarcodeGenerator
import com.skt.tmaphot.view.activity.CouponDetailActivity
import com.skt.tmaphot.view.activity.MyCouponListActivity
import com.skt.tmaphot.view.dialog.AppConfirmDF
import com.skt.tmaphot.view.dialog.ReBarcodeDF

import java.text.SimpleDateFormat
import java.util.Date

class CouponAdapter(private val mContext: Context, private val requestManagerGlide: RequestManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set to the latest item holder made in onCreateViewHolder.
     */
    private var listHolder: ListHolder? = null
    private lateinit var currentView: View
    private var footerHolder: FooterHolder? = null
    /**
     * Total page count from the latest loadData call; the footer compares adapterPageCount with
     * it.
     */
    private var totalPageCount = 0
    var couponRefreshListener: CouponRefreshListener? = null
    private var couponList: MutableList<MyCouponListResponse.Result.ListItem>? = ArrayList()
    /**
     * Next page to request; it starts at 2, so the first footer tap asks for page 2. With
     * totalPageCount 3, taps request pages 2 and 3, the counter then reaches 4 and the footer is
     * hidden.
     */
    var adapterPageCount = 2
    /**
     * Passed unchanged to myCouponListPaging on every footer tap.
     */
    var useFlag = ""

    interface CouponRefreshListener {
        fun refresh()
    }

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_Footer = 1
    }

    class ListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var couponLayout: RelativeLayout
        var ivGift: ImageView
        var cvGift: CardView
        var tvTitle: TextView
        var tvSot: TextView
        var tvDate: TextView
        var tvStatus: TextView
        var llStatus: LinearLayout

        init {
            couponLayout = itemView.findViewById(R.id.coupon_layout)
            ivGift = itemView.findViewById(R.id.iv_gift)
            cvGift = itemView.findViewById(R.id.cv_gift)
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvSot = itemView.findViewById(R.id.tv_sot)
            tvDate = itemView.findViewById(R.id.tv_date)
            tvStatus = itemView.findViewById(R.id.tv_status)
            llStatus = itemView.findViewById(R.id.status_layout)
        }
    }

    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var moveNextBtn: RelativeLayout

        init {
            moveNextBtn = itemView.findViewById(R.id.move_next_page)
        }
    }

    /**
     * Setting the list to null instead of emptying it makes getItemCount return 0, so the footer
     * row disappears too; the next loadData creates a new list.
     */
    fun clearData() {
        if (couponList != null) {
            couponList = null
            notifyDataSetChanged()
        }
    }

    // One extra row for the paging footer after the coupons
    override fun getItemCount(): Int {
        return couponList?.size?.plus(1) ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 coupons, positions 0 to 4 are items and position 5 is the footer. This is only
        // reached while the list is non-null, because a null list gives zero rows.
        return if (position == couponList!!.size) VIEW_TYPE_Footer else VIEW_TYPE_ITEM
    }

    fun loadData(result: MyCouponListResponse.Result) {
        // Overwritten on each page, while the list below grows by appending.
        totalPageCount = result.totalpage
        if (couponList == null) {
            couponList = ArrayList()
        }
        couponList!!.addAll(result.list!!)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ListHolder) {
            App.instance.loadImageCC(
                requestManagerGlide,
                holder.ivGift,
                couponList!![position].goodsImage
            )
            holder.tvTitle.text = couponList!![position].nmGoods
            holder.tvDate.text =
                mContext.getString(R.string.expiration_day) + ": " + couponList!![position].validEnd
            // Rows are recycled, so each branch below sets the enabled state, the background, the
            // alpha and the status text again, so that nothing is carried over from the row's
            // previous coupon.
            val couponUse = couponList!![position].couponUse
            // "Y" is a used coupon: faded ivory, but still enabled, so a tap opens the buy-again
            // prompt in onCouponClicked.
            if (couponUse == "Y") {
                holder.couponLayout.isEnabled = true
                holder.couponLayout.setBackgroundColor(
                    ObjCommonUtils.IntColor(
                        mContext,
                        R.color.ivory1
                    )
                )
                holder.couponLayout.background?.alpha = 80
                holder.llStatus.visibility = View.VISIBLE
                holder.tvStatus.text = mContext.getString(R.string.use_complete)
            } else if (couponUse != "C") {
                holder.couponLayout.isEnabled = true
                holder.couponLayout.setBackgroundColor(
                    ObjCommonUtils.IntColor(
                        mContext,
                        R.color.colorWhite
                    )
                )
                holder.couponLayout.background?.alpha = 0
                holder.llStatus.visibility = View.VISIBLE
                holder.tvStatus.text = mContext.getString(R.string.use_possible)
                val sdf = SimpleDateFormat("yyyy.MM.dd")
                try {
                    val strDate = sdf.parse(couponList!![position].validEnd)
                    // Formatting and then parsing the current date drops the time of day, so only
                    // whole days are compared; a coupon is marked expired and disabled only once
                    // today is after validEnd, not on the last valid day itself.
                    if (sdf.parse(sdf.format(Date())).compareTo(strDate) > 0) {
                        holder.couponLayout.isEnabled = false
                        holder.tvStatus.text =
                            mContext.getString(R.string.date_expiration)
                        holder.couponLayout.setBackgroundColor(
                            ObjCommonUtils.IntColor(
                                mContext,
                                R.color.ivory1
                            )
                        )
                        holder.couponLayout.background?.alpha = 80
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // "C" is a cancelled coupon: disabled and gray.
                holder.couponLayout.isEnabled = false
                holder.couponLayout.setBackgroundColor(
                    ObjCommonUtils.IntColor(
                        mContext,
                        R.color.gray3
                    )
                )
                holder.couponLayout.background?.alpha = 80
                holder.llStatus.visibility = View.VISIBLE
                holder.tvStatus.text = mContext.getString(R.string.cancel)
            }

            // The listener captures the position at bind time. Rows disabled above do not respond
            // to taps.
            holder.couponLayout.setOnClickListener {
                onCouponClicked(position, it)
            }

        } else if (holder is FooterHolder) {
            holder.moveNextBtn.setOnClickListener { onMoveNextClicked(it) }
            // The footer button is visible while pages remain, meaning adapterPageCount is at most
            // totalPageCount, and hidden after the last page.
            if (adapterPageCount <= totalPageCount) holder.moveNextBtn.visibility =
                View.VISIBLE else if (adapterPageCount > totalPageCount) holder.moveNextBtn.visibility =
                View.GONE
        }
    }

    // Requests the next page from the hosting activity
    private fun onMoveNextClicked(view: View) {
        // The guard stops requests beyond the last page. The context must be a
        // MyCouponListActivity, or the cast throws. The page number is handed over before the
        // paging call, and the counter advances only after the request is made.
        if (adapterPageCount <= totalPageCount) {
            (mContext as MyCouponListActivity).perPageCount = adapterPageCount
            mContext.progressBar.visibility = View.VISIBLE
            mContext.myCouponListPaging(useFlag)
            adapterPageCount += 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Only VIEW_TYPE_ITEM gets a coupon layout; every other view type gets the paging footer.
        if (viewType == VIEW_TYPE_ITEM) {
            currentView = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_gift_coupon_item, parent, false)
            val itemHolder = ListHolder(currentView)
            holder = itemHolder
            listHolder = itemHolder
        } else {
            currentView = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_paging_btn, parent, false)
            val pagingHolder = FooterHolder(currentView)
            holder = pagingHolder
            footerHolder = pagingHolder
        }
        return holder
    }

    private fun onCouponClicked(position: Int, view: View) {
        // The buy-again prompt is shown only if the context is a BaseActivity; otherwise a tap on
        // a used coupon does nothing.
        if (couponList!![position].couponUse == "Y") {
            if (mContext is BaseActivity) {
                mContext.showAppConfirmPopup(
                    mContext.getString(R.string.product_re_buy_message),
                    false,
                    R.string.ok, { dialog: AppConfirmDF ->
                        val intent = Intent(mContext, CouponDetailActivity::class.java)
                        intent.putExtra("myCoupon", couponList!![position])
                        mContext.startActivity(intent)
                        mContext.finish()
                        dialog.dismissAllowingStateLoss()
                    },
                    R.string.cancel, { dialog: AppConfirmDF ->
                        dialog.dismissAllowingStateLoss()
                    }
                )
            }

        } else {
            // Usable coupons with no barcode show nothing when tapped.
            if (!TextUtils.isEmpty(couponList!![position].barcode)) {
                try {
                    // The dialog's left button has no extra action here.
                    val reBarcodeDF = ReBarcodeDF(mContext, object : ReBarcodeDF.IConfirmDialogLeftBtnListener {
                        override fun onDialogBtnLeft() {
                        }
                    })
                    val barcodeGenerator = BarcodeGenerator()
                    // The barcode is drawn at 300 by 120 dp, converted to pixels.
                    val bitmap = barcodeGenerator.encodeAsBitmap(
                        couponList!![position].barcode,
                        ObjCommonUtils.DptoPx(mContext, 300),
                        ObjCommonUtils.DptoPx(mContext, 120)
                    )
                    // The dialog receives the product name, the image, the barcode text formatted
                    // by ObjCommonUtils and the bitmap.
                    reBarcodeDF.setBarcode(
                        couponList!![position].nmGoods,
                        couponList!![position].goodsImage,
                        ObjCommonUtils.FormatBarcord(couponList!![position].barcode),
                        bitmap
                    )
                    reBarcodeDF.show()


                } catch (e: WriterException) {
                    e.printStackTrace()
                }
            }

        }

    }
}
