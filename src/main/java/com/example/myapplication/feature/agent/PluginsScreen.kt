/*
 * Renders the plugin market screen from PluginsViewModel state: the plugin list, loading flag,
 * error, saved settings and linked accounts are collected as Compose state, so any change rebuilds
 * the lazy list. Enabled ids are recomputed from the model whenever saved or plugins change. Each
 * row's control is chosen from the plugin's kind, its ready flag and whether a linked provider
 * reports connected. Clicks go back to the model through toggle, connect, toggleAccount and
 * disconnect, and account flows also receive openUrl. A coroutine polls refreshLinks so link
 * status stays current while the screen is shown, and PluginIcon draws each logo or its colored
 * letter fallback.
 */
package com.example.myapplication.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiPlugin
import kotlinx.coroutines.delay

/**
 * The plugin market: a search field, the installed plugins, popular and new plugins and the rest
 * grouped by category, each with its add/connect control.
 */
@Composable
fun PluginsScreen(onBack: () -> Unit, openUrl: (String) -> Unit = {}, model: PluginsViewModel = hiltViewModel()) {
    val plugins by model.plugins.collectAsState()
    val loading by model.loading.collectAsState()
    val error by model.error.collectAsState()
    val saved by model.saved.collectAsState()
    // The search text lives only in this composition: plain remember loses it on a configuration
    // change or when the screen leaves composition, which brings back the full market view.
    var query by remember { mutableStateOf("") }
    val context = LocalContext.current
    // Plugin ids already enabled on the agent — drives the "on" state of each card.
    val enabled = remember(saved, plugins) { model.enabled() }
    val links by model.links.collectAsState()
    // Re-poll connected accounts every 5 seconds while this screen is open.
    LaunchedEffect(Unit) {
        while (true) {
            delay(5000)
            model.refreshLinks()
        }
    }

    // Any kind other than "data" or "account", including an empty string, gets the "Opens the app"
    // label. The chosen phrase is passed through tr.
    fun kindLabel(kind: String): String = tr(
        when (kind) {
            "data" -> "Live data"
            "account" -> "Your account"
            else -> "Opens the app"
        },
    )

    Column(
        Modifier.fillMaxSize().background(ZolaiColors.background).statusBarsPadding(),
    ) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Text("‹") }
            Text(tr("Plugins"), style = MaterialTheme.typography.titleLarge)
        }

        // weight(1f) makes the list take the height left under the header row, so the back button
        // stays fixed while the list scrolls.
        LazyColumn(
            Modifier.fillMaxSize().weight(1f),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        ) {
            // A titled group of plugin rows; skipped when there is nothing to show.
            fun section(title: String, list: List<ApiPlugin>) {
                // Returning before any item is added means an empty group leaves no orphan header.
                if (list.isEmpty()) return
                // Item keys must be unique across the whole LazyColumn. Headers get an "h-"
                // prefix, and row keys include the section title. A plugin that is both popular
                // and new therefore appears in two rows with distinct keys, "Popular-7" and "New &
                // noteworthy-7".
                item(key = "h-$title") {
                    Text(
                        title,
                        modifier = Modifier.padding(top = 18.dp, bottom = 4.dp),
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
                items(list, key = { "$title-${it.id}" }) { p ->
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        PluginIcon(p)
                        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                            Text(p.name, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
                            Text(
                                tr(p.blurb) + " · " + kindLabel(p.kind),
                                color = ZolaiColors.textMuted,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // on drives both the filled or outlined look of the pill and the label
                        // text.
                        val on = enabled.contains(p.id)
                        // If more than one link lists this plugin id, the first one in links
                        // decides the connection state and the account name.
                        val provider = links.firstOrNull { p.id in it.plugins }
                        when {
                            // The branch order matters. An account plugin that is not ready shows
                            // "Soon" whatever its link state. A ready one with no connected
                            // provider offers Connect. Only a ready, connected one reaches the
                            // toggle-plus-disconnect branch. Every other kind falls through to the
                            // plain Add toggle.
                            p.kind == "account" && !p.ready ->
                                Text(tr("Soon"), color = ZolaiColors.textMuted, style = MaterialTheme.typography.labelMedium)
                            // A null provider means no link lists this plugin's id; that case is
                            // treated the same as a link that reports not connected.
                            p.kind == "account" && (provider == null || !provider.connected) ->
                                Text(
                                    tr("Connect"),
                                    color = ZolaiColors.onAccent,
                                    style = MaterialTheme.typography.labelLarge,
                                    modifier = Modifier.clip(CircleShape).background(ZolaiColors.accent)
                                        .clickable { model.account(p, openUrl) }
                                        .padding(horizontal = 12.dp, vertical = 6.dp),
                                )
                            // Reaching this branch implies p.ready is true and provider is
                            // non-null and connected, so the account text below comes from a real
                            // link.
                            p.kind == "account" ->
                                Column(horizontalAlignment = Alignment.End) {
                                    Text(
                                        if (on) "✓ " + tr("On") else tr("Off"),
                                        color = if (on) ZolaiColors.onAccent else MaterialTheme.colorScheme.onSurface,
                                        style = MaterialTheme.typography.labelLarge,
                                        modifier = Modifier.clip(CircleShape)
                                            .then(
                                                if (on) Modifier.background(ZolaiColors.accent)
                                                else Modifier.border(1.dp, ZolaiColors.outline, CircleShape),
                                            )
                                            .clickable { model.account(p, openUrl) }
                                            .padding(horizontal = 12.dp, vertical = 6.dp),
                                    )
                                    // The linked account name, or "Disconnect" when it has none.
                                    Text(
                                        (provider?.account ?: "").ifBlank { tr("Disconnect") },
                                        color = ZolaiColors.textMuted,
                                        style = MaterialTheme.typography.labelSmall,
                                        modifier = Modifier.padding(top = 2.dp).clickable { model.account(p, openUrl, disconnect = true) },
                                    )
                                }
                            else ->
                                Text(
                                    if (on) "✓ " + tr("Added") else "+ " + tr("Add"),
                                    color = if (on) ZolaiColors.onAccent else MaterialTheme.colorScheme.onSurface,
                                    style = MaterialTheme.typography.labelLarge,
                                    modifier = Modifier.clip(CircleShape)
                                        .then(
                                            if (on) Modifier.background(ZolaiColors.accent)
                                            else Modifier.border(1.dp, ZolaiColors.outline, CircleShape),
                                        )
                                        .clickable { model.toggle(p) }
                                        .padding(horizontal = 12.dp, vertical = 6.dp),
                                )
                        }
                    }
                }
            }

            item {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Search plugins") },
                    leadingIcon = { Text("⌕") },
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp),
                )
            }
            // The error and loading rows are independent, so both can show at once. The sections
            // below still render whatever plugins currently holds, which may be an earlier list.
            if (error != null) {
                item {
                    Text(
                        "Couldn't reach the plugin market.",
                        modifier = Modifier.padding(vertical = 12.dp),
                    )
                }
            }
            if (loading) {
                item {
                    Text(
                        "Loading…",
                        modifier = Modifier.padding(vertical = 12.dp),
                    )
                }
            }
            // Searching trims and lowercases the query, then looks for it in "name blurb
            // category", also lowercased. For example, "  Maps " becomes "maps" and matches a
            // plugin named "Maps Pro". The untranslated blurb is searched, not the tr text shown
            // in the row.
            val q = query.trim().lowercase()
            if (q.isNotEmpty()) {
                // While a query is present, only the Results group is built. The Installed strip,
                // Popular, New and the category groups are all hidden.
                section(tr("Results"), plugins.filter { "${it.name} ${it.blurb} ${it.category}".lowercase().contains(q) })
            } else if (plugins.isNotEmpty()) {
                // The strip keeps the order of plugins. Enabled ids with no matching plugin in the
                // list simply do not appear.
                val enabledList = plugins.filter { enabled.contains(it.id) }
                if (enabledList.isNotEmpty()) {
                    item(key = "installed") {
                        Column {
                            Text(
                                tr("Installed"),
                                modifier = Modifier.padding(top = 18.dp, bottom = 8.dp),
                                style = MaterialTheme.typography.titleSmall,
                            )
                            // A horizontal LazyRow can sit inside the vertical LazyColumn because
                            // their scroll directions differ.
                            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                items(enabledList, key = { it.id }) { PluginIcon(it, 42) }
                            }
                        }
                    }
                }
                // Popular and New both ignore category, so a plugin flagged as both shows in both
                // groups.
                section(tr("Popular"), plugins.filter { it.popular })
                section(tr("New & noteworthy"), plugins.filter { it.isNew })
                // Categories appear in first-seen order through distinct. Each category group
                // drops popular and new plugins, so a plain plugin appears exactly once. A
                // category whose plugins are all popular or new gets no header, because section
                // skips empty lists.
                plugins.map { it.category }.distinct().forEach { cat ->
                    section(cat, plugins.filter { it.category == cat && !it.popular && !it.isNew })
                }
                item { Spacer(Modifier.height(8.dp)) }
            }
            // This bottom spacer is added in every state, including search and an empty list.
            item { Spacer(Modifier.height(24.dp)) }
        }
    }
}

