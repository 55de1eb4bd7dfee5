/*
 * Captures two Long values and maps each Offset through mapPageCurlOffset, passing first, second,
 * then the position.
 */
package com.example.myapplication.feature.bible

import androidx.compose.ui.geometry.Offset

class PageCurlLambda1(
    private val first: Long,
    private val second: Long,
) : (Offset) -> Offset {
    override fun invoke(position: Offset): Offset {
        return mapPageCurlOffset(first, second, position)
    }
}
