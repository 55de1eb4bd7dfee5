/*
 * The "Fix the Zomi" dialog: the answer's text in an editable field; Send hands the corrected
 * wording on, Cancel closes it. Its labels come from ComposableSingletonsZomiCorrection.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ZomiCorrectionDialog(text: String, onDismiss: () -> Unit, onSubmit: (String) -> Unit) {
    var fixed by rememberSaveable { mutableStateOf(text) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = ComposableSingletonsZomiCorrection.correctionTitle,
        text = {
            OutlinedTextField(fixed, { fixed = it }, Modifier.fillMaxWidth().heightIn(min = 120.dp, max = 320.dp))
        },
        // Nothing is sent until the wording is changed and not blank.
        confirmButton = {
            TextButton(
                onClick = { onSubmit(fixed.trim()) },
                enabled = fixed.isNotBlank() && fixed.trim() != text.trim(),
                content = ComposableSingletonsZomiCorrection.sendLabel,
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsZomiCorrection.cancelLabel) },
    )
}
