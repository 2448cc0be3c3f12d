/*
 * Lists a store's menu entries as rows of name and price text. Items are only appended through
 * loadData, which announces just the new range, so earlier rows keep their positions.
 */
package com.skt.tmaphot.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.franchise.StoreCommonDetailResponse.Result.Detail.MenuItem

/**
 * 가맹점 상세 보기 메뉴 어댑터
 */
class StoreDetailMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty and is filled only by loadData; nothing here clears it.
     */
    private val menuItems: MutableList<MenuItem> = ArrayList()

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_store_menu_item, parent, false)
        return MenuViewHolder(itemView = view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MenuViewHolder).let {
            holder.mMenuName.text = menuItems[position].name
            // The price is shown as given, with no formatting applied here.
            holder.mMenuPrice.text = menuItems[position].price
        }
    }

    fun loadData(menusItems: List<MenuItem>) {
        val size = menuItems.size
        menuItems.addAll(menusItems)
        // The range starts at the old size: 4 items plus 3 new ones inserts rows 4 to 6.
        notifyItemRangeInserted(size, menusItems.size)
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mMenuName: TextView = itemView.findViewById(R.id.item_menu_name)
        var mMenuPrice: TextView = itemView.findViewById(R.id.item_menu_price)
    }
}
