/*
 * Serves two composable bodies from one two-argument function: the constructor used fixes classId,
 * and invoke passes the stored flag, subject and color scheme to the matching body.
 */
package com.example.myapplication.ui.screens

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer

import com.example.myapplication.data.bible.BibleComparisonVerse

// subject holds a String for classId 0 and a BibleComparisonVerse for classId 1.
internal class SettingsScreenLambda21 : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> settingsLambda21(subject as String, flag, colors, composer as Composer, changed as Int)
        else -> compareVersionsLambda21(
            flag,
            subject as BibleComparisonVerse,
            colors,
            composer as Composer,
            changed as Int
        )
    }
    /**
     * Set only by the constructors, 0 for the text form and 1 for the verse form; invoke treats
     * any non-zero value as the verse form, so subject is cast to BibleComparisonVerse.
     */
    private val classId: Int
private val subject: Any?
private val flag: Boolean
private val colors: ColorScheme
    
        constructor(text: String, flag: Boolean, colors: ColorScheme) {
        this.classId = 0
        this.subject = text
        this.flag = flag
        this.colors = colors
    }

    constructor(flag: Boolean, verse: BibleComparisonVerse, colors: ColorScheme) {
        this.classId = 1
        this.colors = colors
        this.flag = flag
        this.subject = verse
    }
}
