/*
 * Lays out labeled bar items into horizontal zones, then maps positions to items and items to
 * scroll-camera offsets. The factory fixes centers and widths once, and every other member reads
 * them.
 */
package com.example.myapplication.ui.glass

class GlassBarLayout private constructor(
    val centers: FloatArray,
    val widths: FloatArray,
    /** Content width: the viewport when everything fits, the scrollable extent otherwise. */
    val trackWidth: Float,
    /** The bar's height: inset + pill + inset. */
    val height: Float,
    val viewWidth: Float,
    val dp: Float,
    val scrolls: Boolean
) {
    val count: Int get() = centers.size
    val inset = 4 * dp
    val pillHeight: Float get() = height - 2 * inset

    /** Scale unit the bar's sizes derive from: the pill height over 150. */
    val unit: Float get() = pillHeight / 150f
    val bevel: Float get() = 22f * unit

    /** Camera offset that centers item [i], clamped to the scrollable range; 0 when the bar doesn't scroll. */
    fun cameraFor(i: Int): Float = cameraForX(centers[i])
    /**
     * The camera range is [viewWidth − trackWidth, 0]. With viewWidth 400 and trackWidth 416, a
     * center at 294 wants −94 and clamps to −16, while a center at 42 wants 158 and clamps to 0.
     */
    fun cameraForX(x: Float): Float =
        if (scrolls) (viewWidth / 2f - x).coerceIn(viewWidth - trackWidth, 0f)
        else 0f
    val minCamera: Float get() = if (scrolls) viewWidth - trackWidth else 0f

    /** Index of the center nearest to [x]. */
    fun nearest(x: Float): Int =
        (0 until count).minByOrNull { kotlin.math.abs(x - centers[it]) } ?: 0

    /** Pill width for item [i]: its zone minus one dp on each side. */
    fun pillWidth(i: Int): Float = widths[i] - 2 * dp

    /** Index of the item whose zone contains [x], or -1. */
    fun indexAt(x: Float): Int {
        for (i in 0 until count) {
            // At a shared boundary the earlier item wins because the test uses <=.
            if (kotlin.math.abs(x - centers[i]) <= widths[i] / 2f) return i
        }
        return -1
    }

    /** Mean item width. */
    val segment: Float
        get() = widths.average().toFloat()

    companion object {
        fun of(
            labelWidths: List<Float>,
            viewWidth: Float,
            height: Float,
            dp: Float
        ): GlassBarLayout {
            val inset = 4 * dp
            // Each zone is its label plus 36 dp of padding; labelWidths must be non-empty, since
            // max() throws on an empty list.
            val zones = labelWidths.map { it + 36 * dp }
            val available = viewWidth - 2 * inset
            // Scroll when the zones don't fit between the insets.
            val scrolls = zones.sum() > available
            // With dp 1 and viewWidth 400, available is 392. Labels 40, 60, 80 give zones 76, 96,
            // 116, which all fit a 130.7 share, so each width is 130.7. Labels 40, 60, 160 give
            // zones summing to 368 with a max of 196, so each zone is scaled by 392/368.
            val weights = when {
                scrolls -> zones
                // Equal widths when the widest zone fits an equal share.
                zones.max() <= available / zones.size -> List(zones.size) { available / zones.size }
                // Otherwise widths proportional to the zones, filling the available width.
                else -> zones.map { z ->
                    z * available / zones.sum()
                }
            }
            var x = inset
            // Each center is the running offset plus half its width; the offset then advances by that width.
            val centers = FloatArray(weights.size) { i ->
                x + weights[i] / 2f
                    .also { x += weights[i] }
            }
            // Scrollable extent: the items plus an inset on each side.
            val trackWidth = if (scrolls) x + inset else viewWidth
            return GlassBarLayout(
                centers, weights.toFloatArray(), maxOf(trackWidth, viewWidth),
                height, viewWidth, dp, scrolls
            )
        }
    }
}
