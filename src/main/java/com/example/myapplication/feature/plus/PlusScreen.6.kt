/*
 * Supports the purchase screen. It formats credit counts, builds a WhatsApp payment message and
 * opens it, and defines small composable lambdas for per-feature costs, top-up cards, renewal
 * details, payment steps and QR images. Most helpers only write into MutableState holders passed
 * in by the caller, so the caller owns the state, and these writes drive its recomposition. Plan
 * and pack selection both store an id in the same kind of String state, which leaves the caller to
 * decide which list that id belongs to.
 */
package com.example.myapplication.feature.plus

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiCosts
import com.example.myapplication.data.net.ApiPack
import com.example.myapplication.data.net.ApiPlan
import com.example.myapplication.data.net.ApiPromo
import com.example.myapplication.data.net.ApiReferral
import com.example.myapplication.data.net.ApiSubscription
import com.example.myapplication.feature.shell.springClick
import java.text.NumberFormat
import java.util.Locale

/** Formats credit counts. */
private val count: NumberFormat = NumberFormat.getIntegerInstance(Locale.US)

/** Builds the English WhatsApp receipt and opens wa.me with it pre-filled. */
private fun sendReceipt(
    context: Context,
    picked: Choice?,
    code: MutableState<String>,
    rate: (String) -> Int,
    currencyLabel: String,
    model: PlusViewModel,
    referral: ApiReferral?,
    whatsapp: String
) {
    // The message is always in English and each part ends with a newline. For example, a picked
    // pack of kind "pack" with 5000 credits yields "Pack: <name> (5,000 credits) — <price>",
    // because the count formatter uses US digit grouping.
    val message = buildString {
        append("Hello! I paid for Acme Assistant.\n")
        if (picked != null) append(
            "${picked.kind.replaceFirstChar { it.uppercase() }}: ${picked.name} " +
                "(${count.format(picked.credits)} credits) — ${price(picked.price, currencyLabel)}\n"
        )
        // A blank email is swapped for a placeholder, so the account line is always present.
        append("My account: ${model.email.ifBlank { "(my Gmail)" }}\n")
        // The referral line is added only when the choice is a plan and the rate for the current
        // code is above zero. A code whose rate is 0 adds nothing.
        if (picked?.kind == "plan" && rate(code.value) > 0) {
            append("Referral: ${referral?.joinedWith} (${rate(code.value)}% off)\n")
        }
        append("Payment screenshot attached.")
    }
    // wa.me takes the number without a leading plus, and trimStart drops every leading '+'.
    // Uri.encode percent-encodes the newlines and the dash so they survive in the query string.
    val uri = Uri.parse("https://wa.me/${whatsapp.trimStart('+')}?text=${Uri.encode(message)}")
    // Any exception from starting the activity, such as having no app to open the link, is
    // swallowed, so a failure leaves the screen unchanged. FLAG_ACTIVITY_NEW_TASK lets the start
    // work even when the context is not an Activity.
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Per-feature credit costs. */
@OptIn(ExperimentalLayoutApi::class)
private val statusCosts: @Composable FlowRowScope.(ApiCosts) -> Unit = { c ->
    Cost(tr("Free answer (Lite)"), c.free)
    Cost(tr("Fast answer"), c.fast)
    Cost(tr("Thinking answer"), c.thinking)
    Cost(tr("Pro answer"), c.pro)
    Cost(tr("GPT Pro answer"), c.gpt)
    Cost(tr("Live turn"), c.live)
    Cost(tr("Voice to text"), c.voice)
    Cost(tr("Picture"), c.image)
    Cost(tr("App build"), c.app)
}

/** Selects the plan at [index] of [plans]. */
private fun selectPlanAt(plans: List<ApiPlan>, selected: MutableState<String>, index: Int) {
    // The index must lie within the list's bounds, or the lookup throws. Only the plan's id is
    // kept, so a later reorder of the list does not change what is selected.
    selected.value = plans[index].id
}

/** Selects [plan]. */
private fun selectPlan(plan: ApiPlan, selected: MutableState<String>) {
    selected.value = plan.id
}

/** Selects [pack]. */
private fun selectPack(pack: ApiPack, selected: MutableState<String>) {
    selected.value = pack.id
}

/** A per-pack top-up card: title and credits on the left, the price beside them. */
private val statusTopUpCard: @Composable (String, ApiPack, ApiPromo) -> Unit = { s, p, promo ->
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Giving the text column weight 1 lets it take all remaining width, which pushes the price
        // tag to the row's right edge.
        Column(Modifier.weight(1f)) {
            Text(
                tr("Top-up"),
                color = P.text, style = MaterialTheme.typography.titleMedium
            )
            // The credit count is formatted before the string is passed to tr, so the text holds
            // the grouped number, for example 12000 shown as "12,000 credits · never expire · any
            // plan".
            Text(
                tr(count.format(p.credits) + " credits · never expire · any plan"),
                color = P.muted, style = MaterialTheme.typography.bodySmall
            )
        }
        PriceTag(p.price, s, promo)
    }
}

