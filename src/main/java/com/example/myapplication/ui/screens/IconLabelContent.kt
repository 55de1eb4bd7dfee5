/*
 * Packs an icon, a label string and a color scheme into a two-argument composable body that
 * forwards them, with the composer and changed flags, to one of two content functions.
 */
package com.example.myapplication.ui.screens

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import com.example.myapplication.ui.screens.chat.attachmentMenuLambda73_1

// Composable content selected by classId; the constructor's argument order picks the target.
class IconLabelContent private constructor(private val classId: Int, private val vector: ImageVector, private val s: String, private val scheme: ColorScheme) : Function2<Composer?, Int, Unit> {

    /**
     * Putting the scheme first selects id 1, so the body goes to attachmentMenuLambda73_1.
     */
    constructor(scheme: ColorScheme, s: String, vector: ImageVector) : this(1, vector, s, scheme)

    /**
     * Putting the vector first selects id 0, so the body goes to settingsLambda73_0.
     */
    constructor(vector: ImageVector, s: String, scheme: ColorScheme) : this(0, vector, s, scheme)

    override fun invoke(composer: Composer?, changed: Int): Unit = when (classId) {
0 -> settingsLambda73_0(scheme, s, vector, composer, changed)
else -> attachmentMenuLambda73_1(scheme, s, vector, composer, changed)
}
}
