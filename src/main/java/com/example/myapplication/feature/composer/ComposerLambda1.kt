/*
 * Bundles an icon, a label, a click action and two integer values into a two-argument function
 * object. When it is invoked with a Composer and an Int, it passes all five stored values plus
 * those two arguments to one of two top-level functions. The choice depends on classId, which only
 * the two constructors below set.
 */
package com.example.myapplication.feature.composer

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import com.example.myapplication.ui.screens.`$r8$lambda$ro03gGfGYgs6WzBUEOeV4EYTkVA`

class ComposerLambda1 private constructor(
    @JvmField val icon: ImageVector,
    @JvmField val label: String,
    @JvmField val onClick: () -> Unit,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
    @JvmField val classId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Label-first argument order sets classId 0 and icon-first sets 1, so the two constructors
     * differ only in parameter order and in which target gets called.
     */
    constructor(
        label: String,
        icon: ImageVector,
        onClick: () -> Unit,
        changed: Int,
        defaults: Int
    ) : this(icon, label, onClick, changed, defaults, 0)

    constructor(
        icon: ImageVector,
        label: String,
        onClick: () -> Unit,
        changed: Int,
        defaults: Int
    ) : this(icon, label, onClick, changed, defaults, 1)

    override fun invoke(value1: Any?, value2: Any?): Any? {
        return when (this.classId) {
            0 -> {
                val it = value1 as Composer
                // The local changed shadows the field: the stored flag goes in as this.changed and
                // the call-time Int as changed, in that order. A wrong or null argument throws at
                // either cast.
                val changed = value2 as Int
                `$r8$lambda$r6ghgKNbb5StkLVyd_eiXge6auA`(this.icon, this.label, this.onClick, this.changed, this.defaults, it, changed)
            }

            else -> {
                val it = value1 as Composer
                val changed = value2 as Int
                `$r8$lambda$ro03gGfGYgs6WzBUEOeV4EYTkVA`(this.icon, this.label, this.onClick, this.changed, this.defaults, it, changed)
            }
        }
    }
}
