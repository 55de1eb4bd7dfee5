/*
 * Wraps TeachViewModel.startEdit as a no-argument function object for callers.
 */
package com.example.myapplication.feature.teach

internal class TeachZomiScreenStartEdit(private val vm: TeachViewModel) : Function0<Unit> {
  override fun invoke() {
    vm.startEdit()
  }
}
