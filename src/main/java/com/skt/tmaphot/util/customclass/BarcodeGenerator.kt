/*
 * Turns a string into a black-on-white CODE_128 barcode bitmap with ZXing. encodeAsBitmap first
 * asks detectCharset whether any character lies above code 255 and, if so, passes UTF-8 as the
 * character set hint. It then encodes into a BitMatrix and copies each set or unset module into an
 * ARGB_8888 pixel array.
 */
package com.skt.tmaphot.util.customclass

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import java.util.EnumMap

class BarcodeGenerator {
    private val whiteColor = Color.WHITE    // 배경색
    private val blackColor = Color.BLACK    // 글씨색
    private val format = BarcodeFormat.CODE_128  // 바코드 포맷

    // Set 으로 받은 문자열의 글자 중에 인코딩이 필요한 문자가 포함되어 있는지 확인
    private fun detectCharset(sequence: CharSequence): String? {
        var i = 0
        val len = sequence.length
        if (len > 0) {
            do {
                // For "AB12" no character passes 255, so null is returned and no hints are sent;
                // "가" has code 0xAC00, so UTF-8 is chosen.
                if (sequence[i].code > 255) {
                    return "UTF-8"
                }
                i += 1
            } while (i < len)
        }
        return null
    }

    /**
     * 바코드를 생성하여 Bitmap 으로 반환
     * @param contents String
     * @param img_width Int
     * @param img_height Int
     * @return Bitmap?
     */
    @Throws(WriterException::class)
    fun encodeAsBitmap(contents: String?, img_width: Int, img_height: Int): Bitmap? {
        if (contents == null) {
            return null
        }
        var hints: EnumMap<EncodeHintType, String>? = null
        val encoding = detectCharset(contents)
        if (encoding != null) {
            hints = EnumMap<EncodeHintType, String>(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = encoding
        }

        val bitMatrix: BitMatrix
        val writer = MultiFormatWriter()
        try {
            bitMatrix = writer.encode(contents, format, img_width, img_height, hints)
        } catch (e: IllegalArgumentException) {
            return null
        }

        val width = bitMatrix.width
        val height = bitMatrix.height
        // Pixels are stored row by row, so (x, y) lands at y * width + x; with width 300, pixel
        // (5, 2) is index 605, which setPixels reads back with a stride of width.
        val colors = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                colors[offset + x] = if (bitMatrix[x, y]) this.blackColor else this.whiteColor
            }
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(colors, 0, width, 0, 0, width, height)
        return bitmap
    }

}
