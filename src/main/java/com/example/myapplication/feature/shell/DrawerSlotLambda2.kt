/*
 * Captures a text, a one-argument callback, a no-argument callback and an int, and forwards them
 * with a Composer and an Int to one of ten composables chosen by classId, in the same argument
 * order in every branch.
 */
package com.example.myapplication.feature.shell

import androidx.compose.runtime.Composer

import com.example.myapplication.feature.chat.chatMenuSlot
import com.example.myapplication.feature.chat.imageViewerTextSlot
import com.example.myapplication.feature.chat.imageViewerInputSlot
import com.example.myapplication.feature.chat.zomiCorrectionSlot
import com.example.myapplication.feature.projects.projectsSlot
import com.example.myapplication.feature.teach.teachZomiSlot
import com.example.myapplication.ui.screens.settingsScreenSlot
import com.example.myapplication.ui.screens.chat.chatDialogTextSlot
import com.example.myapplication.ui.screens.chat.chatDialogInputSlot

/** Dispatches by [classId] to composable lambdas that capture a text, two callbacks and an int. */
class DrawerSlotLambda2(private val f0: String, private val f1: Function1<*, *>, private val f2: Function0<*>, private val f3: Int, private val classId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Accepts the two callbacks in the other order and swaps them back, so with either caller
     * order the Function1 ends up in f1 and the Function0 in f2.
     */
    constructor(f0: String, f1: Function0<*>, f2: Function1<*, *>, f3: Int, classId: Int) : this(f0, f2, f1, f3, classId) // swap-ctor

    /**
     * Passes f2 before f1, so each target receives the no-argument callback first; any classId
     * outside 0 to 8, negatives included, falls through to chatDialogInputSlot.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
      0 -> drawerTextActions(f0, f2, f1, f3, p1 as Composer, p2 as Int)
      1 -> chatMenuSlot(f0, f2, f1, f3, p1 as Composer, p2 as Int)
      2 -> imageViewerTextSlot(f0, f2, f1, f3, p1 as Composer, p2 as Int)
      3 -> imageViewerInputSlot(f0, f2, f1, f3, p1 as Composer, p2 as Int)
      4 -> zomiCorrectionSlot(f0, f2, f1, f3, p1 as Composer, p2 as Int)
      5 -> projectsSlot(f0, f2, f1, f3, p1 as Composer, p2 as Int)
      6 -> teachZomiSlot(f0, f2, f1, f3, p1 as Composer, p2 as Int)
      7 -> settingsScreenSlot(f0, f2, f1, f3, p1 as Composer, p2 as Int)
      8 -> chatDialogTextSlot(f0, f2, f1, f3, p1 as Composer, p2 as Int)
      else -> chatDialogInputSlot(f0, f2, f1, f3, p1 as Composer, p2 as Int)
    }
}
