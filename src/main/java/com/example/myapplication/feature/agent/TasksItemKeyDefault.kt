/*
 * Returns null for every item, so no explicit key is supplied.
 */
package com.example.myapplication.feature.agent

private object TasksItemKeyDefault : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
