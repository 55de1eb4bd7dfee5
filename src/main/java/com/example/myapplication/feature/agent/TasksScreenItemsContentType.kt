/*
 * Turns a list index into the content type of the item at that index by calling contentType. An
 * index outside items throws.
 */
package com.example.myapplication.feature.agent

private class TasksScreenItemsContentType(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any?>,
) : Function1<Int, Any?> {
  override fun invoke(it: Int): Any? = contentType(items[it])
}
