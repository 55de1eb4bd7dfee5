/*
 * Validates and shapes user-supplied content before further processing. Text is cleaned and
 * size-checked, links must be plain HTTPS, addresses can be screened against non-public ranges,
 * reads are capped, and long text is split into chunks. Every rejection is a ContentReadException
 * carrying a user-facing message, so callers can catch one type.
 */
package com.example.myapplication.document

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.URI
import java.util.regex.Pattern

object ContentRules {
    /**
     * 20 * 1024 * 1024 is 20,971,520 bytes, the size named in readBounded's message.
     */
    const val MAX_BYTES = 20 * 1024 * 1024
    const val MAX_TEXT = 60_000
    const val CHUNK_SIZE = 2_400

    /**
     * The search is case-insensitive and can match anywhere in the text. The pattern is compiled
     * again on every call.
     */
    fun isTranslation(text: String): Boolean = Pattern.compile(
        "(?i)\\b(translat(e|ion|ing)|letkhia|let\\s+khia|ဘာသာပြန်)\\b|ဘာသာပြန်|ဘာသာပြောင်း"
    ).matcher(text).find()

    fun checkedText(text: String): String {
        // NUL characters are removed before trimming, so text made only of NULs and whitespace
        // counts as blank. The cleaned value, not the input, is what gets length-checked and
        // returned.
        val value = text.replace("\u0000", "").trim()
        if (value.isBlank()) throw ContentReadException("ဖိုင်/link ထဲမှာ ဖတ်နိုင်တဲ့စာ မတွေ့ပါ။ စာကို copy/paste လုပ်ပေးပါ။")
        if (value.length > MAX_TEXT) throw ContentReadException("စာရှည်လွန်းပါတယ်။ စာလုံးအရေအတွက် ၆၀,၀၀၀ အောက် အပိုင်းခွဲပို့ပေးပါ။")
        return value
    }

    fun publicHttpsUrl(raw: String): URI {
        val uri = try { URI(raw) } catch (_: Exception) { throw ContentReadException("Link ပုံစံ မမှန်ပါ။") }
        val scheme = uri.scheme?.lowercase()
        // Port -1 means no port was given, so only an implicit or explicit 443 passes. Any
        // userInfo part such as user@ is rejected. The host is only checked for being non-blank,
        // not resolved.
        if (scheme != "https" || uri.host.isNullOrBlank() || uri.userInfo != null || uri.port != -1 && uri.port != 443) {
            throw ContentReadException("အများပြည်သူဖတ်နိုင်တဲ့ HTTPS link ကို ပို့ပေးပါ။")
        }
        return uri
    }

    fun isPublicAddress(address: InetAddress): Boolean {
        if (address.isAnyLocalAddress || address.isLoopbackAddress || address.isLinkLocalAddress ||
            address.isSiteLocalAddress || address.isMulticastAddress) return false
        // IPv4: reject 0.0.0.0/8, 224.0.0.0 and above, and 100.64.0.0/10 (shared address space)
        val v4 = address.address
        if (v4.size == 4) {
            val first = v4[0].toInt() and 0xff
            val second = v4[1].toInt() and 0xff
            if (first == 0 || first >= 224 || first == 100 && second in 64..127) return false
        }
        // IPv6: reject unique local addresses (fc00::/7)
        val v6 = address.address
        // Masking the first byte with 0xfe maps both 0xfc and 0xfd to 0xfc.
        if (v6.size == 16 && (v6[0].toInt() and 0xfe) == 0xfc) return false
        return true
    }

    fun readBounded(input: InputStream, limit: Int = MAX_BYTES): ByteArray {
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) return output.toByteArray()
            if (read == 0) continue
            // Comparing against limit minus read keeps the sum from overflowing Int. A read that
            // lands exactly on the limit is still accepted.
            if (output.size() > limit - read) throw ContentReadException("ဖိုင်အရွယ်အစား 20 MB ထက် ကျော်နေပါတယ်။")
            output.write(buffer, 0, read)
        }
    }

    fun chunks(text: String, size: Int = CHUNK_SIZE): List<String> {
        require(size >= 32)
        // This call only rejects blank or overlong input. The chunks are cut from the original
        // text, not from the cleaned value.
        checkedText(text)
        val result = mutableListOf<String>()
        var start = 0
        while (start < text.length) {
            var end = minOf(start + size, text.length)
            if (end < text.length) {
                // Prefer to break after whitespace in the second half of the chunk
                val boundary = (end - 1 downTo start + size / 2).firstOrNull { text[it].isWhitespace() }
                if (boundary != null) {
                    end = boundary + 1
                }
                // Stepping back keeps a surrogate pair in one chunk. Because size >= 32, end stays
                // above start and the loop always advances.
                if (end > start && text[end - 1].isHighSurrogate()) end--
            }
            result += text.substring(start, end)
            start = end
        }
        return result
    }

    fun urls(text: String): List<String> = Regex("https?://[^\\s<>\\\"]+", RegexOption.IGNORE_CASE)
        .findAll(text)
        .map(::trimUrlMatch)
        .distinct()
        .toList()
        .also { if (it.size > 3) throw ContentReadException("တစ်ကြိမ်မှာ link ၃ ခုအထိသာ ပို့ပေးပါ။") }

    // Strips trailing punctuation and unbalanced closing brackets from a matched URL
    private fun trimUrlMatch(match: MatchResult): String {
        var value = match.value.trimEnd('.', ',', ';', '!', '။', '၊')
        val pairs = listOf('(' to ')', '[' to ']', '{' to '}')
        for ((open, close) in pairs) {
            while (value.endsWith(close) && value.count { it == close } > value.count { it == open }) {
                value = value.dropLast(1)
            }
        }
        return value
    }
}
