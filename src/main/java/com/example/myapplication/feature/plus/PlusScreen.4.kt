/*
 * Holds the owner panel's form state and the handlers that write it, plus two small display
 * composables. The remember helpers create state that survives recomposition. The change handlers
 * clean up input before storing it. The look-up and grant actions read that state and pass it to
 * PlusViewModel.
 */
package com.example.myapplication.feature.plus

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.myapplication.data.net.ApiPlan
import com.example.myapplication.data.net.ApiPromo
import com.example.myapplication.feature.shell.springClick

// Text field state of the owner panel, starting empty.
@Composable
private fun rememberOwnerText(): MutableState<String> = remember { mutableStateOf("") }

// Plan chosen in the owner panel; null means no plan.
@Composable
private fun rememberOwnerPlan(): MutableState<String?> = remember { mutableStateOf(null) }

private fun onOwnerQueryChange(query: MutableState<String>, input: String) {
    query.value = input
}

// Index 0 of the plan picker stands for "no plan", the rest follow the plan list.
private fun onOwnerPlanPick(plans: List<ApiPlan>, planId: MutableState<String?>, index: Int) {
    // A valid index is 0..plans.size; for example, index 1 picks plans[0].id.
    planId.value = if (index == 0) null else plans[index - 1].id
}

// Keeps only digits and '-' of the typed amount, at most 8 characters.
private fun onOwnerAmountChange(amount: MutableState<String>, input: String) {
    // Filtering happens before truncation, so "12a-3456789" becomes "12-34567"; eight digits stay
    // below Int.MAX_VALUE.
    amount.value = input.filter { it.isDigit() || it == '-' }.take(8)
}

private fun onOwnerNoteChange(note: MutableState<String>, input: String) {
    // Longer input, such as pasted text, is cut to its first 120 characters without notice.
    note.value = input.take(120)
}

// Looks the user up unless the query is blank or a request is still running.
private fun onOwnerLookUp(model: PlusViewModel, query: MutableState<String>, busy: State<Boolean>) {
    // A whitespace-only query such as "   " is skipped too, since isNotBlank is false for it.
    if (query.value.isNotBlank() && !busy.value) {
        model.lookUp(query.value)
    }
}

// An amount that is not a number is granted as 0.
private fun onOwnerGrant(
    model: PlusViewModel,
    query: MutableState<String>,
    planId: MutableState<String?>,
    amount: MutableState<String>,
    note: MutableState<String>,
) {
    // toIntOrNull returns null for "", "-" or "1-2", which the filter allows, so each is sent as
    // 0.
    model.grant(query.value, planId.value, amount.value.toIntOrNull() ?: 0, note.value)
}

@Composable
private fun Pill(text: String, modifier: Modifier, onClick: () -> Unit) {
    // The spring click is applied before the border and padding, so the whole padded pill responds
    // to taps.
    Text(
        text,
        modifier = modifier
            .springClick(onClick = onClick)
            .border(1.dp, P.line, CircleShape)
            .padding(vertical = 11.dp),
        color = P.text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelLarge,
    )
}

@Composable
private fun PlanCard(
    plan: ApiPlan,
    g: String,
    promo: ApiPromo?,
    stackable: Boolean,
    max: Boolean,
    disabled: Boolean,
    days: Int = 0,
    gradDays: Int = 0,
    onClick: () -> Unit,
) {
    // The card's third argument is true only when the plan id is exactly "ultra"; the remaining
    // values go unchanged to PlanInner.
    SelectCard(stackable, onClick, plan.id == "ultra") {
        PlanInner(plan, g, promo, max, disabled, days, gradDays)
    }
}
