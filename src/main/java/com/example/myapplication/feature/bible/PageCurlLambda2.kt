/*
 * Turns an offset mapper into a hit test on a local offset: classId 0 asks isCurlHit, any other
 * value asks isCurlEdge.
 */
package com.example.myapplication.feature.bible

import androidx.compose.ui.geometry.Offset

class PageCurlLambda2(
    private val lambda: PageCurlLambda1,
    private val classId: Int,
) : (Offset) -> Boolean {
    override fun invoke(local: Offset): Boolean {
        return when (classId) {
            0 -> isCurlHit(lambda, local)
            else -> isCurlEdge(lambda, local)
        }
    }
}
