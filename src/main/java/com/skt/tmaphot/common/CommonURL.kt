/*
 * Holds URL strings, a few absolute and most only paths with no scheme or host, which need a base
 * to resolve against.
 */
package com.skt.tmaphot.common

object CommonURL {
    const val URL_GOOGLE_MAP_API = "https://maps.googleapis.com/"
    const val URL_NODE_URL = "https://mainnet.infura.io/v3/YOUR_INFURA_PROJECT_ID"
    /**
     * Ends in id=, so a package name has to be appended to form a store page address.
     */
    const val URL_GOOGLE_STORE = "https://play.google.com/store/apps/details?id="
    const val URL_BANNER_STOCKS = "https://banner-partner.example/event/register01?utm_source=sodaplay&utm_medium=banner&utm_campaign=free"
    const val URL_BANNER_SK = "v1/point/pay_start"

    const val URL_TERMS_SERVICE = "terms/service"
    const val URL_TERMS_PRIVATE = "terms/private"
    const val URL_TERMS_PRIVATE_AGREE = "terms/privacy_agree"
    const val URL_MARKETING_PRIVATE = "terms/marketing_agree"
    const val URL_BOARD_MAIN_NOTICE = "app/user/myinfo/view/notice"
    const val URL_BOARD_NOTICE = "app/user/myinfo/notice"
    const val URL_BOARD_FAQ = "app/user/myinfo/faq"
    const val URL_BOARD_QUESTION = "app/user/myinfo/question"
    const val URL_PRODUCT_REGISTRANT = "product/view/list"
    /**
     * Ends in ?, so query parameters are appended directly after it.
     */
    const val URL_LOOKUP = "app/user/myinfo/dappMiningList?"
    /**
     * Unlike the other paths, it starts with a slash. Resolved against a base URL, it starts from
     * the host root and drops any base path.
     */
    const val URL_USE_VISA_GUIDE ="/card/use_guide"

}
