/*
 * Fetches a public HTTPS link and turns the response into a ReadableSource of text. read follows
 * redirects itself and re-checks every hop with ContentRules.publicHttpsUrl, while the client's
 * DNS hook refuses hosts that resolve to non-public addresses. Each final response is routed by
 * content type: HTML to extractHtml, plain text to ContentRules.checkedText, and anything else to
 * FileAttachmentManager. isYouTubeUrl is a separate host test.
 */
package com.example.myapplication.document

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup
import java.net.InetAddress
import java.net.URI
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object LinkContentReader {
    /**
     * One shared client with automatic redirects turned off, so every hop passes back through the
     * URL checks in read.
     */
    private val client = OkHttpClient.Builder()
        .dns(object : Dns {
            override fun lookup(hostname: String): List<InetAddress> {
                val addresses = Dns.SYSTEM.lookup(hostname)
                // The lookup fails as a whole if any resolved address is rejected, not just the
                // first, so no address of a mixed result is ever used.
                if (addresses.isEmpty() || addresses.any { !ContentRules.isPublicAddress(it) }) {
                    throw UnknownHostException("Private addresses are not allowed.")
                }
                return addresses
            }
        })
        .followRedirects(false)
        .followSslRedirects(false)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(25, TimeUnit.SECONDS)
        .callTimeout(35, TimeUnit.SECONDS)
        .build()

    suspend fun read(context: Context, rawUrl: String): ReadableSource = withContext(Dispatchers.IO) {
        var current = ContentRules.publicHttpsUrl(rawUrl).toString()
        // Passes 0 to 5 give at most five followed redirects; a redirect on pass 5 throws instead.
        repeat(6) {
            ensureActive()
            val host = URI(current).host.lowercase()
            if (host == "youtu.be" || host == "youtube.com" || host.endsWith(".youtube.com") ||
                host == "tiktok.com" || host.endsWith(".tiktok.com")
            ) {
                throw ContentReadException(
                    "Video link ကို စာသားအဖြစ် တိုက်ရိုက်မဖတ်နိုင်ပါ။ Caption/transcript ကို copy/paste သို့မဟုတ် TXT ဖိုင်အဖြစ် ပို့ပေးပါ။",
                )
            }
            val request = Request.Builder()
                .url(current)
                .header("User-Agent", "Mozilla/5.0 (Android) SampleReader-ContentReader/1.0")
                .header("Accept", "text/html,text/plain,application/pdf,image/*;q=0.8,*/*;q=0.5")
                .build()
            client.newCall(request).execute().use { response ->
                if (response.code in setOf(301, 302, 303, 307, 308)) {
                    if (it == 5) throw ContentReadException("Link က အကြိမ်များစွာ redirect လုပ်နေပါတယ်။")
                    val location = response.header("Location")
                        ?: throw ContentReadException("Link redirect မမှန်ပါ။")
                    current = ContentRules.publicHttpsUrl(URI(current).resolve(location).toString()).toString()
                    // Ends only this use block, so the loop continues with the new URL.
                    return@use
                }
                if (response.code == 401 || response.code == 403) {
                    throw ContentReadException("ဒီ link ကို login/permission မရှိဘဲ ဖတ်မရပါ။ စာကို copy/paste လုပ်ပေးပါ။")
                }
                if (!response.isSuccessful) {
                    throw ContentReadException("Link ကို ဖတ်မရပါ (HTTP ${response.code})။")
                }
                val body = response.body ?: throw ContentReadException("Link ထဲမှာ ဖတ်နိုင်တဲ့စာ မရှိပါ။")
                // The limit is 20,971,520 bytes; an unknown length reports -1 and passes here, and
                // the body is still read through ContentRules.readBounded.
                if (body.contentLength() > 20L * 1024 * 1024) {
                    throw ContentReadException("Link ဖိုင်အရွယ်အစား 20 MB ထက် ကျော်နေပါတယ်။")
                }
                val mime = body.contentType()?.let { "${it.type}/${it.subtype}" }.orEmpty()
                // The charset comes from Content-Type and defaults to UTF-8.
                val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                val bytes = body.source().inputStream().use(ContentRules::readBounded)
                ensureActive()
                val disposition = response.header("Content-Disposition")
                    ?.substringAfter("filename=", "")
                    ?.trim(' ', '"')
                // Falls back to the last path segment, so "/docs/a.pdf" gives "a.pdf" and "/"
                // gives "Web page".
                val name = disposition?.ifBlank { null }
                    ?: URI(current).path.substringAfterLast('/', URI(current).path).ifBlank { "Web page" }
                // Without a content type, sniff the first bytes for markup
                if (mime.contains("html") ||
                    (mime.isBlank() && String(bytes.take(128).toByteArray(), Charsets.UTF_8).trimStart().startsWith("<"))
                ) {
                    return@withContext extractHtml(String(bytes, charset), current)
                }
                // XML text types are not returned raw; like PDFs and images they go to
                // FileAttachmentManager, chosen by name and MIME.
                if (mime.startsWith("text/") && !mime.contains("xml")) {
                    return@withContext ReadableSource(name, ContentRules.checkedText(String(bytes, charset)), current)
                }
                val extension = FileAttachmentManager.extension(name, mime)
                return@withContext ReadableSource(
                    name,
                    FileAttachmentManager.extractBytes(context, bytes, extension),
                    current,
                )
            }
        }
        // Reached only if the loop finishes without returning or throwing.
        throw ContentReadException("Link ကို ဖတ်မရပါ။")
    }

    fun extractHtml(html: String, url: String): ReadableSource {
        val document = Jsoup.parse(html, url)
        // Removes page furniture and hidden elements before any text is measured.
        document.select("script,style,noscript,nav,header,footer,aside,form,svg,iframe,[hidden],[aria-hidden=true]")
            .remove()
        val contentRoots = document.select("article,main,[role=main]")
        // The article or main element with the longest text wins; without one the whole body is
        // used.
        val root = contentRoots.maxByOrNull { it.text().length } ?: document.body()
        val selected = root.select("h1,h2,h3,h4,p,li,pre,blockquote,td")
        val text = if (selected.isEmpty()) {
            root.wholeText()
        } else {
            // Keeps only outermost matches, so a p inside a blockquote or li is not emitted twice.
            selected
                .filter { element -> element.parents().none { selected.contains(it) } }
                .joinToString("\n\n") { it.wholeText().trim() }
        }.let(ContentRules::checkedText)

        val blockedSignals = Pattern.compile(
            "(?i)(sign in|log in|login|enable javascript|access denied|captcha|verify you are human)",
        )
        // Fails for under 30 characters, or for short pages without a main content element that
        // mention login or verification prompts.
        if (text.length < 30 || (contentRoots.isEmpty() && text.length < 1_500 && blockedSignals.matcher(text).find())) {
            throw ContentReadException(
                "ဒီ link မှာ ဆောင်းပါးစာသား မရပါ။ Login လိုသော page/video ဖြစ်နိုင်ပါတယ်။ စာ သို့မဟုတ် transcript ကို ပို့ပေးပါ။",
            )
        }
        return ReadableSource(document.title().ifBlank { "Web page" }, text, url)
    }

    fun isYouTubeUrl(raw: String): Boolean {
        // An unparsable URL or one without a host gives false; only these exact hosts match.
        val host = runCatching { URI(raw).host?.lowercase() }.getOrNull() ?: return false
        return host in setOf("youtu.be", "youtube.com", "www.youtube.com", "m.youtube.com", "music.youtube.com")
    }
}
