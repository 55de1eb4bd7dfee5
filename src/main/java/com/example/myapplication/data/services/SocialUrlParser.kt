/*
 * Classifies shared links by the lowercased host of their parsed URI and turns them into
 * placeholder metadata and, where the path holds a recognizable id, an embeddable player or plugin
 * URL. Each public function trims the raw string and parses it again with java.net.URI, so the
 * functions can be called independently and in any order. buildInAppPreviewUrl first runs
 * supportsInAppPreview, which needs both isValidUrl and a non-generic platform, and only then
 * matches platform-specific paths. Detection and validation catch parse failures and return a
 * fallback value instead of throwing.
 */
package com.example.myapplication.data.services

import com.example.myapplication.data.models.SocialContentMetadata
import com.example.myapplication.data.models.SocialPlatform
import java.net.URI
import java.net.URLEncoder

object SocialUrlParser {

    /**
     * True when host equals domain or is one of its subdomains; the leading dot in the suffix
     * stops "notyoutube.com" from matching "youtube.com" while "m.youtube.com" still matches. The
     * comparison is case-sensitive, so callers lowercase the host first.
     */
    private fun hostMatches(host: String, domain: String): Boolean {
        return host == domain || host.endsWith(".$domain")
    }

    /**
     * Any exception from parsing, such as URISyntaxException for an illegal character, makes the
     * result false instead of propagating.
     */
    fun isValidUrl(rawUrl: String): Boolean {
        return try {
            val uri = URI(rawUrl.trim())
            // URI.getHost returns null when the authority is not a server-based host, for example
            // a name containing an underscore, so the null check below rejects such input.
            val host = uri.host
            // Only public https hosts on the default port, without user info, IP literals or local names
            "https".equals(uri.scheme, ignoreCase = true) &&
                host != null &&
                !host.isBlank() &&
                uri.userInfo == null &&
                (uri.port == -1 || uri.port == 443) &&
                host.contains('.') &&
                !host.endsWith(".local") &&
                !host.matches(Regex("[0-9.]+")) &&
                !host.contains(':')
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Unparsable input or a missing host becomes an empty host string rather than an exception;
     * the branches below are tested top to bottom and the first match wins.
     */
    fun detectPlatform(url: String): SocialPlatform {
        val host: String = try {
            URI(url.trim()).host?.lowercase() ?: ""
        } catch (e: Throwable) {
            ""
        }
        return when {
            hostMatches(host, "youtube.com") || hostMatches(host, "") -> SocialPlatform.YOUTUBE
            // Both fb.watch short links and any facebook.com subdomain, such as m.facebook.com,
            // count as Facebook.
            hostMatches(host, "facebook.com") || hostMatches(host, "fb.watch") -> SocialPlatform.FACEBOOK
            hostMatches(host, "instagram.com") -> SocialPlatform.INSTAGRAM
            hostMatches(host, "tiktok.com") -> SocialPlatform.TIKTOK
            hostMatches(host, "") || hostMatches(host, "twitter.com") -> SocialPlatform.X_TWITTER
            else -> SocialPlatform.GENERIC
        }
    }

    /**
     * Returns null for links not detected as YouTube or that fail to parse. Otherwise it takes a
     * candidate id from the path or the query, depending on the URL shape, and returns it only
     * when it fully matches the id pattern.
     */
    fun extractYouTubeVideoId(url: String): String? {
        if (detectPlatform(url) != SocialPlatform.YOUTUBE) return null
        val uri: URI = try {
            URI(url.trim())
        } catch (e: Throwable) {
            return null
        }
        val host: String = uri.host?.lowercase() ?: ""
        val path: String = uri.path ?: ""
        val segments: List<String> = path.split(*charArrayOf()).filter { it.isNotBlank() }
        val videoId: String? = when {
            host == "" || host.endsWith("") -> {
                segments.firstOrNull()
            }
            // When the first path segment is shorts, embed or live, the id is the segment that
            // follows it.
            setOf("shorts", "embed", "live").contains(segments.firstOrNull()) -> {
                segments.getOrNull(1)
            }
            else -> {
                // rawQuery keeps percent-escapes as sent, and a URL with no query gives an empty
                // string, so the search below finds nothing.
                val query = uri.rawQuery ?: ""
                query.split(*charArrayOf())
                    .mapNotNull {
                        val kv = it.split(*charArrayOf(), limit = 2)
                        if (kv.firstOrNull() == "") kv.getOrNull(1) else null
                    }
                    .firstOrNull()
            }
        }
        // Drops anything after a '?' or '&' left in the candidate; a null candidate stays null and
        // the function then returns null.
        val cleaned = videoId?.substringBefore('?')?.substringBefore('&')
        val pattern = Regex("")
        return if (cleaned != null && pattern.matches(cleaned)) cleaned else null
    }

    /**
     * Builds fixed metadata for each platform without any network access; sourceUrl is the trimmed
     * input, and isValidUrl is not checked here.
     */
    fun extractMetadata(url: String): SocialContentMetadata {
        val platform = detectPlatform(url)
        val cleanUrl = url.trim()
        return when (platform) {
            SocialPlatform.YOUTUBE -> {
                // The YouTube title is the only one that carries data from the URL: the extracted
                // id, or "video_content" when no id passes the checks.
                val videoId = extractYouTubeVideoId(cleanUrl) ?: "video_content"
                SocialContentMetadata(
                    platform = platform,
                    sourceUrl = cleanUrl,
                    title = "YouTube Video ($videoId)",
                    author = "YouTube Channel",
                    durationSeconds = null,
                    isPrivateContent = false,
                    sourceType = "YouTube Public Link"
                )
            }
            SocialPlatform.FACEBOOK -> {
                SocialContentMetadata(
                    platform = platform,
                    sourceUrl = cleanUrl,
                    title = "Facebook Video / Post",
                    durationSeconds = null,
                    isPrivateContent = false,
                    sourceType = "Facebook Public Post"
                )
            }
            SocialPlatform.INSTAGRAM -> {
                SocialContentMetadata(
                    platform = platform,
                    sourceUrl = cleanUrl,
                    title = "Instagram Reel / Post",
                    durationSeconds = null,
                    isPrivateContent = false,
                    sourceType = "Instagram Public Content"
                )
            }
            SocialPlatform.TIKTOK -> {
                SocialContentMetadata(
                    platform = platform,
                    sourceUrl = cleanUrl,
                    title = "",
                    durationSeconds = null,
                    isPrivateContent = false,
                    sourceType = "TikTok Public Clip"
                )
            }
            SocialPlatform.X_TWITTER -> {
                SocialContentMetadata(
                    platform = platform,
                    sourceUrl = cleanUrl,
                    title = "X (Twitter) Post",
                    durationSeconds = null,
                    isPrivateContent = false,
                    sourceType = "X Public Post"
                )
            }
            else -> {
                SocialContentMetadata(
                    platform = platform,
                    sourceUrl = cleanUrl,
                    title = "Web Link Content",
                    durationSeconds = null,
                    isPrivateContent = false,
                    sourceType = "Public Web Link"
                )
            }
        }
    }

    /**
     * This does not check that the path yields an embed, so buildInAppPreviewUrl can still return
     * null for a supported link, such as a facebook.com page that is neither a video nor a post.
     */
    fun supportsInAppPreview(url: String): Boolean {
        if (!isValidUrl(url)) return false
        return detectPlatform(url) != SocialPlatform.GENERIC
    }

    /**
     * URI(cleanUrl) below cannot throw, because isValidUrl has already parsed the same trimmed
     * string. The whole link is form-encoded so it can travel as the href parameter of the
     * Facebook plugins.
     */
    fun buildInAppPreviewUrl(url: String): String? {
        if (!supportsInAppPreview(url)) return null
        val cleanUrl: String = url.trim()
        val uri: URI = URI(cleanUrl)
        val path: String = uri.path ?: ""
        val encodedUrl: String = URLEncoder.encode(cleanUrl, "UTF-8")

        return when (detectPlatform(cleanUrl)) {
            SocialPlatform.YOUTUBE -> {
                val videoId = extractYouTubeVideoId(cleanUrl)
                if (videoId != null) {
                    "https://www.youtube-nocookie.com/embed/$videoId?playsinline=1&rel=0&enablejsapi=1"
                } else {
                    null
                }
            }
            SocialPlatform.FACEBOOK -> {
                when {
                    // A path such as /page/videos/123 matches through contains, while /reel/ and
                    // /watch must begin the path.
                    path.contains("/videos/") || path.startsWith("/reel/") || path.startsWith("/watch") -> {
                        "https://www.facebook.com/plugins/video.php?href=$encodedUrl&show_text=false&autoplay=false"
                    }
                    // Posts are tested only after the video cases, so a path containing both
                    // /videos/ and /posts/ gets the video plugin.
                    path.contains("/posts/") -> {
                        "https://www.facebook.com/plugins/post.php?href=$encodedUrl&show_text=true"
                    }
                    else -> {
                        null
                    }
                }
            }
            SocialPlatform.INSTAGRAM -> {
                val instagramMatch = "".toRegex().find(path)
                if (instagramMatch != null) {
                    val type = instagramMatch.groupValues[1]
                    val postId = instagramMatch.groupValues[2]
                    "https://www.instagram.com/$type/$postId/embed/"
                } else {
                    null
                }
            }
            SocialPlatform.TIKTOK -> {
                // find searches anywhere in the path, so /@user/video/7234567890 yields
                // 7234567890; photo posts use the same player URL.
                val tiktokMatch = "/(?:video|photo)/([0-9]+)".toRegex().find(path)
                if (tiktokMatch != null) {
                    val videoId = tiktokMatch.groupValues[1]
                    "https://www.tiktok.com/player/v1/$videoId?description=1&controls=1"
                } else {
                    null
                }
            }
            SocialPlatform.X_TWITTER -> {
                // For /user/status/12345/photo/1, the digits right after /status/ are taken,
                // giving 12345; the username in the path is not used.
                val xMatch = "/status/([0-9]+)".toRegex().find(path)
                if (xMatch != null) {
                    val tweetId = xMatch.groupValues[1]
                    "https://platform.twitter.com/embed/Tweet.html?id=$tweetId"
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }
}
