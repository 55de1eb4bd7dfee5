/*
 * Keeps fur points packed in flat float arrays, counted by stride.
 */
package com.example.myapplication.feature.avatar

/**
 * A rig's fur as two packed point sets:
 *  • [edge]  — three floats per point.
 *  • [inner] — four floats per point.
 */
internal class Fur(val edge: FloatArray, val inner: FloatArray) {
  /**
   * Integer division: 10 floats give 3 points.
   */
  val edgeCount get() = edge.size / 3
  val innerCount get() = inner.size / 4
}
