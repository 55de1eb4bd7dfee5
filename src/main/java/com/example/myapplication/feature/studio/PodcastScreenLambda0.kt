/*
 * Wraps podcastScreenHeader as a composable two-argument function whose float, int and long
 * arguments are captured at construction.
 */
package com.example.myapplication.feature.studio

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

class PodcastScreenLambda0(
    private val floatValue: Float,
    private val intValue: Int,
    private val longValue: Long,
) : Function2<Composer, Int, Unit> {
    /**
     * The arguments go over as float, long, int, not in field order.
     */
    override fun invoke(composer: Composer, changed: Int) { podcastScreenHeader(floatValue, longValue, intValue, composer, changed) }
}
