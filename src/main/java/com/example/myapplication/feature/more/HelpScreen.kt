/*
 * Builds the help and support page. Three contact rows each pass SupportEmailHelper a different
 * subject and a prefilled body. A fourth row hands control to the caller's onZomiLanguage
 * callback, and a last card passes openUrl on to SocialLinks. The caller handles navigation
 * through onBack and these lambdas.
 */
package com.example.myapplication.feature.more

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.example.myapplication.brand.tr
import com.example.myapplication.ui.screens.settings.SupportEmailHelper

/**
 * The only state read here is the current Context. onZomiLanguage defaults to a no-op, so a caller
 * that leaves it out gets a row that does nothing when tapped.
 */
@Composable
fun HelpScreen(
    onBack: () -> Unit,
    openUrl: (String) -> Unit,
    onZomiLanguage: () -> Unit = {},
) {
    // Read once during composition so the click lambdas below capture it for sendSupportEmail.
    val context = LocalContext.current
    // Shared by the support and feedback rows. The problem report writes its own body with the
    // same version footer, so a version change must be made in both strings.
    val body = "Hi Zolai GPT team,\n\n\n(Zolai GPT 4.5.3)"

    Page("Help & support", onBack) {
        SectionTitle(tr("Contact"))
        Card {
            LinkRow(
                icon = Icons.Outlined.Email,
                title = tr("Email support"),
                subtitle = Links.INSTANCE.supportEmail,
                onClick = {
                    SupportEmailHelper.sendSupportEmail(context, "Zolai GPT support", body)
                },
            )
            LinkRow(
                icon = Icons.Outlined.BugReport,
                title = tr("Report a problem"),
                subtitle = tr("Tell us what went wrong"),
                onClick = {
                    SupportEmailHelper.sendSupportEmail(
                        context,
                        "Zolai GPT problem report",
                        "What happened:\n\n\n(Zolai GPT 4.5.3)",
                    )
                },
            )
            LinkRow(
                icon = Icons.Outlined.Feedback,
                title = tr("Send feedback"),
                subtitle = tr("Ideas and suggestions"),
                onClick = {
                    SupportEmailHelper.sendSupportEmail(context, "Zolai GPT feedback", body)
                },
            )
        }

        SectionTitle(tr("Zomi language"))
        Card {
            LinkRow(
                icon = Icons.Filled.RecordVoiceOver,
                title = tr("Teach Zolai GPT Zomi"),
                subtitle = tr("Read Zomi sentences aloud to train a real Zomi voice"),
                onClick = { onZomiLanguage() },
            )
        }

        SectionTitle(tr("Connect with us"))
        Card {
            SocialLinks(openUrl)
        }
    }
}
