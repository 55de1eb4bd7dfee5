/*
 * Bundles eight captured values with a code, so that one class can serve as two different
 * callables taking a Composer and an Int. Each constructor fixes the code and fills the eight
 * generic fields. invoke reads the code, casts the fields back to the types its branch needs, and
 * forwards them, with both arguments, to one of two top-level functions.
 */
package com.example.myapplication.nav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.demo.DemoRequest
import com.example.myapplication.ui.screens.`$r8$lambda$JxuhspxEd_Q9XMbgexjxMvjzSQs`

import kotlinx.coroutines.CoroutineScope

class ExternalSyntheticLambda100 : Function2<Any?, Any?, Any?> {
    val `f$0`: Any?
    val `f$1`: Any?
    val `f$2`: State<*>?
    val `f$3`: Any?
    val `f$4`: Any?
    val `f$5`: Any?
    val `f$6`: Any?
    val `f$7`: Any?
    val classId: Int

    /**
     * Sets code 0 and stores the values in parameter order. Nulls are accepted here, but invoke
     * casts most fields to non-null types, so a null fails only when the callable is invoked.
     */
    constructor(controller: NavHostController?, state: MutableState<*>?, otherState: MutableState<*>?, model: ChatViewModel?, firstCallback: Function1<*, *>?, request: DemoRequest?, secondCallback: Function1<*, *>?, action: Function0<*>?) {
        this.classId = 0
        this.`f$0` = controller
        this.`f$1` = state
        this.`f$2` = otherState
        this.`f$3` = model
        this.`f$4` = firstCallback
        this.`f$5` = request
        this.`f$6` = secondCallback
        this.`f$7` = action
    }

    /**
     * Sets code 1 and stores layers in f$6 and selectedStyleId in f$5. Because invoke passes f$6
     * before f$5, the callee still receives selectedWindow, layers and selectedStyleId in
     * parameter order.
     */
    constructor(scope: CoroutineScope?, provider: NetworkAiProvider?, selectedAiModelId: MutableState<*>?, selectedGemId: MutableState<*>?, selectedWindow: MutableState<*>?, layers: MutableState<*>?, selectedStyleId: MutableState<*>?, referenceAnalysis: MutableState<*>?) {
        this.classId = 1
        this.`f$0` = scope
        this.`f$1` = provider
        this.`f$2` = selectedAiModelId
        this.`f$3` = selectedGemId
        this.`f$4` = selectedWindow
        this.`f$5` = selectedStyleId
        this.`f$6` = layers
        this.`f$7` = referenceAnalysis
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // classId is only ever set to 0 or 1 by the constructors, so this branch means code 1. p1
        // must be a Composer and p2 an Int, or the casts throw.
        if (this.classId != 0) {
            return `$r8$lambda$JxuhspxEd_Q9XMbgexjxMvjzSQs`(this.`f$0` as CoroutineScope, this.`f$1` as NetworkAiProvider, this.`f$2` as MutableState<*>, this.`f$3` as MutableState<*>, this.`f$4` as MutableState<*>, this.`f$6` as MutableState<*>, this.`f$5` as MutableState<*>, this.`f$7` as MutableState<*>, p1 as Composer, p2 as Int)
        }
        // Unlike the other fields, f$2 is forwarded without a cast.
        return `$r8$lambda$U6jQK5t_mpCWCrgcuE1zDVKbZgQ`(this.`f$0` as NavHostController, this.`f$1` as State<*>, this.`f$2`, this.`f$3` as ChatViewModel, this.`f$4` as Function1<*, *>, this.`f$5` as DemoRequest, this.`f$6` as Function1<*, *>, this.`f$7` as Function0<*>, p1 as Composer, p2 as Int)
    }
}
