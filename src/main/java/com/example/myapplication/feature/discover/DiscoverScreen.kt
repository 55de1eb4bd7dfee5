package com.example.myapplication.feature.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.StopCircle
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.SerifFont
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.ads.AdBanner
import com.example.myapplication.feature.chat.share
import com.example.myapplication.feature.projects.CenterBar
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.ui.glass.GlassSegmentedBar

/**
 * Category keys and display labels for the Discover feed.
 */
val DISCOVER_CATEGORIES = listOf(
    "foryou" to "For You", "top" to "Top Stories", "myanmar" to "Myanmar", "zomi" to "Zomi", "asia" to "Asia", "tech" to "Tech", "science" to "Science",
    "health" to "Health", "business" to "Business", "faith" to "Faith", "sports" to "Sports", "culture" to "Arts & Culture",
)
/**
 * This is an alternative list for the categories parameter, and its "study" key is the one that
 * matches STUDY.
 */
val BIBLE_NEWS_CATEGORIES = listOf("bible" to "Bible news", "theology" to "Theology", "study" to "Study")

/**
 * When the view model's current category equals this key, the story list is replaced by
 * StudyLibrary, so the key must appear in whichever categories list is passed in.
 */
const val STUDY = "study"

/**
 * The categories list must be non-empty, because the first-load effect calls categories.first(),
 * which throws on an empty list.
 */
