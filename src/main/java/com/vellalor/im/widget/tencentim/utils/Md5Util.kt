/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 uppercase hex
 * characters, or null if the digest cannot be computed.
 */
package com.vellalor.im.widget.tencentim.utils

import java.security.MessageDigest

object Md5Util {
    private val hexDigits = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F")

    fun encodeByMD5(originString: String): String? {
        return try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val results = messageDigest.digest(originString.toByteArray())
            byteArrayToHexString(results)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    private fun byteArrayToHexString(bytes: ByteArray): String {
        val stringBuffer = StringBuffer()
        for (value in bytes) {
            stringBuffer.append(byteToHexString(value))
        }
        return stringBuffer.toString()
    }

    private fun byteToHexString(bytes: Byte): String {
        var value = bytes.toInt()
        // Kotlin bytes are signed, so adding 256 maps -128..-1 onto 128..255; for example, -1
        // becomes 255.
        if (value < 0) {
            value += 256
        }
        // The high and low nibbles each index hexDigits, so 171 gives "A" then "B", and 5 gives
        // "05", which keeps the leading zero.
        val d1 = value / 16
        val d2 = value % 16
        return hexDigits[d1] + hexDigits[d2]
    }
}
