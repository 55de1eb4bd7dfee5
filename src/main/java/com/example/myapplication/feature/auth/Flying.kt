package com.example.myapplication.feature.auth

/** A bubble in flight: its orb, position, velocity, radius, seed and birth time. */
internal class Flying(
    val orb: Orb,
    var x: Float,
    var y: Float,
    var vx: Float,
    var vy: Float,
    val r: Float,
    val seed: Float,
    val born: Long,
)
