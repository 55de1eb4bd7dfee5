/*
 * Wraps TeachViewModel.togglePlay as a no-argument function object for callers.
 */
package com.example.myapplication.feature.teach

internal class TeachZomiScreenTogglePlay(private val vm: TeachViewModel) : Function0<Unit> {
  override fun invoke() {
    vm.togglePlay()
  }
}