@Composable
fun DiscoverScreen(onBack: () -> Unit, onAsk: (String) -> Unit, openUrl: (String) -> Unit, categories: List<Pair<String, String>> = DISCOVER_CATEGORIES, title: String = "Discover", onStudyBack: () -> Unit = {}) {
    // The view model outlives recomposition, so stories and category may already hold values from
    // an earlier visit or from another category list.
    val vm: DiscoverViewModel = hiltViewModel()
    val category by vm.category.collectAsState()
    val stories by vm.stories.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()
    val speaking by vm.speaking.collectAsState()
    val context = LocalContext.current

    // This runs once when the screen enters composition and reloads only if nothing is loaded or
    // the held category is foreign to this list. For example, if the view model holds "tech" from
    // the default feed and this screen is given BIBLE_NEWS_CATEGORIES, "tech" is not found and
    // "bible" is loaded.
    LaunchedEffect(Unit) { if (stories.isEmpty() || categories.none { it.first == category }) vm.load(categories.first().first) }

    Column(Modifier.fillMaxSize().background(ZolaiColors.background).statusBarsPadding()) {
        CenterBar(tr(title), onBack)

        // indexOfFirst gives -1 when the held category is not in this list, and coerceAtLeast(0)
        // turns that into a highlight on the first segment until the load replaces it.
        GlassSegmentedBar(
            items = categories.map { tr(it.second) },
            selected = categories.indexOfFirst { it.first == category }.coerceAtLeast(0),
            onSelect = { vm.load(categories[it].first) },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
        )

        // The full spinner appears only when there is nothing to show yet. A refresh over existing
        // stories gets the thin bar instead, and an error message appears only when no stories are
        // loaded, so existing stories stay visible after a failed load.
        when {
            loading && stories.isEmpty() -> Box(Modifier.fillMaxWidth().padding(48.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ZolaiColors.text, strokeWidth = 2.dp)
            }
            loading -> LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(2.dp).clip(RoundedCornerShape(1.dp)),
                color = ZolaiColors.text,
                trackColor = Color.Transparent,
            )
            // The non-null assertion is needed because a delegated state property cannot be
            // smart-cast, even though the branch condition has already checked error.
            error != null && stories.isEmpty() -> Text(tr(error!!), Modifier.padding(32.dp), color = ZolaiColors.textMuted)
        }

        // The study check comes before the stories check, so the library is shown for STUDY even
        // when stories are loaded.
        if (category == STUDY) {
            val plan by vm.plan.collectAsState()
            // The library is unlocked only when the plan string is exactly "PRO" or "ULTRA", and
            // any other value, including null, keeps it locked.
            StudyLibrary(
                hasAccess = plan == "PRO" || plan == "ULTRA",
                openUrl = openUrl,
                onAsk = onAsk,
                onPlans = onStudyBack,
                modifier = Modifier.weight(1f),
            )
        } else if (stories.isNotEmpty()) {
            // weight(1f) lets the list take the height left between the segmented bar and the ad
            // banner.
            LazyColumn(Modifier.weight(1f), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(28.dp)) {
                // Stories are de-duplicated by the same string that serves as the item key,
                // because LazyColumn rejects duplicate keys. The NUL separator keeps a url "a"
                // with title "bc" distinct from a url "ab" with title "c".
                val uniqueStories = stories.distinctBy { "${it.url}\u0000${it.title}" }
                items(uniqueStories, key = { "${it.url}\u0000${it.title}" }) { story ->
                    Column(Modifier.fillMaxWidth().clickable { onAsk("Tell me more about this story: ${story.title}\n${story.url}") }) {
                        // Full-width image at top.
                        if (story.image != null) {
                            // With aspectRatio(1.4f), a 350dp-wide card gets a 250dp-tall image,
                            // and the rounded clip also applies to the background shown while the
                            // image loads.
                            Box(
                                Modifier.fillMaxWidth().aspectRatio(1.4f).clip(RoundedCornerShape(24.dp)).background(ZolaiColors.surfaceHigh),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                AsyncImage(
                                    model = story.image, contentDescription = null,
                                    modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop,
                                )
                            }
                            // The spacer sits inside the image check, so cards without an image
                            // start directly at the subhead with no gap.
                            Spacer(Modifier.height(12.dp))
                        }

                        // "Trending now" subhead.
                        Text(tr("Trending now"), color = Color(0xFF1E7F6E), style = MaterialTheme.typography.labelLarge)

                        // Editorial headline in serif SemiBold.
                        Text(
                            story.title,
                            Modifier.padding(top = 4.dp),
                            fontFamily = SerifFont, fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.headlineSmall,
                        )

                        // 3-line tight summary.
                        Text(
                            story.summary,
                            Modifier.padding(top = 6.dp),
                            overflow = TextOverflow.Ellipsis, maxLines = 3,
                            style = MaterialTheme.typography.bodyLarge,
                        )

                        // Footer: time · source, then listen chip + share icon.
                        Row(Modifier.fillMaxWidth().padding(top = 8.dp), Arrangement.Start, Alignment.CenterVertically) {
                            // Blank parts are dropped before joining, so a time of "2h" with an
                            // empty source gives "2h", and both set gives "2h · Source".
                            val meta = listOf(story.`when`, story.source).filter { it.isNotBlank() }.joinToString(" · ")
                            Text(meta, Modifier.weight(1f), color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodySmall)

                            // Listen chip
                            Row(
                                Modifier.clip(CircleShape).clickable { vm.listen(story) }.padding(horizontal = 10.dp, vertical = 6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Both the icon and the label compare speaking with story.url, so
                                // only the story being read shows Stop. The tap always calls
                                // vm.listen, which makes any stop or switch decision.
                                Icon(
                                    if (speaking == story.url) Icons.Filled.StopCircle else Icons.Filled.Headphones,
                                    null, Modifier.size(20.dp),
                                )
                                Text(" " + tr(if (speaking == story.url) "Stop" else "Listen"), style = MaterialTheme.typography.labelLarge)
                            }

                            // Share icon
                            IconButton(onClick = { share(context, "${story.title}\n${story.url}") }) {
                                Icon(Icons.Outlined.Share, null)
                            }
                        }

                        // Read at source — tappable capsule.
                        Text(
                            "${tr("Read at the source")} ↗",
                            Modifier.clip(CircleShape).clickable { openUrl(story.url) }.pill(ZolaiColors.surface).padding(horizontal = 12.dp, vertical = 6.dp),
                            color = ZolaiColors.link,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
                // The footer is the last list item, and remember computes the year string once
                // while this item stays in composition.
                item {
                    Text(
                        remember { "© ${java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)} ${com.example.myapplication.BuildConfig.COMPANY_NAME}" },
                        Modifier.fillMaxWidth().padding(vertical = 24.dp),
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                        color = ZolaiColors.textMuted.copy(alpha = 0.55f),
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }

        // While loading, this spacer takes a weighted share of the leftover height, which keeps
        // AdBanner at the bottom when no list is shown.
        if (loading && category != STUDY && stories.isEmpty()) Spacer(Modifier.weight(1f))
        // The banner is the last child of the column, so it is drawn in every state of the screen.
        AdBanner()
    }
}
