/*
 * Wraps a captured ContentDrawScope as a DrawScope callback; classId 0 draws the page layer and
 * any other value draws the page shade, each given both scopes.
 */
package com.example.myapplication.feature.bible

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class PageCurlLambda0(
    private val scope: ContentDrawScope,
    private val classId: Int,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        when (classId) {
            0 -> drawPageLayer(scope, drawScope)
            else -> drawPageShade(scope, drawScope)
        }
    }
}
