/*
 * Packs the arguments of one of three composable calls into a single Function2 over a Composer and
 * the changed flags, so one class can stand for all three. Each constructor writes a fixed classId
 * and stores its values into shared slots. invoke reads classId, casts the untyped slots back and
 * forwards everything, plus composer and changed, to the matching function in ZolaiComponentsKt or
 * PremiumBlueComponentsKt. The constructor used fixes both the branch and the slot types, so the
 * two must stay in step.
 */
package com.example.myapplication.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

// Holds the captures of three composable lambdas and calls the one picked by classId
class `ZolaiComponentsKt$$ExternalSyntheticLambda15` : Function2<Composer?, Int, Unit> {
    @JvmField val modifier: Modifier
    @JvmField val size: Float
    /**
     * first, second and third are untyped slots whose types depend on classId: text, ImageVector
     * and Painter for 0; text, ImageVector and Shape for 1; the two Colors and the Boolean
     * composable for 2.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val onClick: kotlin.jvm.functions.Function0<kotlin.Unit>
    @JvmField val third: Any?
    @JvmField val index: Int
    @JvmField val count: Int
    @JvmField val classId: Int

    /**
     * Sets classId 0, and its third slot takes a Painter.
     */
    constructor(
        text: String,
        onClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
        modifier: Modifier,
        imageVector: ImageVector,
        painter: Painter,
        size: Float,
        index: Int,
        count: Int
    ) : super() {
        this.classId = 0
        this.first = text
        this.onClick = onClick
        this.modifier = modifier
        this.second = imageVector
        this.third = painter
        this.size = size
        this.index = index
        this.count = count
    }

    constructor(
        text: String,
        onClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
        modifier: Modifier,
        imageVector: ImageVector,
        size: Float,
        shape: Shape,
        index: Int,
        count: Int
    ) : super() {
        this.classId = 1
        this.first = text
        this.onClick = onClick
        this.modifier = modifier
        this.second = imageVector
        this.third = shape
        this.size = size
        this.index = index
        this.count = count
    }

    /**
     * Sets classId 2. Here onClick carries onModeChange, and first and second carry the selected
     * and unselected Colors rather than text and an icon.
     */
    constructor(
        modifier: Modifier,
        size: Float,
        selectedColor: Color,
        unselectedColor: Color,
        onModeChange: kotlin.jvm.functions.Function0<kotlin.Unit>,
        enabledAction: kotlin.jvm.functions.Function2<kotlin.Boolean, Composer?, kotlin.Unit>,
        index: Int,
        count: Int
    ) : super() {
        this.classId = 2
        this.first = selectedColor
        this.onClick = onModeChange
        this.modifier = modifier
        this.second = unselectedColor
        this.third = enabledAction
        this.size = size
        this.index = index
        this.count = count
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int): kotlin.Unit {
        // If classId did not match the stored slot types, a cast would throw ClassCastException.
        // Any value other than 0 or 1 falls to the last branch.
        when (classId) {
            0 -> return ZolaiComponentsKt.`$r8$lambda$5Or90BgkOrGb93RfAgj12BY5mf0`(first as String, onClick, modifier, second as ImageVector, third as Painter, size, index, count, composer, changed)
            1 -> return PremiumBlueComponentsKt.`$r8$lambda$kX9HX7LYNW0KTj3V0Z7NbI_8wrw`(first as String, onClick, modifier, second as ImageVector, size, third as Shape, index, count, composer, changed)
            else -> return ZolaiComponentsKt.`$r8$lambda$99nebtahPnP_FaFxrU2GbC_hexU`(modifier, size, first as Color, second as Color, onClick, third as kotlin.jvm.functions.Function2<kotlin.Boolean, Composer?, kotlin.Unit>, index, count, composer, changed)
        }
    }
}
