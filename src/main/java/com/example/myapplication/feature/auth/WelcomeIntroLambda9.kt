/*
 * Holds a colour, a modifier, a content value and two int flags, and when invoked with a Composer
 * and an Int it calls one of three composables picked by tag. The content slot is a one-argument
 * function for tag 0 and a String otherwise, so tag and content type must agree for the casts in
 * invoke to succeed.
 */
package com.example.myapplication.feature.auth

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.example.myapplication.ui.components.zolaiComponent
import com.example.myapplication.ui.screens.chat.markdownContent

// Restart lambda shared by several composables; tag selects which one is recomposed.
@Suppress("UNCHECKED_CAST")
class WelcomeIntroLambda9 private constructor(
    val tag: Int,
    val color: Long,
    val modifier: Modifier,
    val content: Any?,
    val changed: Int,
    val defaults: Int,
) : (Any?, Any?) -> Any? {

    constructor(color: Long, modifier: Modifier, content: Function1<*, *>, changed: Int, defaults: Int) :
        this(0, color, modifier, content, changed, defaults)

    /**
     * The caller picks the tag here: 1 routes to zolaiComponent, and any other value except 0
     * routes to markdownContent.
     */
    constructor(text: String, modifier: Modifier, color: Long, changed: Int, defaults: Int, tag: Int) :
        this(tag, color, modifier, text, changed, defaults)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (tag) {
            // Only welcomeIntroRow takes the colour first; the other two receive it after the
            // modifier.
            0 -> welcomeIntroRow(
                color,
                modifier,
                content as (Any?) -> Unit,
                changed,
                defaults,
                p1 as Composer,
                p2 as Int,
            )
            1 -> zolaiComponent(
                content as String,
                modifier,
                color,
                changed,
                defaults,
                p1 as Composer,
                p2 as Int,
            )
            else -> markdownContent(
                content as String,
                modifier,
                color,
                changed,
                defaults,
                p1 as Composer,
                p2 as Int,
            )
        }
    }
}
