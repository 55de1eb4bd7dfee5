/*
 * Wraps one captured state holder as a content lambda that takes a Composer and an Int, and
 * forwards all three to one of eight content functions chosen by classId.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

// Shared content holder; classId selects which screen's content runs.
class ChatScreenLambda5(
    val classId: Int,
    val `$showWheel`: MutableState<Any>,
) : Function2<Composer, Int, Any?> {
    /**
     * The Composer and Int are passed on unchanged; any classId above 6 or below 0 runs the second
     * settings content.
     */
    override fun invoke(p1: Composer, p2: Int): Any? = when(classId) {
        0 -> chatScreenStateContent(`$showWheel`, p1, p2)
        1 -> bibleScreenStateContent(`$showWheel`, p1, p2)
        2 -> bibleScreenSecondStateContent(`$showWheel`, p1, p2)
        3 -> chatScreenSecondStateContent(`$showWheel`, p1, p2)
        4 -> compareVersionsScreenStateContent(`$showWheel`, p1, p2)
        5 -> exploreScreenStateContent(`$showWheel`, p1, p2)
        6 -> settingsScreenStateContent(`$showWheel`, p1, p2)
        else -> settingsScreenSecondStateContent(`$showWheel`, p1, p2)
    }
}
