/*
 * Shows a catalogue of theology study websites, split into three study-level tabs, as clickable
 * cards for the level picked in a segmented bar. The selected tab index picks a level string, and
 * that string filters the fixed site list into the lazy list. Tapping a card follows one of two
 * paths based on access: with access it opens a detail dialog that can launch the URL or send a
 * ready-made prompt to the caller, and without it a plan dialog that can route to the plans
 * screen. All navigation and network actions go through the callbacks the caller passes in.
 */
package com.example.myapplication.feature.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.ui.glass.GlassSegmentedBar
import java.net.URI

/**
 * These strings are both the tab labels and the tags in each site's levels set, so filtering
 * matches by plain string equality; a site tagged with any other spelling would appear under no
 * tab.
 */
private const val BTH = "B.Th"
private const val MA = "M.A"
private const val PHD = "PhD"

/**
 * List order is display order within each tab, and a site shows under every level in its set: with
 * these tags the B.Th tab lists 7 sites, M.A lists 18 and PhD lists 20.
 */
val STUDY_SITES: List<StudySite> = listOf(
    StudySite("BibleProject", "https://bibleproject.com",
        "Animated overviews of every book of the Bible and its big themes. A clear first step before deeper study.", setOf(BTH), "Bible overview"),
    StudySite("Bible Odyssey", "https://www.bibleodyssey.org",
        "Short articles by Bible scholars (SBL) on people, places and passages. Reliable answers to common questions.", setOf(BTH, MA), "Articles"),
    StudySite("Bible Hub", "https://biblehub.com",
        "Many translations side by side, interlinear Hebrew/Greek, Strong's numbers and classic commentaries for every verse.", setOf(BTH, MA), "Bible tools"),
    StudySite("Blue Letter Bible", "https://www.blueletterbible.org",
        "Word studies with lexicons (Strong's, Thayer, Gesenius), concordance search and commentaries.", setOf(BTH, MA), "Bible tools"),
    StudySite("NET Bible (Lumina)", "https://lumina.bible.org",
        "The NET Bible with about 60,000 translators' notes explaining Hebrew and Greek choices.", setOf(BTH, MA, PHD), "Translation notes"),
    StudySite("STEP Bible", "https://www.stepbible.org",
        "Free scholarly Bible software from Tyndale House: original texts, lexicons, morphology and word searches.", setOf(BTH, MA, PHD), "Original languages"),
    StudySite("Monergism", "https://www.monergism.com",
        "A large library of Reformed theology: classic books, sermons and articles, many free to read.", setOf(BTH, MA), "Theology library"),
    StudySite("Religion Online", "https://www.religion-online.org",
        "Full texts of books and articles by leading theologians and Bible scholars.", setOf(MA, PHD), "Theology library"),
    StudySite("BiblicalStudies.org.uk", "https://www.biblicalstudies.org.uk",
        "Thousands of free scholarly articles and out-of-print books on the Bible and theology (Sam Ellery).", setOf(MA, PHD), "Scholarly articles"),
    StudySite("Theology on the Web", "https://theologyontheweb.org.uk",
        "Free theology journals, books and articles by topic: church history, missions, theology.", setOf(MA, PHD), "Scholarly articles"),
    StudySite("Open Access Digital Theological Library", "https://oadtl.org",
        "A curated open-access library of theological books and journals, free for students and scholars.", setOf(MA, PHD), "Open-access library"),
    StudySite("Theological Commons", "https://commons.ptsem.edu",
        "Princeton Theological Seminary's digital library: over 100,000 books and journals in theology and religion.", setOf(MA, PHD), "Digital library"),
    StudySite("Bible and Interpretation", "https://bibleinterp.arizona.edu",
        "Articles by scholars on archaeology, history and current debates in biblical studies.", setOf(MA, PHD), "Scholarly articles"),
    StudySite("Perseus Digital Library", "https://www.perseus.tufts.edu",
        "Greek and Latin texts with word-by-word tools: essential for New Testament background and Greek.", setOf(MA, PHD), "Original languages"),
    StudySite("Sefaria", "https://www.sefaria.org",
        "The Hebrew Bible with Jewish commentaries, Talmud and Midrash, in Hebrew and English, all linked.", setOf(MA, PHD), "Original languages"),
    StudySite("Society of Biblical Literature (SBL)", "https://www.sbl-site.org",
        "The main society of Bible scholars: journals (JBL), the SBL style guide, conferences and research news.", setOf(MA, PHD), "Scholarly society"),
    StudySite("Google Scholar", "https://scholar.google.com",
        "Search scholarly articles, books and theses; see who cites a work and find free PDF versions.", setOf(MA, PHD), "Research search"),
    StudySite("JSTOR", "https://www.jstor.org",
        "The major archive of academic journals in religion and theology (many need a library login).", setOf(MA, PHD), "Journals"),
    StudySite("Digital Commons Network", "https://network.bepress.com",
        "Free theses, dissertations and papers from hundreds of universities, by subject.", setOf(MA, PHD), "Theses"),
    StudySite("OATD", "https://oatd.org",
        "Open Access Theses and Dissertations: millions of free theses from around the world.", setOf(PHD), "Theses"),
    StudySite("EThOS (UK PhD theses)", "https://ethos.bl.uk",
        "The British Library's index of UK doctoral theses (the service may be temporarily unavailable).", setOf(PHD), "Theses"),
    StudySite("ProQuest Dissertations & Theses", "https://www.proquest.com",
        "The largest collection of dissertations; usually through a university library subscription.", setOf(PHD), "Theses"),
    StudySite("Wheaton College PhD", "https://www.wheaton.edu/graduate-school/degrees/phd-in-biblical-theological-studies",
        "PhD in Biblical and Theological Studies at Wheaton College: program, requirements and admission.", setOf(PHD), "PhD program"),
    StudySite("Faulkner University PhD", "https://www.faulkner.edu/academics/college-of-biblical-studies/biblical-studies-degree-programs/doctor-of-philosophy-in-biblical-studies/",
        "PhD in Biblical Studies at Faulkner University: courses, format and how to apply.", setOf(PHD), "PhD program"),
    StudySite("TheologyDegree.org PhD Directory", "https://www.theologydegree.org/programs/phd/",
        "A directory of PhD programs in theology and biblical studies to compare schools.", setOf(PHD), "PhD programs")
)

