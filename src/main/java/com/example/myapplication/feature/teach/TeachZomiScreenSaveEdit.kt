/*
 * Wraps TeachViewModel.saveEdit as a one-String function object, forwarding its argument.
 */
package com.example.myapplication.feature.teach

internal class TeachZomiScreenSaveEdit(private val vm: TeachViewModel) : Function1<String, Unit> {
  override fun invoke(p1: String) {
    vm.saveEdit(p1)
  }
}
