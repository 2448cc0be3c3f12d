package com.skt.tmaphot.repository.model.terms

import com.google.gson.annotations.SerializedName

/**
 * 약관 동의 Response
 */
data class RegisterTermsAgreeResponse(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