// Falls back to the full URL when it has no parseable host.
private fun host(url: String): String =
    runCatching { URI(url).host }.getOrNull()?.removePrefix("www.") ?: url

/**
 * Holds no data of its own beyond UI state. Opening a page, asking for an explanation and showing
 * plans are all handed to the caller through openUrl, onAsk and onPlans.
 */
@Composable
fun StudyLibrary(
    hasAccess: Boolean,
    openUrl: (String) -> Unit,
    onAsk: (String) -> Unit,
    onPlans: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The order here fixes the tab order and the order of level tags in the detail dialog.
    val levels = listOf(BTH, MA, PHD)
    // Index into levels, starting at 0 (B.Th). rememberSaveable keeps the chosen tab across
    // configuration changes and process recreation.
    var levelIndex by rememberSaveable { mutableStateOf(0) }
    // Plain remember, so an open detail dialog or plan dialog is dropped when the activity is
    // recreated, while the tab choice survives.
    var selectedSite by remember { mutableStateOf<StudySite?>(null) }
    var showPlanDialog by remember { mutableStateOf(false) }

    // Recomputed on every recomposition from the current index, so switching tabs instantly swaps
    // the list contents.
    val sites = STUDY_SITES.filter { it.levels.contains(levels[levelIndex]) }

    Column(modifier = modifier) {
        // Selecting a segment only stores its position, and the filter above reads it back through
        // levels.
        GlassSegmentedBar(
            items = levels,
            selected = levelIndex,
            onSelect = { levelIndex = it },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)
        )
        // The hint text changes with access, so users without it see what the lock icons mean.
        Text(
            tr(if (hasAccess) "Tap a site for what it offers and how to study with it."
            else "Pro: open each site with its explanation and a study guide."),
            style = MaterialTheme.typography.bodySmall, color = ZolaiColors.textMuted,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp)
        )
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Each row is built for the filtered list only, so sites outside the current level are
            // never composed.
            items(sites) { site ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp))
                        .background(ZolaiColors.surface)
                        .clickable {
                            // This is where access is enforced: without it, a tap never selects a
                            // site and only raises the plan dialog.
                            if (hasAccess) selectedSite = site else showPlanDialog = true
                        }
                        .padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        model = "https://www.google.com/s2/favicons?sz=64&domain=${host(site.url)}",
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(ZolaiColors.surfaceHigh)
                    )
                    // weight(1f) lets the text take all the width left after the icon, so the lock
                    // icon stays at the far end.
                    Column(Modifier
                        .padding(start = 14.dp)
                        .weight(1f)) {
                        Text(site.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                        // Only the kind goes through tr. The site name and host are shown as they
                        // are, for example "Bible tools · biblehub.com".
                        Text("${tr(site.kind)} · ${host(site.url)}",
                            style = MaterialTheme.typography.bodySmall, color = ZolaiColors.textMuted)
                        // The description shows only with access and is cut to two lines here. The
                        // full text appears in the detail dialog.
                        if (hasAccess) {
                            Text(site.about, style = MaterialTheme.typography.bodyMedium, color = ZolaiColors.textMuted,
                                maxLines = 2,
                                modifier = Modifier.padding(top = 4.dp))
                        }
                    }
                    // The lock takes the place of the description as the visible sign that the
                    // card is gated.
                    if (!hasAccess) {
                        Icon(Icons.Filled.Lock, tr("Pro"), tint = ZolaiColors.textMuted, modifier = Modifier.size(20.dp))
                    }
                }
            }
        }
    }

    // The dialog lives outside the Column and appears whenever a site is selected. Both buttons
    // clear the selection before calling out, so the dialog closes even if the callback navigates
    // away. "Explain with AI" builds its prompt from the level of the tab currently selected, not
    // from all of the site's levels.
    selectedSite?.let { site ->
        AlertDialog(
            onDismissRequest = { selectedSite = null },
            confirmButton = {
                TextButton(onClick = {
                    selectedSite = null
                    openUrl(site.url)
                }) { Text("Open") }
            },
            dismissButton = {
                TextButton(onClick = {
                    selectedSite = null
                    val lvl = levels[levelIndex]
                    onAsk("I am studying theology at $lvl level. Explain how to use ${site.name} (${site.url}) for my studies: what it offers, the best features for $lvl work, and a short study plan.")
                }) { Text("Explain with AI") }
            },
            title = { Text(site.name) },
            text = {
                Column {
                    // The tags are taken in levels order, not in the order of the site's set, so
                    // NET Bible reads "B.Th · M.A · PhD · Translation notes" whatever order its
                    // set was built in.
                    Text(
                        levels.filter { site.levels.contains(it) }.joinToString(" · ") + " · " + tr(site.kind),
                        style = MaterialTheme.typography.labelLarge, color = ZolaiColors.textMuted
                    )
                    // The full description is not line-limited here, unlike the two-line preview
                    // on the card.
                    Text(site.about, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(top = 8.dp))
                }
            }
        )
    }

    // This can only be true after a tap on a card without access. "See plans" closes the dialog
    // before handing control to onPlans, and "Not now" or dismissing only closes it.
    if (showPlanDialog) {
        // The list itself stays visible to everyone. Only the actions behind each card are gated
        // by this dialog.
        AlertDialog(
            onDismissRequest = { showPlanDialog = false },
            confirmButton = {
                TextButton(onClick = { showPlanDialog = false; onPlans() }) { Text("See plans") }
            },
            dismissButton = {
                TextButton(onClick = { showPlanDialog = false }) { Text("Not now") }
            },
            title = { Text("Pro feature") },
            text = { Text("Opening each site, the guide and AI explanations is part of Pro. The library itself stays open to everyone.") }
        )
    }
}
