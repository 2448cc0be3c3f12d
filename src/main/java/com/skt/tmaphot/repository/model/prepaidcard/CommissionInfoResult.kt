package com.skt.tmaphot.repository.model.prepaidcard

import com.google.gson.annotations.SerializedName

/**
 * All amounts arrive as strings, so callers must parse them before doing any arithmetic.
 */
data class CommissionInfoResult(
    @SerializedName("is_withdraw")
    val isWithdraw: Boolean,
    @SerializedName("amount")
    val amount: String,//수수료 계정의 현재 금액
    @SerializedName("currency_code")
    val currencyCode: String, //수수료 계정의 통화 코드
    @SerializedName("price_krw")
    val priceKrw: String, //수수료 계정의 KRW 금액
    @SerializedName("balance")
    val balance: String //수수료 계정의 미정산 금액
)
