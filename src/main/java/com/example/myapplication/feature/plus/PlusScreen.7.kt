/*
 * Helpers and small composables for the Plus screen: they turn view-model callbacks into toasts,
 * reload data on lifecycle resume, either pay or scroll to the plans, and draw prices and the
 * promo banner. The plan and flag state holders made here start as "pro" and false. The caller
 * keeps them and passes them back into payForChoice, which reads their current values only at the
 * moment of paying.
 */
package com.example.myapplication.feature.plus

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiCredits
import com.example.myapplication.data.net.ApiPromo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The first element of the triple is ignored; only price and profile reach saveQr, whose boolean
 * result goes to showSaveResult.
 */
private fun saveQrFromTriple(triple: Triple<String, Int, String>, model: PlusViewModel, context: Context) {
    val (_, price, profile) = triple
    model.saveQr(price, profile) { ok -> showSaveResult(ok, context) }
}

private fun showSaveResult(ok: Boolean, context: Context) {
    // The message is picked by ok before tr translates it, so each outcome has its own translation
    // key.
    Toast.makeText(
        context,
        tr(if (ok) "Saved to Pictures/Zolai GPT" else "Could not save. Take a screenshot instead."),
        Toast.LENGTH_SHORT
    ).show()
}

private fun passSelection(pick: (String) -> Unit, profile: String) {
    pick(profile)
}

// Keeps the measured height of a laid-out element.
private fun storeHeight(height: MutableState<Int>, coordinates: LayoutCoordinates) {
    // The height is in pixels; readers of this state recompose when it changes.
    height.value = coordinates.size.height
}

// Soft radial glow, centred a little below the middle of the area.
private fun DrawScope.drawGlow() {
    // The gradient radius equals the circle radius, so the glow fades to transparent exactly at
    // the circle's edge; for a 400 by 300 area the centre is (200, 165) and the radius is 180.
    val glow = Brush.radialGradient(
        listOf(Color(0x558C7BFF), Color.Transparent),
        center = Offset(size.width / 2, size.height * 0.55f),
        radius = size.width * 0.45f
    )
    drawCircle(glow, radius = size.width * 0.45f, center = Offset(size.width / 2, size.height * 0.55f))
}

// Pays at once when the payment is set to auto; otherwise scrolls the screen.
private fun payOrScroll(
    credits: ApiCredits?, pay: () -> Unit, scope: CoroutineScope, scroll: ScrollState,
    plansTop: MutableState<Int>, headerHeight: MutableState<Int>
) {
    if (credits?.payment?.auto == true) {
        pay()
    } else {
        // The target is the plans' top minus the header height, so the plans end up just below the
        // header; plansTop 1200 with header 200 scrolls to 1000. animateScrollTo suspends, hence
        // the coroutine.
        scope.launch { scroll.animateScrollTo(plansTop.value - headerHeight.value) }
    }
}

private fun reloadCredits(model: PlusViewModel) {
    model.reload()
}

private fun newFlagState(): MutableState<Boolean> = mutableStateOf(false)

private fun payForChoice(
    choice: Choice?, model: PlusViewModel, onCheckout: (String) -> Unit, recurringAllowed: Boolean,
    plan: MutableState<String>, context: Context, recurring: MutableState<Boolean>
) {
    // A null choice does nothing. Recurring payment is requested only when the user's toggle and
    // recurringAllowed are both true, and error messages are shown as long toasts.
    if (choice != null) {
        model.payNow(plan.value, onCheckout, { showMessage(context, it) }, recurring.value && recurringAllowed)
    }
}

private fun showMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

// Reloads the screen's data every time the lifecycle resumes.
private fun DisposableEffectScope.reloadOnResume(owner: LifecycleOwner, model: PlusViewModel): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, e ->
        if (e == Lifecycle.Event.ON_RESUME) {
            model.reload()
        }
    }
    // An observer added while the owner is already resumed still receives ON_RESUME, so a reload
    // also runs when the screen first appears.
    owner.lifecycle.addObserver(observer)
    // Removing the observer on dispose stops it from outliving the composition and calling reload
    // afterwards.
    return onDispose { owner.lifecycle.removeObserver(observer) }
}

private fun newPlanState(): MutableState<String> = mutableStateOf("pro")

@Composable
private fun PriceTag(amount: Double, currency: String, promo: ApiPromo?, referral: Int = 0) {
    // The promo is applied first through sale, then that result goes through less with the
    // referral percentage.
    val final = less(sale(amount, promo), referral)
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
        // The struck-through original is shown only when a promo percent or referral is positive
        // and the amount is above zero, so free items never show it.
        if (((promo != null && promo.percent > 0) || referral > 0) && amount > 0) {
            Text(price(amount, currency), color = P.muted,
                textDecoration = TextDecoration.LineThrough, style = MaterialTheme.typography.bodySmall)
        }
        Text(price(final, currency), color = P.text, fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineSmall)
        // The label uses a true minus sign, so a referral of 10 shows as "Referral −10%" after
        // translation.
        if (referral > 0) Text(tr("Referral") + " \u2212" + referral + "%",
            color = P.accent, style = MaterialTheme.typography.labelSmall)
    }
}

// Banner for the running promo, with its end date when one is known.
@Composable
private fun PromoBanner(promo: ApiPromo) {
    // until is read as epoch milliseconds and shown as day, short month and year in the device
    // locale; a null until leaves out the end-date line.
    val endsText = promo.until?.let {
        SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(Date(it.toLong()))
    }
    Column(
        Modifier.fillMaxWidth().padding(top = 18.dp).clip(RoundedCornerShape(24.dp))
            .background(Brush.linearGradient(listOf(Color(0xFFFF6A3D), Color(0xFFFF3D77), Color(0xFF8A47E8))))
            .padding(18.dp)
    ) {
        Text("🎉 " + promo.label, color = Color.White, fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge)
        Text(
            tr("Every plan and top-up at " + promo.percent + "% off. The same credits, half the price \u2014 start today and keep the price for your first month.") +
                (if (endsText == null) "" else "\n" + tr("Offer ends") + " " + endsText + "."),
            modifier = Modifier.padding(top = 6.dp), color = Color(0xF2FFFFFF),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
