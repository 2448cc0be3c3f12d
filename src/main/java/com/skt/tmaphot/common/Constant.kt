/*
 * Gathers app-wide string and integer values in one object: key names, broadcast action strings,
 * category and type codes, integer codes and a date pattern. Most members are const and are
 * inlined at each use. The three var members are mutable state that lives only as long as the
 * process.
 */
package com.skt.tmaphot.common

object Constant {
    const val TUMBLER_STATE = "tumblerState"
    const val SAMSUNG_BLOCK_CHAIN_KEYSTORE_PACKAGE_NAME = "com.samsung.android.coldwalletservice"
    const val PACKAGE_BIT_BERRY = "com.rootone.wallet"
    const val PACKAGE_ALPHA_BIT_BERRY = "com.rootone.wallet.alpha"
    const val DAPP_PACKAGE_NAME = "com.samsung.android.scryptowallet"


    /**
     * Integer codes; these and the mining codes further down are all distinct values.
     */
    const val REQUEST_CHECK_GPS_SETTINGS = 77
    const val REQUEST_QR_CODE = 49374

    const val REQUEST_SELECT_TOKEN_LIST_CODE = 1230

    const val TYPE_ZONE_ALL = ""

    const val TYPE_ZONE_AR = "G01010"
    const val TYPE_ZONE_SOP = "G01030"


    /**
     * Category codes share the C100 prefix and step by ten from C10010 to C10080, one code per
     * named category.
     */
    const val TYPE_COUPON_CATE_BEAUTY = "C10010"
    const val TYPE_COUPON_CATE_CHICKEN = "C10020"
    const val TYPE_COUPON_CATE_FASTFOOD = "C10030"
    const val TYPE_COUPON_CATE_CAFE = "C10040"
    const val TYPE_COUPON_CATE_BAKERY = "C10050"
    const val TYPE_COUPON_CATE_RESTAURANT = "C10060"
    const val TYPE_COUPON_CATE_CULTURALLIFE = "C10070"
    const val TYPE_COUPON_CATE_CONVENIENCE = "C10080"

    const val TYPE_MAP_TOTAL_DO = "S02030"

    const val TYPE_POLICY_TEXT = "P01002"

    /**
     * Every EXTRA_ value differs from the others, so no two of these keys overwrite each other in
     * one key-value map.
     */
    const val EXTRA_TOKEN_EXCHANGE_RESULT = "etea"
    const val EXTRA_TOKEN_WALLET_ID = "ewid"

    const val EXTRA_TOKEN_NAME = "etn"
    const val EXTRA_WEB_URL = "ewu"
    const val EXTRA_TOKEN_LIST_DETAIL_ID = "etldi"
    const val EXTRA_TOKEN_SEND_AMOUNT = "etsa"
    const val EXTRA_TOKEN_ITEM = "eti"
    const val EXTRA_WALLET_ITEMS = "ewis"
    const val EXTRA_BASE_AR = "baseMovie"
    const val EXTRA_USER_AR = "userMovie"
    const val EXTRA_TUMBLER_AR = "tumblerMovie"
    const val EXTRA_LOGIN_PHONNUMBER = "elpn"
    const val EXTRA_COUPON_CATEGORYS = "ecc"
    const val EXTRA_COUPON_CATEGORY_POSTION = "eccp"
    const val EXTRA_COUPON_ITEM_SEARCH = "ecisc"
    const val EXTRA_COUPON_ITEM_STORE = "ecis"
    const val EXTRA_COUPON_ITEM_STORE_ALL = "ecisa"
    const val EXTRA_COUPON_ITEM = "eci"
    const val EXTRA_COUPON_ITEM_BRAND = "ecir"
    const val EXTRA_COUPON_ITEM_BRAND_NAME = "ecirn"
    const val EXTRA_COUPON_ITEM_ID = "ecii"

    const val EXTRA_STORE_SID = "ess"

    const val WALLET_TYPE = "user"
    const val DEEP_LINK = "deepLink"
    const val DEEP_LINK_FCM_PUSH = "deepLinkState"
    const val PRODUCT_LIST = "productList"


    /**
     * Every action string starts with com.skt.tmaphot.soda. BRC_MAP_RESTART's value ends in map.ok
     * and BRC_JOIN_COMPLETE's ends in join.complite, and senders and receivers must match these
     * texts exactly.
     */
    const val BRC_JOIN_START = "com.skt.tmaphot.soda.join.start"
    const val BRC_JOIN_COMPLETE = "com.skt.tmaphot.soda.join.complite"
    const val BRC_MAP_START = "com.skt.tmaphot.soda.map.start"
    const val BRC_MAP_UPDATE = "com.skt.tmaphot.soda.map.update"
    const val BRC_MAP_UPDATE_AR = "com.skt.tmaphot.soda.map.update.ar"
    const val BRC_MAP_RESTART = "com.skt.tmaphot.soda.map.ok"

    const val BRC_EX_CHANGE_COMPLETE = "com.skt.tmaphot.soda.exchange.complete"
    const val BRC_EMAIL_UPDATE = "com.skt.tmaphot.soda.email.update"
    const val BRC_COUPON_PAYMENT = "com.skt.tmaphot.soda.coupon.payment"

    const val BRC_WALLET_CONNECT_CHECK = "com.skt.tmaphot.soda.wallet.check"

    const val DAPP_MINING_CODE = 1001
    const val SODA_MINING_CODE = 1002
    const val MINING_TYPE = "miningType"

    const val APP_LOGIN_TYPE = "loginType"

    const val LOGIN_TYPE_SODA = "soda"
    const val LOGIN_TYPE_DAPP = "dapp"

    const val IS_APP_LOGIN_SUCCESS = "isAppLoginSuccess"

    const val SHARED_FCM = "sfcm"

    const val SHARED_ACCESS_UID = "suid"
    const val SHARED_ACCESS_IV = "siv"

    const val IS_MEMBER = "isMember"
    const val USER_PHONE_NUMBER = "userPhoneNumber"
    const val IS_PERMISSION_CONFIRM = "isPermissionCheck"
    const val DEEP_LINK_STATE = "isDeepLink"

    /**
     * Uppercase MM means month; lowercase mm would mean minutes. The pattern gives a four-digit
     * year, then a two-digit month and day, joined by hyphens.
     */
    const val DATE_FORMAT_YMD = "yyyy-MM-dd"

    const val IS_BITBERRY_CONNECT = "sbc"
    /**
     * Declared var rather than const, so it starts as the text appVersion and any code can
     * reassign it at runtime.
     */
    var APP_VERSION = "appVersion"

    //Dapp 지갑 연결
    var DAPP_WALLET_ETH_ADDRESS = ""

    /**
     * Starts false and is kept only in memory, so it returns to false whenever the process
     * restarts.
     */
    var IS_ON_GOING_SOT_TRANSFER = false
}
