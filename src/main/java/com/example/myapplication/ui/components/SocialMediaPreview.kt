/*
 * Renders an in-app preview card for a social media post and, only after the user taps to load it,
 * plays the post inside a WebView that hosts the platform's embed in an iframe. SocialMediaPreview
 * turns the shared link into an embed URL and owns the playing and error state. It builds one
 * EmbedPlayer per URL. EmbedPlayer writes a local HTML page whose script keeps window.zolaiState
 * up to date, polls that object every 250 ms to send position and errors upward, pauses on
 * lifecycle stop and destroys the WebView when it leaves composition.
 */
package com.example.myapplication.ui.components

import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.graphics.Color as AndroidColor
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.example.myapplication.data.models.SocialPlatform
import com.example.myapplication.data.services.SocialUrlParser
import kotlinx.coroutines.delay
import org.json.JSONObject
import org.json.JSONTokener
import java.net.URLEncoder

/**
 * Shows text in a full-width dark rounded band with white text; the preview card uses it under the
 * player when a caption is not blank.
 */
@Composable
fun CaptionBand(text: String) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = Color(0xFF17191D),
        contentColor = Color.White
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            fontSize = 16.sp,
            lineHeight = 25.sp,
        )
    }
}

/**
 * Hosts one embed in a WebView and reports playback position in milliseconds, or null when the
 * page gives none. It also passes user-facing error messages to the caller through onError.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun EmbedPlayer(
    url: String,
    platform: SocialPlatform,
    onPosition: (Long?) -> Unit,
    onError: (String) -> Unit
) {
    // Holds the WebView that the factory creates; setting it restarts the polling effect, and
    // clearing it in onDispose ends that loop.
    var webView by remember { mutableStateOf<WebView?>(null) }
    // The polling loop, lifecycle observer and WebViewClient outlive one composition, so they read
    // the callbacks through updated state rather than calling stale lambdas.
    val onPositionState = rememberUpdatedState(onPosition)
    val onErrorState = rememberUpdatedState(onError)
    // Use the backend origin as the HTTPS embed origin.
    val embedOrigin = remember { "https://${Uri.parse("https://backend-service.example/v1").authority}" }

    // Starts again when the factory assigns webView; while the value is null the loop body never
    // runs.
    LaunchedEffect(webView) {
        // Poll the page's player state for errors and the playback position.
        while (webView != null) {
            // evaluateJavascript returns its result JSON-encoded, so the stringified state arrives
            // as a quoted JSON string. nextValue unwraps it to text such as {"time":12.5}, which
            // JSONObject then parses. Any other result makes the parse throw, and runCatching
            // skips that tick.
            webView?.evaluateJavascript("JSON.stringify(window.zolaiState || {})") { value ->
                runCatching {
                    val state = JSONObject(JSONTokener(value).nextValue().toString())
                    if (state.optBoolean("error")) onErrorState.value(
                        "The platform could not play this content here. Use a local video or open the source."
                    )
                    // Seconds become milliseconds: a time of 12.5 gives 12500, and a state without
                    // a time key is reported as null.
                    onPositionState.value(if (state.has("time")) (state.getDouble("time") * 1000).toLong() else null)
                }
            }
            delay(250)
        }
    }

    val context = LocalContext.current
    DisposableEffect(Unit) {
        // Walks the ContextWrapper chain from the composition context to the first LifecycleOwner;
        // if there is none, no observer is attached and the WebView is never paused on stop.
        val owner = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<LifecycleOwner>()
            .firstOrNull()
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                // The page's pause hook runs before WebView.onPause so the media itself stops. The
                // script's guard turns this into a no-op on pages that define no hook.
                webView?.evaluateJavascript("if(window.zolaiPause)window.zolaiPause();", null)
                webView?.onPause()
            } else if (event == Lifecycle.Event.ON_START) {
                webView?.onResume()
            }
        }
        owner?.lifecycle?.addObserver(observer)
        // The observer is removed first so that lifecycle events cannot reach a WebView that is
        // being destroyed.
        onDispose {
            owner?.lifecycle?.removeObserver(observer)
            webView?.apply {
                stopLoading()
                // Prevent an embedded provider from continuing after its Compose
                // player leaves composition, then release its resources.
                loadUrl("about:blank")
                removeAllViews()
                destroy()
            }
            // Clearing the state restarts the LaunchedEffect with null, which ends the polling
            // loop.
            webView = null
        }
    }

    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                // Storing the instance here starts polling and lets the lifecycle observer and the
                // dispose code reach this WebView.
                webView = this
                setBackgroundColor(AndroidColor.BLACK)
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Local file and content-provider access are off, and the HTTPS base page may not
                // load plain HTTP subresources.
                settings.allowFileAccess = false
                settings.allowContentAccess = false
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                // Playback needs a tap inside the embed, and script-opened popups or extra windows
                // are refused.
                settings.mediaPlaybackRequiresUserGesture = true
                settings.javaScriptCanOpenWindowsAutomatically = false
                settings.setSupportMultipleWindows(false)
                webChromeClient = WebChromeClient()
                webViewClient = object : WebViewClient() {
                    override fun onReceivedError(
                        view: WebView,
                        request: WebResourceRequest,
                        error: WebResourceError
                    ) {
                        // Only a failure of the hosting page itself is reported; a failing
                        // subresource inside the embed does not stop playback.
                        if (request.isForMainFrame) onErrorState.value(
                            "Media could not load. Check your connection or use a local video."
                        )
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                    ): Boolean {
                        val nested = request.url
                        val path = nested.path.orEmpty().lowercase()
                        // A navigation passes when it uses HTTPS and its lowercased path contains
                        // none of login, signin or accounts. For example, /Accounts/x fails
                        // because the path is lowercased first.
                        val trusted = nested.scheme == "https" &&
                            !path.contains("login") && !path.contains("signin") && !path.contains("accounts")
                        // Permit HTTPS subframe navigations, but never allow
                        // the embed to navigate this app WebView itself or
                        // open a sign-in page.
                        return if ((trusted && !request.isForMainFrame)) {
                            false
                        } else {
                            // An HTTPS main-frame navigation that passes the check is blocked
                            // silently; only navigations that fail the check raise an error
                            // message.
                            if (!trusted) onErrorState.value(
                                "This content requires the source platform. Choose a public embed or a local video."
                            )
                            true
                        }
                    }
                }
                // For YouTube, the page origin is appended as a parameter that starts with '&', so
                // the preview URL must already carry a query string.
                val embedUrl = if (platform == SocialPlatform.YOUTUBE)
                    "$url&origin=${URLEncoder.encode(embedOrigin, "UTF-8")}" else url
                // Escapes the URL for the double-quoted src attribute: a&b becomes a&amp;b and a
                // quote becomes &quot;, so the value cannot end the attribute early.
                val source = embedUrl.replace("&", "&amp;").replace("\"", "&quot;")
                // This bridge script writes time and error into window.zolaiState and defines
                // window.zolaiPause. Other platforms get no script, so polling always sees an
                // empty object, the position stays null and no error is raised.
                val accessReadyScript = when (platform) {
                    SocialPlatform.YOUTUBE -> """
                        var player;
                        function onYouTubeIframeAPIReady(){player=new YT.Player('media',{events:{onError:function(){window.zolaiState.error=true;}}});}
                        setInterval(function(){if(player&&player.getCurrentTime)window.zolaiState.time=player.getCurrentTime();},200);
                        window.zolaiPause=function(){if(player&&player.pauseVideo)player.pauseVideo();};
                        var s=document.createElement('script');s.src='https://www.youtube.com/iframe_api';document.head.appendChild(s);
                    """.trimIndent()
                    // TikTok reports through postMessage. A message counts only if it comes from
                    // the TikTok origin and from this iframe's window, and carries the
                    // x-tiktok-player flag.
                    SocialPlatform.TIKTOK -> """
                        window.addEventListener('message',function(e){
                          var f=document.getElementById('media');
                          if(e.origin!=='https://www.tiktok.com'||e.source!==f.contentWindow||!e.data||!e.data['x-tiktok-player'])return;
                          if(e.data.type==='onCurrentTime')window.zolaiState.time=e.data.value.currentTime;
                          if(e.data.type==='onPlayerError')window.zolaiState.error=true;
                        });
                        window.zolaiPause=function(){document.getElementById('media').contentWindow.postMessage({type:'pause','x-tiktok-player':true},'https://www.tiktok.com');};
                    """.trimIndent()
                    else -> ""
                }
                // The page is loaded from a string but given the embed origin as its base URL, so
                // the iframe's parent has that origin, matching the origin parameter sent to
                // YouTube. window.zolaiState exists before the bridge script runs.
                loadDataWithBaseURL(
                    "$embedOrigin/social-player",
                    """<!doctype html><html><head><meta name="viewport" content="width=device-width,initial-scale=1">
                <meta name="referrer" content="strict-origin-when-cross-origin">
                <style>html,body,iframe{margin:0;width:100%;height:100%;border:0;background:#000}</style></head>
                <body><iframe id="media" src="$source" allow="encrypted-media; picture-in-picture" title="Social media player"></iframe>
                <script>window.zolaiState={};$accessReadyScript</script></body></html>""",
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        }
    )
}

@Composable
fun SocialMediaPreview(
    url: String,
    platform: SocialPlatform,
    onOpenExternal: () -> Unit,
    modifier: Modifier = Modifier,
    caption: String = "",
    onPosition: (Long?) -> Unit = {},
) {
    val colors = MaterialTheme.colorScheme
    // Null when the link cannot become an embed; in that case the fallback text shows instead of
    // the load button.
    val embedUrl = remember(url) { SocialUrlParser.buildInAppPreviewUrl(url) }
    // Keyed on url, so a new link starts again at the load button with no earlier error carried
    // over.
    var playing by remember(url) { mutableStateOf(false) }
    var playerError by remember(url) { mutableStateOf<String?>(null) }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        color = colors.surface,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = BorderStroke(1.dp, colors.outlineVariant)
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text("Watch & translate", style = MaterialTheme.typography.titleMedium)
            Text(
                text = platform.displayName,
                style = MaterialTheme.typography.labelMedium
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (platform == SocialPlatform.YOUTUBE) 240.dp else 330.dp)
                    .background(Color.Black, RoundedCornerShape(14.dp)),
                contentAlignment = Alignment.Center
            ) {
                // Once onError sets playerError, EmbedPlayer leaves composition, its WebView is
                // destroyed, and the message is shown next to the open-source button.
                if (embedUrl != null && playerError == null) {
                    if (!playing) {
                        Button(onClick = { playing = true }) {
                            // The player is only created after an explicit user action.
                            Text("▶  Load video")
                        }
                    } else key(url) {
                        // key(url) makes a changed link build a new player and WebView rather than
                        // reuse the old one.
                        EmbedPlayer(
                            url = embedUrl,
                            platform = platform,
                            onPosition = onPosition,
                            onError = { playerError = it },
                        )
                    }
                } else {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = playerError ?: "This share link cannot play here. Use the original public video/post URL, or choose a video from your phone below.",
                            color = Color.White
                        )
                        TextButton(onClick = onOpenExternal) { Text("↗  Open source") }
                    }
                }
            }
            // A blank or whitespace-only caption shows no band at all.
            if (caption.isNotBlank()) CaptionBand(caption)
            Text(
                text = "Public embeds only. Some posts cannot play outside their platform.",
                color = colors.onSurfaceVariant,
                fontSize = 12.sp
            )
        }
    }
}
