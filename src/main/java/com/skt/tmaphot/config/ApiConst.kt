package com.skt.tmaphot.config

/**
 * Both pinning patterns match both API hosts, so the one certificate pin covers every request.
 */
object ApiConst {

    val API_SERVER_BASE_HOST : String
    val SSL_PINNING_BASE_HOST : String
    val API_SERVER_BANK_HOST : String
    val SSL_PINNING_BANK_HOST : String
    val SSL_PINNING_CERTIFICATE : String

    init {
        API_SERVER_BASE_HOST = "https://biz1.service.example/"
        SSL_PINNING_BASE_HOST = "*.service.example"
        API_SERVER_BANK_HOST = "https://biz.service.example/"
        SSL_PINNING_BANK_HOST = "*.service.example"
        SSL_PINNING_CERTIFICATE = "sha256/1hbLGPi0mIFjvKSn5zI/GMFL9uKeqV3hksyK6f+485A="
    }
}
