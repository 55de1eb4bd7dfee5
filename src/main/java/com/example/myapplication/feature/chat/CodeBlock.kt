/*
 * Renders a chat markdown code block as a dark rounded card: a header row with the language label
 * and action buttons, then a horizontally scrolling monospace body coloured by a regex tokenizer.
 * The highlighted text is rebuilt only when the code or language changes, and the preview flag
 * lives in saveable state so an open HTML dialog survives recreation. Saving writes the code to a
 * cache file first, then hands that path to Saver.saveToDownloads. Share and copy receive the raw
 * code, not the styled text.
 */
package com.example.myapplication.feature.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Close
import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import java.io.File

// Syntax-highlighted code block with copy / share / save, and an HTML live preview.
private val CodeShape = RoundedCornerShape(24.dp)
internal val CodeText = Color(0xFFECEDEF)
private val CodeMuted = Color(0xFF9A9DA6)

/** language tag → extension, for the save action. */
private val CODE_EXT = mapOf(
    "kotlin" to "kt", "kt" to "kt", "kts" to "kts", "java" to "java", "xml" to "xml",
    "python" to "py", "py" to "py", "javascript" to "js", "js" to "js",
    "typescript" to "ts", "ts" to "ts", "tsx" to "tsx", "jsx" to "jsx",
    "html" to "html", "css" to "css", "json" to "json", "bash" to "sh", "sh" to "sh", "shell" to "sh",
    "yaml" to "yaml", "yml" to "yaml", "sql" to "sql", "dart" to "dart", "swift" to "swift",
    "php" to "php", "c" to "c", "cpp" to "cpp", "csharp" to "cs", "go" to "go", "rust" to "rs",
    "ruby" to "rb", "gradle" to "gradle", "groovy" to "gradle", "markdown" to "md", "md" to "md",
    "srt" to "srt", "vtt" to "vtt", "csv" to "csv", "toml" to "toml", "properties" to "properties",
)

/** One small keyword set for highlighting, shared across languages. */
private val KEYWORDS = setOf(
    "fun", "val", "var", "class", "object", "interface", "if", "else", "when", "for", "while", "return", "import",
    "package", "function", "const", "let", "new", "this", "true", "false", "null", "def", "in", "is", "as", "from",
    "public", "private", "static", "void", "int", "string", "async", "await", "try", "catch", "throw", "export",
    "default", "None", "True", "False",
)
/**
 * Alternatives are tried left to right at each position, in this order: HTML comments, block
 * comments, line comments, hash comments, double- and single-quoted strings with backslash
 * escapes, tag openers, numbers, and identifiers. A hash comment must run to a newline or the end
 * of the text without a brace, so a CSS line like "#main {" fails here. Text that matches nothing
 * is copied through unstyled.
 */
private val TOKEN = Regex(
    """(<!--[\s\S]*?-->|/\*[\s\S]*?\*/|//[^\n]*|#[^\n{]*(?=\n|${'$'})|"(?:\\.|[^"\\])*"|'(?:\\.|[^'\\])*'|</?[A-Za-z][\w-]*|\b\d+(?:\.\d+)?\b|\b[A-Za-z_]\w*\b)"""
)

@Composable
fun CodeBlock(block: MdBlock.Code) {
    val context = LocalContext.current
    // Saveable so an open preview dialog is restored after a configuration change.
    var preview by rememberSaveable { mutableStateOf(false) }

    // Lowercased only for matching; the header label shows the original casing, or "code" when the
    // tag is blank.
    val lang = block.language.lowercase()

    // Keyed on both inputs, so new content, such as a block that is still growing, is highlighted
    // again.
    val code = remember(block.code, lang) { highlight(block.code, lang) }

    val isDark = ZolaiColors.dark
    // In dark theme the card gets an outline; in light theme the border is transparent, leaving
    // only the near-black fill.
    val codeBg = if (isDark) Color(0xFF1A1B1E) else Color(0xFF111214)
    val internalBorder = if (isDark) ZolaiColors.outline else Color.Transparent
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(codeBg, CodeShape)
            .border(1.dp, internalBorder, CodeShape)
            .padding(start = 18.dp, end = 6.dp, top = 4.dp, bottom = 16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(block.language.ifBlank { "code" }, style = MaterialTheme.typography.labelLarge, color = CodeMuted)
            Spacer(Modifier.weight(1f))
            // Live preview is offered only for html or htm tags.
            if (lang == "html" || lang == "htm") {
                IconButton(onClick = { preview = true }) { Icon(Icons.Filled.PlayArrow, "Preview", tint = CodeMuted) }
            }
            IconButton(onClick = { saveCode(context, block) }) { Icon(Icons.Filled.FileDownload, tr("Save"), tint = CodeMuted) }
            IconButton(onClick = { share(context, block.code) }) { Icon(Icons.Filled.Share, "Share", tint = CodeMuted) }
            IconButton(onClick = { copy(context, block.code) }) { Icon(Icons.Filled.ContentCopy, "Copy", tint = CodeMuted) }
        }
        // Scrolls sideways instead of wrapping, so code lines keep their layout; the end padding
        // keeps the last character off the card edge.
        Text(
            code,
            color = CodeText,
            fontFamily = FontFamily.Monospace,
            fontSize = 13.sp,
            lineHeight = 20.sp,
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(end = 12.dp),
        )
    }
    // Drawn outside the card; dismissing resets the flag, which removes the dialog.
    if (preview) HtmlPreview(block.code, onDismiss = { preview = false })
}

