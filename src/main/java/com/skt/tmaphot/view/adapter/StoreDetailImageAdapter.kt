/*
 * Shows a store's photos as wide image cards through the shared App image loader, using a
 * caller-supplied Glide RequestManager. The adapter keeps the list it is given, so loadData
 * appends into the caller's list and notifies only the new range.
 */
package com.skt.tmaphot.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.franchise.StoreCommonDetailResponse.Result.Detail.Photo.ListItem
import com.skt.tmaphot.util.ObjCommonUtils

/**
 * 가맹점 상세 보기 사진 어댑터
 */
class StoreDetailImageAdapter(
    private val mContext: Context,
    private val requestManagerGlide: RequestManager,
    imageLists: MutableList<ListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Same list object as the constructor argument, not a copy, so changes made through either
     * reference affect what this adapter shows.
     */
    private val images: MutableList<ListItem> = imageLists

    override fun getItemCount(): Int {
        return images.size
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an id follows the slot rather than the photo in it.
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_store_detail_imgs, parent, false)
        return ImageViewHolder(itemView = view).apply {
            // Each card is half the screen width plus ObjCommonUtils.DptoPx(mContext, 60). At 1080
            // pixels wide that is 540 plus that value.
            itemView.layoutParams.width =
                (mContext.resources.displayMetrics.widthPixels / 2) + ObjCommonUtils.DptoPx(mContext, 60)
            // FIT_XY stretches the photo to fill the view without keeping its aspect ratio.
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            itemView.setOnClickListener(::onImageClick)
        }
    }

    private fun onImageClick(view: View) {
        // Click does nothing
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).let {
            App.instance.loadImage(requestManagerGlide, holder.imageView, images[position].photoUri)
        }
    }

    fun loadData(imageLists: List<ListItem>) {
        val size = images.size
        images.addAll(imageLists)
        notifyItemRangeInserted(size, imageLists.size)
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.img_store_detail_item_img)
    }
}
