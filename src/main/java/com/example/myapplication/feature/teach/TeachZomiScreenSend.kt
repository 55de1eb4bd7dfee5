/*
 * Wraps TeachViewModel.send as a no-argument function object for callers.
 */
package com.example.myapplication.feature.teach

internal class TeachZomiScreenSend(private val vm: TeachViewModel) : Function0<Unit> {
  override fun invoke() {
    vm.send()
  }
}
