/*
 * Shows the main screen's bottom menu cards in one of two layouts, charge or use, chosen once by
 * the constructor's type and not per item. getItemViewType returns that type for every row.
 * onCreateViewHolder then inflates the matching layout into a ChargeVH or UseVH, and
 * onBindViewHolder fills it from bottomList at the row's position. Each holder sends its more
 * button to a screen picked by row index, so the order of bottomList decides where each card
 * leads. Several of those click targets only act when the context is a MainActivity.
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.bottomitem.BottomItemResponse
import com.skt.tmaphot.util.ObjSharedPreferenceUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.activity.FranchiseActivity
import com.skt.tmaphot.view.activity.GuideChargeActivity
import com.skt.tmaphot.view.activity.MainActivity
import com.skt.tmaphot.view.activity.MapMiningActivity
import com.skt.tmaphot.view.activity.MyWalletConnectActivity
import com.skt.tmaphot.view.activity.TermsAcceptActivity
import com.skt.tmaphot.view.activity.TumblerMyListActivity
import com.skt.tmaphot.view.activity.UseShopActivity

/**
 * type is expected to be BOTTOM_CHARGE or BOTTOM_USE. Any other value makes getItemViewType return
 * -1, which onCreateViewHolder handles with the use layout.
 */
class MainBDFRvAdapter(private val context: Context, private val type: Int, private val bottomList: ArrayList<BottomItemResponse>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val BOTTOM_CHARGE = 0
        const val BOTTOM_USE = 1
    }

    /**
     * These hold only the most recently inflated view and holders. Each onCreateViewHolder call
     * overwrites them, so they do not stand for any particular row.
     */
    lateinit var view: View
    lateinit var chargeVH: ChargeVH
    lateinit var useVH: UseVH


    override fun getItemCount(): Int {
        return bottomList.size
    }


    /**
     * Position is ignored, so every row gets the adapter-wide type. For example, type 1 yields 1
     * for all rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when(type) {
            BOTTOM_CHARGE-> {
                BOTTOM_CHARGE
            }

            BOTTOM_USE -> {
                BOTTOM_USE
            }

            else -> {
                -1
            }
        }
    }


    /**
     * The adapter position is passed on because each holder picks its colour and click destination
     * by index.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ChargeVH -> {
                holder.setData(context, bottomList[position], position)
            }

            is UseVH -> {
                holder.setData(context, bottomList[position], position)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only BOTTOM_CHARGE selects the charge layout. BOTTOM_USE and the -1 fallback both take
        // the else branch.
        return if(viewType == BOTTOM_CHARGE) {
            view = LayoutInflater.from(context).inflate(R.layout.rv_bdf_charge_item, parent, false)

            chargeVH = ChargeVH(view)
            chargeVH
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.rv_bdf_use_item, parent, false)

            useVH = UseVH(view)
            useVH
        }
    }



    class ChargeVH(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up again on every bind, and each call subscribes a new throttled
         * click. Positions 0 to 3 have fixed destinations; any other position has no click action.
         */
        fun setData(context: Context, data: BottomItemResponse, position: Int) {
            val titleIv = itemView.findViewById<AppCompatImageView>(R.id.title_iv)
            val titleTv = itemView.findViewById<TextView>(R.id.title_tv)
            val titleSubTv = itemView.findViewById<TextView>(R.id.title_sub_tv)
            val titleSubIv = itemView.findViewById<AppCompatImageView>(R.id.title_sub_iv)
            val moreLayout = itemView.findViewById<RelativeLayout>(R.id.more_layout)
            val moreContentLayout = itemView.findViewById<RelativeLayout>(R.id.more_content_layout)

            titleTv.text = data.title
            // The sub title and its styling are applied only when titleSub is non-null. Row 3
            // additionally gets sky blue text and a sky blue button background.
            data.titleSub?.let {
                if(position == 3) {
                    titleSubTv.setTextColor(context.resources.getColor(R.color.renewal_sky_blue))
                    moreContentLayout.background = context.resources.getDrawable(R.drawable.bg_more_sky_blue_btn)
                }
                titleSubTv.text = it
            }

            // These fields hold drawable resource ids. A null value skips the setImageResource
            // call.
            data.titleIv?.let { titleIv.setImageResource(it) }
            data.titleSubIv?.let { titleSubIv.setImageResource(it) }

            moreLayout.throttleClick().subscribe {
                when(position) {
                    0 -> {
                        context.startActivity(MapMiningActivity.getIntent(context, 0))
                    }

                    // On row 1, a user who is not logged in goes to terms acceptance, and a
                    // logged-in user without the sbc flag goes to wallet connection. With both
                    // flags set, MainActivity opens currency exchange; on any other context the
                    // safe cast makes that case do nothing.
                    1 -> {
                        if(ObjSharedPreferenceUtils.getPreferencesBoolean(context, "isAppLoginSuccess")) {
                            if(ObjSharedPreferenceUtils.getPreferencesBoolean(context, "sbc")) {
                                (context as? MainActivity)?.currencyExchangeOn()
                            } else {
                                context.startActivity(MyWalletConnectActivity.getIntent(context))
                            }
                        } else {
                            context.startActivity(TermsAcceptActivity.getIntent(context))
                        }
                    }

                    // Row 2 applies the same login and sbc checks but opens the tumbler list.
                    // Outside MainActivity the click returns early and no screen is started.
                    2 -> {
                        val intent = if(context is MainActivity) {
                            if(ObjSharedPreferenceUtils.getPreferencesBoolean(context, "isAppLoginSuccess")) {
                                if(ObjSharedPreferenceUtils.getPreferencesBoolean(context, "sbc")) {
                                    TumblerMyListActivity.getIntent(context)
                                } else {
                                    MyWalletConnectActivity.getIntent(context)
                                }
                            } else {
                                TermsAcceptActivity.getIntent(context)
                            }
                        } else {
                            return@subscribe
                        }

                        context.startActivity(intent)
                    }

                    // Row 3 opens the charge guide and then runs MainActivity's
                    // activityChangedAnim, but only when hosted by MainActivity.
                    3 -> {
                        if(context is MainActivity) {
                            context.startActivity(GuideChargeActivity.getIntent(context))
                            context.activityChangedAnim()
                        }
                    }
                }
            }
        }
    }



    class UseVH(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Row 0 opens the shop list and row 1 the franchise screen, each followed by
         * activityChangedAnim and only from a MainActivity. Clicks on any other position do
         * nothing.
         */
        fun setData(context: Context, data: BottomItemResponse, position: Int) {
            val titleIv = itemView.findViewById<AppCompatImageView>(R.id.title_iv)
            val subIv = itemView.findViewById<AppCompatImageView>(R.id.sub_iv)
            val titleTv = itemView.findViewById<TextView>(R.id.title_tv)
            val moreLayout = itemView.findViewById<RelativeLayout>(R.id.more_layout)

            titleTv.text = data.title

            data.subIv?.let { subIv.setImageResource(it) }
            data.titleIv?.let { titleIv.setImageResource(it) }

            moreLayout.throttleClick().subscribe {
                when(position) {
                    0 -> {
                        if(context is MainActivity) {
                            context.startActivity(UseShopActivity.getIntent(context))
                            context.activityChangedAnim()
                        }
                    }

                    1 -> {
                        if(context is MainActivity) {
                            context.startActivity(FranchiseActivity.getIntent(context))
                            context.activityChangedAnim()
                        }
                    }
                }
            }
        }
    }
}
