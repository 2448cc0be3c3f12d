/*
 * Stateless helpers shared across the app: share and clipboard intents, number and barcode string
 * formatting, a PHP-style hex of Base64 text, a distance check against the GPSData singleton, date
 * strings, package checks and an encrypted request body. Each function reads only its arguments,
 * the clock, the device or the GPSData and App singletons, and keeps nothing between calls.
 * Several throw on malformed input instead of returning a default, as noted per function.
 */
package com.skt.tmaphot.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.util.location.GPSData

import java.math.BigDecimal
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.json.JSONObject

/**
 * 공용 함수 정리 (자유롭게 추가하셔도 됩니다.)
 */
object ObjCommonUtils {

    /* 텍스트 공유 Intent 호출 */
    fun ActionSend(context: Context, title: String?, content: String?) {
        // Plain-text ACTION_SEND is wrapped in a chooser titled with title, so the user picks the
        // target app each time.
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.type = "text/plain"
        context.startActivity(Intent.createChooser(intent, title))
    }

    /* 스트링 클립보드로 카피 */
    fun ClipboardCopy(context: Activity, msg: String?) {
        // Null or empty text returns early, touching neither the clipboard nor the success toast.
        if (TextUtils.isEmpty(msg)) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", msg)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, context.getString(R.string.success_copy_message), Toast.LENGTH_SHORT).show()
    }

    /* 천단위 구분 콤마 제거 함수 */
    fun removeCommaFormat(modifyString: String): String {
        return modifyString.replace(",", "")
    }

    /* Base64 -> BIN2Hex PHP 구현체 코틀린 버전 */
    private fun encodeBase64(string: String): String {
        // Base64.DEFAULT inserts line breaks, including a trailing newline, and those bytes flow
        // into the hex output too.
        return Base64.encodeToString(string.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
    }

    fun Bin2hexPHP(data: String): String {
        try {
            val encodeBase64 = encodeBase64(data)
            val encodeBase64ByteArray = encodeBase64.toByteArray()
            // Width is two hex digits per byte and BigInteger(1, ...) reads the bytes as a
            // positive number, so leading zero nibbles are kept; for input "A" the Base64 text is
            // QQ== plus a newline, five bytes, giving 51513d3d0a.
            return String.format("%0" + encodeBase64ByteArray.size * 2 + "x", BigInteger(1, encodeBase64ByteArray))
        } catch (ignored: Exception) {

        }
        // Any exception during encoding or formatting yields an empty string instead of
        // propagating.
        return ""
    }

    fun ARLocationDistanceEnable(locationAR: Location?, limitDistanceMeter: Double): Boolean {
        locationAR?.let {
            val currentLocation = Location("currentLocation")
            // GPSData and its coordinates must be set, or `!!` throws.
            currentLocation.latitude = GPSData.getInstance()?.latitude!!
            currentLocation.longitude = GPSData.getInstance()?.longitude!!

            /* 현재의 위치의 미터 단위 */
            return currentLocation.distanceTo(it) <= limitDistanceMeter
        } ?: run {
            return false
        }
    }

    fun FinishApp(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            (context as Activity).finishAffinity()
        } else {
            ActivityCompat.finishAffinity(context as Activity)
        }
        // System.exit(0) ends the process right after the task's activities are finished, so code
        // after this call never runs.
        System.exit(0)
    }

    /* 금액 천단위 콤마 포맷 (단위 문자열은 결과에 붙지 않음) */
    fun FormatBalance(amount:String, tokenUnit:String):String{
        if (!TextUtils.isEmpty(tokenUnit)) " $tokenUnit"
        // Empty amount yields "0"; otherwise the text is parsed as Double, so non-numeric input
        // throws NumberFormatException. The pattern groups by three and drops the fraction with
        // half-even rounding, e.g. "1234567.8" becomes "1,234,568".
        return if (TextUtils.isEmpty(amount)) "0" else {
            DecimalFormat("#,###,###").format(BigDecimal.valueOf(amount.toDouble()))
        }
    }


    /* 바코드 4자리 끊어서 함수*/
    fun FormatBarcord(number:String?):String{
        if(TextUtils.isEmpty(number))
            return ""

        var text = StringBuilder(number!!)
        // Spaces are inserted from the end toward the front so earlier indices stay valid; groups
        // therefore count from the start, e.g. "123456789" becomes "1234 5678 9".
        for(i in text.length-1 downTo 1){
            if(i%4 == 0)
                text.insert(i," ")
        }
        return text.toString()
    }

    /* 비율값 구하기 (100 %)*/
    fun PercentToString(ori:String, per:Int):String{
        return try {
            val value = ori.toDouble()
            // per is a percentage: ori "200" with per 15 gives 200*15/100 = 30.0, formatted as
            // "30.00"; unparsable ori returns "0".
            String.format("%.2f", value * per / 100)
        } catch (ignored:Exception){
            "0"
        }
    }

