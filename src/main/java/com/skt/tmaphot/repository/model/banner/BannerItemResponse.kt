package com.skt.tmaphot.repository.model.banner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 배너 리스트 Item
 */
class BannerItemResponse(@field:SerializedName("title")
                         var title: String,
                         @field:SerializedName("image_url")
                         var imageUrl: String,
                         @field:SerializedName("link_url")
                         var linkUrl: String,
                         @field:SerializedName("type")
                         var type: String
) : Serializable
