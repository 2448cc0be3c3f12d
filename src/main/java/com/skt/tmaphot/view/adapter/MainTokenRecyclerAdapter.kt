/*
 * Lists the wallet's per-currency balances, each row showing a coin image loaded through
 * App.instance.loadImage with the given RequestManager, plus its balance text. Callers fill the
 * list with loadData and empty it with clearData, and both refresh the whole list. When the
 * constructor's viewType is 2, tapping a row hands that row's balance and image URL to the
 * ItemClickEvent.
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse

class MainTokenRecyclerAdapter(private val context: Context?,
                               private val glideRequestManager: RequestManager,
                               private val viewType: Int,
                               private val itemClickEvent : ItemClickEvent?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 재화별 갯수 담는곳
    private var listItems : MutableList<BankWalletInfoResponse.Result.ListItem>? = ArrayList()

    // 기존 리스트 데이터 삭제
    fun clearData(){
        // clear() empties the list object currently held, which after loadData is the caller's own
        // list. A fresh list then replaces it.
        if(listItems != null){
            listItems!!.clear()
        }
        listItems = ArrayList()
        notifyDataSetChanged()
    }

    // 리스트 사이즈 출력 이벤트
    override fun getItemCount(): Int {
        return if(listItems != null){
            listItems!!.size
        }else{
            0
        }
    }


    // 리스트 데이터 갖고와서 셋팅
    fun loadData(listItems: MutableList<BankWalletInfoResponse.Result.ListItem>) {
        if(this.listItems == null){
            this.listItems = ArrayList()
        }else{
            // The given list itself is stored, not a copy, so the adapter and the caller share one
            // list.
            this.listItems = listItems
            notifyDataSetChanged()
        }
    }

    // 어댑터에 값 바인딩
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MainTokenRecyclerHolder).run {

            // 이미지 셋팅
            App.instance.loadImage(
                glideRequestManager,
                coinImg,
                listItems!![position].imageUrl
            )

            // 보유한 재화량 셋팅
            coinTxt.text = listItems!![position].balance

            // Only row 0 loads the coin_up image into the spinner view.
            if(position == 0){
                App.instance.loadImage(
                    glideRequestManager,
                    spinnerImg,
                    R.drawable.coin_up
                )
            }


            // The constructor's viewType, not the one passed to onCreateViewHolder, decides
            // whether rows are clickable. Only the value 2 attaches a listener.
            if(viewType == 2){
                // 클릭 이벤트
                parentLayout.setOnClickListener {
                    if(itemClickEvent != null){
                        // The listener reads listItems at tap time using the position captured at
                        // bind, then passes balance and image URL as strings.
                        itemClickEvent.onEvent(listItems!![position].balance.toString(),listItems!![position].imageUrl.toString())
                    }
                }
            }
        }
    }


    // 화면 inflater
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every row inflates the same layout whatever viewType is passed in.
        return MainTokenRecyclerHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.main_token_recycler_apdater_layout,
                parent,
                false
            )
        )
    }


    // 화면 클래스
    class MainTokenRecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are found once per holder and reused on each bind.
         */
        var parentLayout : RelativeLayout = itemView.findViewById(R.id.main_token_recycler_parent_layout)
        var coinImg : ImageView = itemView.findViewById(R.id.main_token_recycler_coin_img)
        var coinTxt : TextView = itemView.findViewById(R.id.main_token_recycler_coin_txt)
        var spinnerImg : ImageView = itemView.findViewById(R.id.main_token_recycler_coin_spinner_img)
    }

    // 보유한 재화 클릭 인터페이스
    interface ItemClickEvent{
        /**
         * This receives the tapped row's balance and image URL as strings.
         */
        fun onEvent(balance: String,imgUrl: String)
    }

}