    /* 디바이스의 dp값 픽셀로 전환하는 함수 */
    fun DptoPx(context: Context, dp: Int): Int {
        // dp is scaled by the display density and truncated toward zero, e.g. 10 dp at density
        // 2.75 gives 27 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
    }

    /* 스트링 변경 스타일 Manipulation 적용하는 함수*/
    fun spannableString(text: String, word: String, foregroundColorSpan:ForegroundColorSpan?, styleSpan:StyleSpan?, relativeSizeSpan: RelativeSizeSpan?): SpannableString {
        // Only the first occurrence of word is styled, so word must occur in text; each non-null
        // span covers that same range.
        var start = text.indexOf(word)
        var end = start + word.length
        val spannableString = SpannableString(text)
        foregroundColorSpan?.let{
            spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        styleSpan?.let{
            spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        relativeSizeSpan?.let{
            spannableString.setSpan(relativeSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    fun todayCheck(saveTime:Int):Int {
        val currentTimeMillis = System.currentTimeMillis()
        val date = Date(currentTimeMillis)
        // Only the day of month is read, so the result is a day difference within one month: saved
        // 10 on the 13th gives 3, but saved 30 on the 2nd gives -28.
        val simpleCurrentTimeFormat = SimpleDateFormat("dd")

        var today = Integer.parseInt(simpleCurrentTimeFormat.format(date))
        return today - saveTime
    }



    //현재 날짜 가져와서 .으로 구분해주는 함수
    fun NowCalendarTime():String {
       return  LocalDateTime.now().toString(DateTimeFormat.forPattern("yyyy.MM.dd"))
    }

    //현재 날짜 및 시간 가져와서 -으로 구분해주는 함수
    fun NowDateTime():String {
        return LocalDateTime.now().toString(DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
    }

    fun isInstalledApp(context: Context, packageName: String?): Boolean {
        val packageManager = context.packageManager
        // A package without a launcher activity also counts as not installed, since only a launch
        // intent is checked; a null packageName throws through !!.
        val intent = packageManager.getLaunchIntentForPackage(packageName!!)
        return if (intent == null) {
            //설치 안되어 있음
            false
        } else true
        //설치되어 있음
    }


    fun ShareMsg(context: Context, msg: String?) {
        if (TextUtils.isEmpty(msg)) return
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, msg)
        intent.type = "text/plain"
        context.startActivity(
                Intent.createChooser(
                        intent,
                        "SodaPlay"
                )
        )
    }

    fun RequestBodyEncryption(jsonObject: JSONObject?):RequestBody{
        if (jsonObject == null)
            Toast.makeText(App.instance.applicationContext, "Error", Toast.LENGTH_SHORT).show()

        // The JSON text is passed to EasyAES.encryptString and its result is sent as a text/plain
        // request body.
        return EasyAES.encryptString(jsonObject.toString()).toRequestBody("text/plain".toMediaTypeOrNull())
    }

    fun IntColor(context:Context, @ColorRes id:Int):Int{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.getColor(context, id)
        } else {
            ResourcesCompat.getColor(context.resources, id, null)
        }
    }

    // Double형 숫자 문자열에서도 콤마 포함을 원할때 사용
    fun doubleNumberCommaFormat(modifyDouble: Double): String {
        // Keeps up to nine fraction digits and drops trailing zeros, e.g. 1234.5 becomes
        // "1,234.5".
        return DecimalFormat("#,###.#########").format(modifyDouble)
    }

    // Int형 숫자 문자열에서도 콤마 포함을 원할때 사용
    fun intNumberCommaFormat(modifyInt: Int): String {
        return DecimalFormat("#,###").format(modifyInt)
    }

    // String형 숫자 문자열에서도 콤마 포함을 원할때 사용
    fun stringNumberCommaFormat(modifyString: String): String {
        // toInt throws NumberFormatException on text with commas, decimals or values beyond Int
        // range.
        return DecimalFormat("#,###").format(modifyString.toInt())
    }

    //삼성 블록체인 지갑 패키지 설치 여부 확인
    fun isBlockChainAvailable(context: Context): Boolean {
        var pm = context.packageManager
        var packages = pm.getInstalledPackages(0)

        if(Build.MANUFACTURER.equals("samsung")){
            Log.e("VENDER",Build.MANUFACTURER)
            //삼성폰이면 스크립토 패키지 확인
            var coldWallet = false
            var cryptoWallet = false
            // True only when the manufacturer string exactly equals samsung, case-sensitive, and
            // both wallet packages are in the installed list; either package alone gives false.
            for (i in 0 until packages.size){
                if(packages[i].packageName == "com.samsung.android.coldwalletservice"){
                    coldWallet = true
                }
                else if(packages[i].packageName == "com.samsung.android.scryptowallet"){
                    cryptoWallet = true
                }
            }

            if(coldWallet && cryptoWallet) {
                return true
            }

            return false
        }
        else{
            return false
        }

    }
}
