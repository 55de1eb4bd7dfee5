/*
 * Shared one-argument function that ignores its argument and returns null for every input.
 */
package com.example.myapplication.feature.shell

import kotlin.jvm.internal.Lambda

/** Default key for lazy list items: none. */
object DrawerContentItemsDefault : Lambda<Nothing?>(1),
  Function1<Any?, Nothing?> {
	override fun invoke(it: Any?) = null
}
