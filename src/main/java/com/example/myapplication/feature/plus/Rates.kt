package com.example.myapplication.feature.plus

/** Rate snapshot: timestamp, rate per code, and whether the values are live. */
internal class Rates(
  val at: Long,
  val rates: Map<String, Double>,
  val live: Boolean,
)
