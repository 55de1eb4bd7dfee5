/*
 * Shows a privacy-and-terms page that explains how data is kept and sent, and offers chat deletion
 * and legal documents. PrivacyScreen holds two pieces of saveable state: which document is open
 * and whether the delete confirmation is showing. It hands PrivacySections callbacks that only
 * change that state. It then draws the document overlay or the dialog from that state. Chats are
 * deleted only from the dialog's confirm button, through the Hilt-provided view model.
 */
package com.example.myapplication.feature.more

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Policy
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.liquidAppear

/**
 * The page, the document overlay and the dialog are drawn as siblings, so the overlay and the
 * dialog sit on top of the page rather than replacing it.
 */
@Composable
fun PrivacyScreen(
    onBack: () -> Unit,
    openUrl: (String) -> Unit,
) {
    val model = hiltViewModel<MoreViewModel>()
    // rememberSaveable keeps the dialog open across configuration changes and saved-state
    // restoration.
    var showDeleteDialog by rememberSaveable { mutableStateOf(false) }
    // Key of the legal document shown over the page ("privacy" or "terms"), null when none is open
    var document by rememberSaveable { mutableStateOf<String?>(null) }
    Page("Privacy & terms", onBack) {
        PrivacySections(
            onPrivacy = { document = "privacy" },
            onTerms = { document = "terms" },
            onDelete = { showDeleteDialog = true },
            openUrl = openUrl,
        )
    }
    // With no else branch, null or any other key draws no overlay. Each overlay's close lambda
    // sets the key back to null, which removes it.
    when (document) {
        "privacy" -> LegalDocument(tr("Privacy Policy"), Legal.INSTANCE.privacy) { document = null }
        "terms" -> LegalDocument(tr("Terms of Use"), Legal.INSTANCE.terms) { document = null }
    }
    if (showDeleteDialog) AlertDialog(
        onDismissRequest = { showDeleteDialog = false },
        confirmButton = { TextButton({ model.deleteAllChats(); showDeleteDialog = false }) { Text(tr("Delete")) } },
        dismissButton = { TextButton({ showDeleteDialog = false }) { Text(tr("Cancel")) } },
        title = { Text(tr("Delete all chats?")) },
        text = { Text(tr("This removes every chat and message from this phone. It cannot be undone.")) },
        containerColor = ZolaiColors.surfaceHigh,
        modifier = Modifier.liquidAppear()
    )
}

/**
 * The ColumnScope receiver means this can only be called inside a column-scoped block, such as
 * Page's content. Its callbacks only report taps to the caller.
 */
@Composable
private fun ColumnScope.PrivacySections(
    onPrivacy: () -> Unit,
    onTerms: () -> Unit,
    onDelete: () -> Unit,
    openUrl: (String) -> Unit,
) {
    SectionTitle(tr("On this phone"))
    Card {
        Text(tr("Your chats and preferences are stored on this device. You can clear this device's cache in Settings."))
        Text(tr("Sign-in tokens are kept in encrypted storage on this device."))
    }
    SectionTitle("Sent to Nova Chat's server")
    Card {
        Text(tr("When you chat with Nova Chat we send your messages and attached images to get a reply. We do not store them after the reply is delivered."))
        Text(tr("Your device language and location country, so the app and Nova Chat show the right script and content for you."))
        Text(tr("You never give Nova Chat permission to read your contacts — never to be read."))
        Text(tr("You can always enter Zolai or English by typing or by voice, and reply in Zolai."))
    }
    SectionTitle(tr("Your data"))
    Card { LinkRow(Icons.Filled.DeleteForever, tr("Delete all chats"), tr("Removes every chat and message from this phone"), onDelete) }
    SectionTitle(tr("Documents"))
    Card {
        LinkRow(Icons.Filled.Policy, tr("Privacy Policy"), tr("Updated") + " 23 November 2026", onPrivacy)
        LinkRow(Icons.Filled.Description, tr("Terms of Use"), tr("Credits, payments, refunds and fair use"), onTerms)
        // Unlike the two rows above, this row opens an external address through openUrl instead of
        // an in-app overlay, and it shows no icon.
        LinkRow(null, tr("Open on the website"), "novachat.example", { openUrl("https://novachat.example/privacy-policy") })
    }
}
