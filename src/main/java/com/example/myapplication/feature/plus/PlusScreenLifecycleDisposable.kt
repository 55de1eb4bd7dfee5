/*
 * Works as the cleanup result of a Compose DisposableEffect, detaching one lifecycle observer from
 * its owner.
 */
package com.example.myapplication.feature.plus

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Removes [observer] from the lifecycle of [lifecycleOwner] when the effect is disposed.
 */
class PlusScreenLifecycleDisposable(
  private val lifecycleOwner: LifecycleOwner,
  private val observer: LifecycleEventObserver
) : DisposableEffectResult {
  /**
   * Compose calls this when the effect leaves composition or its keys change, and the observer
   * then stops getting lifecycle events.
   */
  override fun dispose() {
    lifecycleOwner.lifecycle.removeObserver(observer)
  }
}
