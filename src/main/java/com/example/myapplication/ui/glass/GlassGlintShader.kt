/*
 * Wraps the glint runtime shader so that each frame can push new uniforms and keep drawing with
 * the same brush.
 */
package com.example.myapplication.ui.glass

import android.graphics.RuntimeShader
import androidx.compose.ui.graphics.ShaderBrush

/** Runtime shader that draws the rim glint, exposed as a brush. */
class GlassGlintShader {
    private val shader = RuntimeShader(GLASS_GLINT_SHADER)
    val brush = ShaderBrush(shader)

    fun update(
        tx: Float, ty: Float, ox: Float, oy: Float, rOut: Float,
        g1: RimPoint, g2: RimPoint, travel: Float, reveal: Float, label: Float
    ) {
        // Uniform names must match those declared in GLASS_GLINT_SHADER, or setFloatUniform
        // throws.
        shader.setFloatUniform("size", tx, ty)
        shader.setFloatUniform("origin", ox, oy)
        shader.setFloatUniform("rOut", rOut)
        // Each rim point packs its position and then its tangent, the same fields CapsuleRim.point
        // fills.
        shader.setFloatUniform("a", g1.x, g1.y, g1.tx, g1.ty)
        shader.setFloatUniform("b", g2.x, g2.y, g2.tx, g2.ty)
        shader.setFloatUniform("travel", travel)
        shader.setFloatUniform("reveal", reveal, label)
    }
}
