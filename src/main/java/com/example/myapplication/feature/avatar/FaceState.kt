package com.example.myapplication.feature.avatar

/**
 * The avatar's reactive inputs: a mouth level and the speaking, thinking, listening
 * and happy flags.
 */
data class FaceState(
  val level: Float = 0f,
  val speaking: Boolean = false,
  val thinking: Boolean = false,
  val listening: Boolean = false,
  val happy: Boolean = false,
)
