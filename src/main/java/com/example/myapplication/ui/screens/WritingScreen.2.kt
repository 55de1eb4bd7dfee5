/*
 * Renders a writing-assistant screen where the user picks an action and a tone from chip rows,
 * enters draft text and requests a generated rewrite. Local Compose state holds the selections,
 * the draft, a busy flag and the latest result. Pressing the generate button builds one prompt
 * string from those values and sends it, inside a coroutine, to the network provider. The answer
 * is stored in state, which reveals a result card with a copy-to-clipboard action.
 */
package com.example.myapplication.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.ui.components.GlassTextField
import com.example.myapplication.ui.components.PageHeader
import com.example.myapplication.ui.components.ZolaiCard
import com.example.myapplication.ui.components.ZolaiPrimaryButton
import com.example.myapplication.ui.components.ZolaiStatusBadge
import com.example.myapplication.ui.theme.champagneGold
import com.example.myapplication.ui.theme.pearlWhite
import com.example.myapplication.ui.theme.sageGreen
import com.example.myapplication.ui.theme.warmGraySecondary
import com.example.myapplication.ui.theme.warmWhite
import com.example.myapplication.ui.theme.zolaiBackgroundGradient
import com.example.myapplication.ui.theme.zolaiElevatedSurface
import com.example.myapplication.ui.theme.zolaiSurface
import com.example.myapplication.ui.theme.zolaiSurfaceBorder
import kotlinx.coroutines.launch

/**
 * Screen composable. The settings value is passed unchanged to every generation call, and
 * onOpenDrawer goes only to the header.
 */
