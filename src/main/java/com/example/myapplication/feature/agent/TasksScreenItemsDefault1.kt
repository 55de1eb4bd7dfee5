/*
 * Maps every argument to null and ignores its input entirely.
 */
package com.example.myapplication.feature.agent

private object TasksScreenItemsDefault1 : Function1<Any?, Nothing?> {
  override operator fun invoke(it: Any?): Nothing? = null
}