/**
 * The plugin's logo on a white tile, or its letter mark on the plugin's color when there is no logo
 * or the logo fails to load.
 */
@Composable
fun PluginIcon(p: ApiPlugin, size: Int = 42) {
    // The corner radius scales with the tile. At the default size of 42 it is 42 × 0.28 = 11.76
    // dp.
    val tile = RoundedCornerShape((size * 0.28f).dp)
    val logo = p.logo
    // The broken flag is keyed on the logo value, so a new logo URL gets a fresh load attempt.
    // When onError sets it to true, the next recomposition switches to the letter tile.
    val broken = remember(p.logo) { mutableStateOf(false) }
    // Checking the local copy lets one null test cover both the null and the failed-load cases
    // before the logo branch is chosen.
    if (logo != null && !broken.value) {
        Box(
            modifier = Modifier.size(size.dp).clip(tile).background(Color.White).border(1.dp, ZolaiColors.outline.copy(alpha = 0.5f), tile),
            contentAlignment = Alignment.Center,
        ) {
            // The image is drawn at 70% of the tile, 29.4 dp for a 42 dp tile. ContentScale.Fit
            // keeps the whole logo visible inside that box.
            AsyncImage(
                model = p.logo,
                contentDescription = p.name,
                modifier = Modifier.size((size * 0.7f).dp),
                onError = { broken.value = true },
                contentScale = ContentScale.Fit,
            )
        }
    } else {
        Box(modifier = Modifier.size(size.dp).clip(tile).background(colorOf(p.color)), contentAlignment = Alignment.Center) {
            // The letter mark's font scales with the tile, 42 × 0.33 = 13.86 sp at the default
            // size. maxLines = 1 keeps a longer mark on a single line.
            Text(p.mark, color = Color.White, fontSize = (size * 0.33f).sp, fontWeight = FontWeight.Bold, maxLines = 1)
        }
    }
}

/**
 * parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws on text it cannot read.
 * Any failure falls back to a fixed opaque gray, so a bad color string never breaks the tile.
 */
private fun colorOf(hex: String): Color =
    try { Color(android.graphics.Color.parseColor(hex)) } catch (_: Throwable) { Color(0xFF444444) }