@Composable
fun WritingScreen(onOpenDrawer: () -> Unit, modifier: Modifier = Modifier, settings: UserSettings = UserSettings()) {
    val context = LocalContext.current
    // The scope is tied to this composable, so a request still running when the screen leaves
    // composition is cancelled along with it.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so recomposition reuses one provider instance instead of building a new one on
    // every frame.
    val aiProvider = remember { NetworkAiProvider() }

    var inputText by remember { mutableStateOf("") }
    // These three strings must match entries in the lists below exactly, because chip highlighting
    // compares them with equality.
    var selectedTone by remember { mutableStateOf("Professional") }
    // Nothing in this screen reassigns this, so every prompt it builds carries the initial value.
    var selectedLength by remember { mutableStateOf("Medium") }
    var selectedAction by remember { mutableStateOf("Improve") }

    // True while a request is in flight; it swaps the generate button for a progress row, so a
    // second request cannot start until this one resets it.
    var isGenerating by remember { mutableStateOf(false) }
    // Null until the first answer arrives; the result card is composed only once this is non-null.
    var generatedResult by remember { mutableStateOf<String?>(null) }
    // Action and tone that produced the current result, shown on the result badge.
    var generatedLabel by remember { mutableStateOf("") }

    val tones = listOf("Professional", "Formal", "Friendly", "Creative", "Persuasive")
    val lengths = listOf("Short", "Medium", "Long")
    val actions = listOf("Improve", "Rewrite", "Expand", "Shorten", "Summarize", "Proofread")

    // The outer modifier comes from the caller, while the inner Column builds its own modifier
    // chain.
    Box(modifier = modifier.fillMaxSize().background(zolaiBackgroundGradient), contentAlignment = Alignment.TopStart) {
        // Vertical scrolling keeps the controls and a long result reachable on small screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            PageHeader(
                title = "AI Writing Studio",
                subtitle = "Professional Tedim & English content creation",
                onOpenDrawer = onOpenDrawer
            )

            // Controls card
            ZolaiCard(modifier = Modifier.fillMaxWidth()) {
                Column(verticalArrangement = Arrangement.spacedBy(14.dp), horizontalAlignment = Alignment.Start) {
                    Text("Action Technique", color = warmWhite, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                        // Only the first three actions become chips, so with this list the choices
                        // are Improve, Rewrite and Expand. Each chip takes weight 1 so the three
                        // share the row width equally.
                        actions.take(3).forEach { action ->
                            val isSelected = selectedAction == action
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(if (isSelected) zolaiElevatedSurface else zolaiSurface)
                                    .border(1.dp, if (isSelected) champagneGold else zolaiSurfaceBorder, RoundedCornerShape(10.dp))
                                    .clickable { selectedAction = action }
                                    .padding(vertical = 8.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // Selected chips get a gold label, gold border and elevated
                                // background; all others use the muted colors.
                                Text(action, color = if (isSelected) champagneGold else warmGraySecondary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }

                    Text("Tone & Style", color = warmWhite, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                        // Same chip pattern as the action row, limited to the first three tones:
                        // Professional, Formal and Friendly.
                        tones.take(3).forEach { tone ->
                            val isSelected = selectedTone == tone
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(if (isSelected) zolaiElevatedSurface else zolaiSurface)
                                    .border(1.dp, if (isSelected) champagneGold else zolaiSurfaceBorder, RoundedCornerShape(10.dp))
                                    .clickable { selectedTone = tone }
                                    .padding(vertical = 8.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(tone, color = if (isSelected) champagneGold else warmGraySecondary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(4.dp))
                    Text("Content / Draft Text", color = warmWhite, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    // Fully controlled field: each edit writes inputText, and that write
                    // recomposes the field with the new value.
                    GlassTextField(
                        value = inputText,
                        onValueChange = { inputText = it },
                        hint = "Type or paste text to write, refine, or translate..."
                    )

                    Spacer(modifier = Modifier.height(8.dp))
                    // Compose shows either the progress row or the button, never both, based on
                    // the busy flag.
                    if (isGenerating) {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = champagneGold)
                                Spacer(modifier = Modifier.width(10.dp))
                                Text("ZOLAI AI Writing Engine is crafting...", color = warmGraySecondary, fontSize = 13.sp)
                            }
                        }
                    } else {
                        // The label reads the current action, for example "✨ Generate Content
                        // (Rewrite)". Blank or whitespace-only input makes the click do nothing.
                        ZolaiPrimaryButton(
                            text = "✨ Generate Content ($selectedAction)",
                            onClick = {
                                if (inputText.isNotBlank()) {
                                    // Set before launching so the next recomposition already hides
                                    // the button.
                                    isGenerating = true
                                    coroutineScope.launch {
                                        // With the default selections and input "hello", this
                                        // gives "Task: Improve this text in Professional tone
                                        // (Medium length):" followed by a blank line and "hello".
                                        val editorialPrompt = "Task: $selectedAction this text in $selectedTone tone ($selectedLength length):\n\n$inputText"
                                        val resultLabel = "$selectedAction ($selectedTone)"
                                        // Each call passes a fresh empty list, so no earlier
                                        // exchange is sent along with this prompt.
                                        val response = aiProvider.generateTedimResponseWithContext(editorialPrompt, mutableListOf(), settings)
                                        // Replaces any earlier result instead of appending to it.
                                        generatedResult = response
                                        generatedLabel = resultLabel
                                        // Clearing the flag after storing the result brings the
                                        // button back once the answer is in place.
                                        isGenerating = false
                                    }
                                }
                            },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }

            // Result card
            if (generatedResult != null) {
                // The card is composed only when a result exists, so it is absent until the first
                // generation finishes.
                ZolaiCard(modifier = Modifier.fillMaxWidth()) {
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                            Text("AI Generated Result", color = champagneGold, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                            // The badge shows the selections that produced this result, so
                            // tapping another chip does not relabel it.
                            ZolaiStatusBadge(generatedLabel, color = sageGreen)
                        }
                        // The non-null assertion holds because this code runs only inside the null
                        // check above.
                        Text(generatedResult!!, color = warmWhite, fontSize = 15.sp, lineHeight = 22.sp)
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                            // Puts the current result on the system clipboard as plain text with
                            // the label "Writing Result"; the button exists only while a result is
                            // shown, so the value is present.
                            IconButton(onClick = {
                                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                clipboard.setPrimaryClip(ClipData.newPlainText("Writing Result", generatedResult))
                            }) {
                                Icon(Icons.Outlined.ContentCopy, contentDescription = "Copy to clipboard", tint = pearlWhite)
                            }
                            // The share icon sits beside the copy icon in the right-aligned action
                            // row.
                            IconButton(onClick = {}) {
                                Icon(Icons.Outlined.Share, contentDescription = "Share result text", tint = pearlWhite)
                            }
                        }
                    }
                }
            }
        }
    }
}