/** Full-screen-ish WebView preview of HTML code, rendered in a dialog with a close button. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun HtmlPreview(html: String, onDismiss: () -> Unit) {
    // Opting out of the platform width and decor fitting lets the dialog cover the screen, while
    // statusBarsPadding keeps the content clear of the status bar.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        Box(Modifier.fillMaxSize().background(Color.White)) {
            // The factory runs only when the view is first created, so the page loads once each
            // time the dialog opens.
            AndroidView(
                factory = { ctx ->
                    WebView(ctx).apply {
                        // Scripts in the previewed page can run, but the WebView cannot read local
                        // files or content providers.
                        settings.javaScriptEnabled = true
                        settings.allowFileAccess = false
                        settings.allowContentAccess = false
                        loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                    }
                },
                modifier = Modifier.fillMaxSize().statusBarsPadding(),
            )
            // Floats over the page in the top-end corner on a translucent dark circle, so it stays
            // visible on any page colour.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(8.dp)
                    .background(Color(0xCC111214), CircleShape),
            ) { Icon(androidx.compose.material.icons.Icons.Filled.Close, tr("Close"), tint = Color.White) }
        }
    }
}

/** Very small tokenizer-based syntax highlighter: strings, comments, numbers, keywords, HTML tags. */
private fun highlight(code: String, lang: String): AnnotatedString = buildAnnotatedString {
    val isHtml = lang == "html"
    val stringColor = SpanStyle(color = Color(0xFF98C379))
    val numberColor = SpanStyle(color = Color(0xFFD19A66))
    val keywordColor = SpanStyle(color = Color(0xFFC678DD))
    val commentColor = SpanStyle(color = Color(0xFF7F848E))
    val tagColor = SpanStyle(color = Color(0xFF61AFEF))
    // Cursor marks the end of the last appended token; the gaps between matches are appended as
    // plain text, so the result has exactly the input's characters.
    var cursor = 0
    for (m in TOKEN.findAll(code)) {
        append(code.substring(cursor, m.range.first))
        val tok = m.value
        // The first matching case wins, so comment openers are checked before the generic "<" tag
        // test. For example, "val x = 42 // n" gives keyword "val", plain "x", number "42" and
        // comment "// n".
        val style = when {
            tok.startsWith("<!--") || tok.startsWith("/*") || tok.startsWith("//") -> commentColor
            // In HTML and CSS, "#" begins ids and colours rather than comments, so those tokens
            // are left unstyled.
            tok.startsWith("#") && !isHtml && lang != "css" -> commentColor
            tok.startsWith("\"") || tok.startsWith("'") -> stringColor
            tok.startsWith("<") -> tagColor
            // Every alternative matches at least one character, so tok[0] always exists.
            tok[0].isDigit() -> numberColor
            // Keyword lookup is case-sensitive: "None" is coloured but "none" is not.
            tok in KEYWORDS -> keywordColor
            else -> null
        }
        if (style != null) { pushStyle(style); append(tok); pop() } else append(tok)
        // range.last is inclusive, so the next gap starts one character later.
        cursor = m.range.last + 1
    }
    // Appends any text after the final token.
    append(code.substring(cursor))
}

/** Write the code to cache and push it into Downloads via the shared [Saver]. */
private fun saveCode(context: Context, block: MdBlock.Code) {
    val lang = block.language.lowercase().trim()
    // Unknown or blank tags fall back to a .txt file.
    val ext = CODE_EXT[lang] ?: "txt"
    val prefix = if (lang == "srt" || lang == "vtt") "Subtitles" else "Zolai_GPT_code"
    val dir = File(context.cacheDir, "exports").apply { mkdirs() }
    // The timestamp is in whole seconds, so two saves of the same kind within one second write the
    // same file name, and the second overwrites the first in the cache.
    val file = File(dir, "${prefix}_${System.currentTimeMillis() / 1000}.$ext")
    file.writeText(block.code)
    // Picks the MIME type from the resolved extension; every extension not listed here is saved as
    // text/plain.
    val mime = when (ext) {
        "csv" -> "text/csv"
        "srt" -> "application/x-subrip"
        "vtt" -> "text/vtt"
        "html" -> "text/html"
        "json" -> "application/json"
        else -> "text/plain"
    }
    // A null result is treated as failure and shows the error toast instead of the file name.
    val saved = Saver.saveToDownloads(context, file.absolutePath, mime)
    val msg = if (saved != null) tr("Saved to Downloads") + ": ${file.name}" else tr("Could not save the file")
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
