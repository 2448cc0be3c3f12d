/*
 * Turns a launching Intent into a deep-link tag and then acts on that tag. deepLinkCheck reads a
 * push event extra, the intent action and the data URI, saves push state to shared preferences,
 * and stores tumbler product keys in this object's fields. deepLinkStart then uses the returned
 * tag plus productKey to route from the splash screen, and moveDeepLink later dispatches inside
 * MainActivity on the tumblerState extra. The object is process-wide, so its var fields carry
 * state between these calls, and deepLinkCheck must run before deepLinkStart reads productKey.
 */
package com.skt.tmaphot.util

import android.content.Context
import android.content.Intent

import com.skt.tmaphot.R
import com.skt.tmaphot.view.activity.MainActivity
import com.skt.tmaphot.view.activity.SplashActivity
import com.skt.tmaphot.view.activity.TumblerMyListActivity

object DeepLinkUtil {
    /**
     * Product key taken from the last path segment of a tumbler link; set only in deepLinkCheck
     * and read by deepLinkStart, keeping its previous value when a later link doesn't parse.
     */
    var productKey = ""
    /**
     * True after a four-segment tumbler link is parsed and false after any data string without the
     * tumbler marker; left untouched when there is no data string or the tumbler link has another
     * segment count.
     */
    var deepLinkState = false
    /**
     * Phone number copied from the userPhoneNumber extra in moveDeepLink; keeps its old value when
     * that extra is missing.
     */
    var phoneNum = ""

    /**
     * Returns a routing tag and never null despite the type: the push tag for a ProductList push
     * or action, the tumbler tag for a parsed tumbler link, and otherwise the raw data string, an
     * unmatched push event name, or an empty string.
     */
    fun deepLinkCheck(context: Context, intent: Intent): String? {
        var deepLink = ""

        //////////////
        /// 푸시에서 넘어오는 데이터
        ///
        if (intent.getStringExtra("fcmEvent") != null) {
            deepLink = intent.getStringExtra("fcmEvent") ?: "" // 푸시로 넘어오던 값 (이벤트 이름)

            // Any other push event clears isDeepLink but leaves the event name in deepLink, which
            // is returned unless a data string replaces it below.
            when (deepLink) {
                "ProductList" -> {
                    ObjSharedPreferenceUtils.savePreferencesString(context, "deepLinkState", "productList")
                    ObjSharedPreferenceUtils.savePreferencesBoolean(context, "isDeepLink", true)
                    return context.getString(R.string.deep_link_fcm_push)
                }

                else -> {
                    ObjSharedPreferenceUtils.savePreferencesBoolean(context, "isDeepLink", false)
                }
            }
        } else {
            // Without a push extra, an intent action of ProductList takes the same path as the
            // ProductList push, saving productList and returning early.
            if (intent.action == "ProductList") {
                ObjSharedPreferenceUtils.savePreferencesString(context, "deepLinkState", "productList")
                ObjSharedPreferenceUtils.savePreferencesBoolean(context, "isDeepLink", true)
                return context.getString(R.string.deep_link_fcm_push)
            }
            deepLink = ""
        }

        //////////////
        /// 외부 앱이나 링크에서 넘어오는 딥 링크 데이터
        if (intent.dataString != null) {
            deepLink = intent.dataString.toString() // 이부분 data는 일단 안 비었다.
            if (deepLink.contains(context.getString(R.string.deep_link_tumbler))) {
                val pathList = deepLink.split("/")
                if (pathList.size == 4) {
                    productKey = pathList[3]
                    deepLinkState = true
                    deepLink = context.getString(R.string.deep_link_tumbler)

                }
            } else {
                deepLinkState = false
            }
        }

        return deepLink
    }

    /**
     * Acts on the tag returned by deepLinkCheck. The tumbler branch and the fallback branch act
     * only when called from SplashActivity, while the push branch starts MainActivity from any
     * context and passes the deepLinkState preference saved earlier.
     */
    fun deepLinkStart(context: Context, deepLink: String) {

        if (deepLink == context.getString(R.string.deep_link_tumbler)) {
            if (context is SplashActivity) {
                context.qrCheck(productKey)
            }
        } else if (deepLink == context.getString(R.string.deep_link_fcm_push)) {
            context.startActivity(MainActivity.getIntent(context, "deepLink", ObjSharedPreferenceUtils.getPreferencesString(context, "deepLinkState")))
        } else {
            if (context is SplashActivity) {
                context.startActivity(MainActivity.getIntent(context))
                // Only the fallback branch finishes the splash screen here.
                context.finish()
            }
        }
    }

    /**
     * Dispatches on the tumblerState extra of a MainActivity's intent; other contexts, blank
     * states and unknown states do nothing.
     */
    fun moveDeepLink(context: Context) {
        if (context is MainActivity) {
            if (context.intent != null) {
                // This local shadows the object's Boolean deepLinkState field, which this method
                // never changes.
                val deepLinkState = context.intent?.getStringExtra("tumblerState")

                if (!deepLinkState.isNullOrBlank()) {
                    // Each matched state returns right after its action. The five mining and
                    // wallet states copy the phone number and then advance; login advances without
                    // touching phoneNum.
                    when (deepLinkState) {
                        "drop_user_product" -> {
                            context.intent?.getStringExtra("userPhoneNumber")?.let {
                                phoneNum = it
                            }
                            context.goNextDisplay()
                            return
                        }
                        "total_max_mining" -> {
                            context.intent?.getStringExtra("userPhoneNumber")?.let {
                                phoneNum = it
                            }
                            context.goNextDisplay()
                            return
                        }
                        "mining" -> {
                            context.intent?.getStringExtra("userPhoneNumber")?.let {
                                phoneNum = it
                            }
                            context.goNextDisplay()
                            return
                        }
                        "day_max_mining" -> {
                            context.intent?.getStringExtra("userPhoneNumber")?.let {
                                phoneNum = it
                            }
                            context.goNextDisplay()
                            return
                        }
                        "wallet" -> {
                            context.intent?.getStringExtra("userPhoneNumber")?.let {
                                phoneNum = it
                            }
                            context.goNextDisplay()
                            return
                        }

                        "register" -> {
                            // Copies the phone number only while bitBerryConnected is false, but
                            // advances in either case.
                            if (!context.bitBerryConnected) {
                                context.intent?.getStringExtra("userPhoneNumber")?.let {
                                    phoneNum = it
                                }
                            }
                            context.goNextDisplay()
                            return
                        }
                        "login" -> {
                            context.goNextDisplay()
                            return
                        }
                        "deepLink" -> {
                            // Push "ProductList": deepLinkStart hands the saved state in the phone slot
                            if (context.intent?.getStringExtra("userPhoneNumber") == "productList")
                                context.startActivity(TumblerMyListActivity.getIntent(context))
                            return
                        }
                    }

                }

            }
        }
    }
}