/** The current subscription: plan and renewal, each on its own line, and a way to stop renewal. */
private val statusRenewalInfo: @Composable (List<ApiPlan>, ApiSubscription, PlusViewModel, Context) -> Unit = { plans, sub, model, context ->
    val plan = plans.find { it.id == sub.item }?.name ?: sub.item
    Text(
        tr("Renews every 30 days") + " · $plan",
        color = P.text, style = MaterialTheme.typography.titleSmall
    )
    Text(
        tr("PayPal charges the plan price each month. Stop any time; the days you paid for stay."),
        modifier = Modifier.padding(top = 4.dp), color = P.muted, style = MaterialTheme.typography.bodySmall
    )
    Text(
        tr("Stop renewal"),
        modifier = Modifier.padding(top = 10.dp).springClick { model.stopRenewal() { msg -> Toast.makeText(context, msg, Toast.LENGTH_LONG).show() } },
        color = Color(0xFFFF6B6B), style = MaterialTheme.typography.titleSmall
    )
}

/** Flips [expanded]. */
private fun toggle(expanded: MutableState<Boolean>) {
    // The new value is the negation of the current one, so two calls restore the original state.
    expanded.value = !expanded.value
}

/** Sets [expanded] to [value]. */
private fun setExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}

/** Runs [action]. */
private fun runAction(action: () -> Unit) {
    action()
}

/** Stores the node's vertical position within its parent (0 when it has none). */
private fun recordTop(top: MutableState<Int>, it: LayoutCoordinates) {
    // localPositionOf maps this node's origin into its parent's space, and only the y value is
    // kept, truncated toward zero (123.7 becomes 123). A node with no parent falls back to
    // Offset.Zero and records 0.
    top.value = (it.parentLayoutCoordinates?.localPositionOf(it, Offset.Zero) ?: Offset.Zero).y.toInt()
}

// The numbered payment steps, the first naming the chosen plan and its price.
private val statusPaySteps: @Composable (Choice?, String) -> Unit = { choice, currency ->
    Step(1, tr("Choose a plan above") + (if (choice == null) "" else " — ${choice.name}, ${price(choice.price, currency)}"))
    Step(2, tr("Pay with Touch 'n Go eWallet or PayPal: scan the QR below, or save it and open it in your banking app."))
    Step(3, tr("Send the payment screenshot on WhatsApp. The message already has your account and plan."))
    Step(4, tr("Your credits are added as soon as the payment is checked (usually within a few hours). Pull this page down or reopen it to see them."))
}

/** Creates the selected-index state, starting at 0. */
private fun newSelectedIndex(): MutableState<Int> = mutableStateOf(0)

/** Sets the selected index. */
private fun setSelectedIndex(selectedIndex: MutableState<Int>, index: Int) {
    // No bounds check happens here, so the caller must keep the index valid for whatever list
    // reads it.
    selectedIndex.value = index
}

/** A payment QR image, named after its payment service. */
private val statusQrImage: @Composable BoxScope.(Triple<String, Number, Any>) -> Unit = { qr ->
    val (name, image, _) = qr
    Image(
        painterResource(image.toInt()),
        "$name QR",
        modifier = Modifier.fillMaxWidth().heightIn(max = 460.dp).padding(10.dp),
        contentScale = ContentScale.Fit,
    )
}
