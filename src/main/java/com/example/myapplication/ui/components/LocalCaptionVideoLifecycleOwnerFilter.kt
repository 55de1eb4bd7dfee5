/*
 * Predicate that accepts a value only when it is a LifecycleOwner.
 */
package com.example.myapplication.ui.components

import androidx.lifecycle.LifecycleOwner

internal object LocalCaptionVideoLifecycleOwnerFilter : (Any?) -> Boolean {
    override fun invoke(obj: Any?): Boolean = obj is LifecycleOwner
}
