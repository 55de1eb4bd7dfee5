/*
 * Turns a list index into a key by applying key to the item at that index. An out-of-range index
 * throws.
 */
package com.example.myapplication.feature.agent

private class TasksScreenItemsKey(
  private val key: (Any?) -> Any,
  private val items: List<Any?>,
) : Function1<Int, Any> {
  override fun invoke(it: Int): Any = key(items[it])
}
