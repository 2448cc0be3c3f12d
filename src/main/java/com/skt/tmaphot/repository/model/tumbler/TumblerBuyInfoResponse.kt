package com.skt.tmaphot.repository.model.tumbler

import com.google.gson.annotations.SerializedName

/*
  "status": "boolean",
  "code": "String",
  "message": "String",
  "result": {
    "detail_phone": "String",
    "product_image": "String",
    "detail_text": "String",
    "amount": "String",
    "is_sold_out": true,
    "sold_out_text": "257일 전",
    "buy_max": 0,
    "currency_code": "KRW"
  }
 */

data class TumblerBuyInfoResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: TumblerBuyInfoResult
)
