/*
 * Captures an icon, a label, a click callback and an int, and forwards them unchanged, together
 * with the Composer and Int it is invoked with, to one of seven composables used by the drawer,
 * Bible reader, chat and platform screens.
 */
package com.example.myapplication.feature.shell

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

import com.example.myapplication.feature.bible.readerToolbarSlot
import com.example.myapplication.feature.bible.verseSheetSlot
import com.example.myapplication.feature.chat.imageViewerIconSlot
import com.example.myapplication.feature.chat.messageViewSlot
import com.example.myapplication.feature.platform.computerScreenSlot
import com.example.myapplication.feature.platform.teamsScreenSlot

/** Dispatches by [classId] to composable lambdas that capture an icon, a label, a click callback and an int. */
class DrawerSlotLambda29(private val imageVector: ImageVector, private val label: String, private val onClick: Function0<*>, private val value: Int, private val classId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * classId 0 to 5 select a named target, and any other value, including negatives, reaches
     * teamsScreenSlot; every branch keeps the constructor order, whereas DrawerSlotLambda2 swaps
     * its callbacks.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
      0 -> drawerIconAction(imageVector, label, onClick, value, p1 as Composer, p2 as Int)
      1 -> readerToolbarSlot(imageVector, label, onClick, value, p1 as Composer, p2 as Int)
      2 -> verseSheetSlot(imageVector, label, onClick, value, p1 as Composer, p2 as Int)
      3 -> imageViewerIconSlot(imageVector, label, onClick, value, p1 as Composer, p2 as Int)
      4 -> messageViewSlot(imageVector, label, onClick, value, p1 as Composer, p2 as Int)
      5 -> computerScreenSlot(imageVector, label, onClick, value, p1 as Composer, p2 as Int)
      else -> teamsScreenSlot(imageVector, label, onClick, value, p1 as Composer, p2 as Int)
    }
}
