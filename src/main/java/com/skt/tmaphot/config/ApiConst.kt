package com.skt.tmaphot.config

/**
 * Both pinning patterns match both API hosts, so the one certificate pin covers every request.
 * The system properties "tmaphot.api.base" and "tmaphot.api.bank" point the two hosts elsewhere
 * (runs and tests use a local stand-in); they are read each time a host is asked for.
 */
object ApiConst {

    val API_SERVER_BASE_HOST : String
        get() = System.getProperty("tmaphot.api.base", "https://biz1.service.example/")
    val SSL_PINNING_BASE_HOST : String
    val API_SERVER_BANK_HOST : String
        get() = System.getProperty("tmaphot.api.bank", "https://biz.service.example/")
    val SSL_PINNING_BANK_HOST : String
    val SSL_PINNING_CERTIFICATE : String

    init {
        SSL_PINNING_BASE_HOST = "*.service.example"
        SSL_PINNING_BANK_HOST = "*.service.example"
        SSL_PINNING_CERTIFICATE = "sha256/1hbLGPi0mIFjvKSn5zI/GMFL9uKeqV3hksyK6f+485A="
    }
}
