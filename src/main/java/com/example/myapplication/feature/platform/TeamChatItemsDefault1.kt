/*
 * Returns null for every item whatever its value, so all items share one null content type.
 */
package com.example.myapplication.feature.platform

import kotlin.jvm.internal.Lambda

// Default content type for list items: none.
object TeamChatItemsDefault1 : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {

    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
