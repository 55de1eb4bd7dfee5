/*
 * Holds one bubble's mutable state (position, radius, lifetime and flags), linked to the Bubble it
 * was built from.
 */
package com.example.myapplication.feature.auth

import kotlin.random.Random

internal class Body(
    val def: Bubble,
    var x: Float,
    var y: Float,
    val r: Float,          // 半径
    val temp: Boolean,     // 是否为临时气泡
    var born: Long,
    val soap: Boolean = false,          // 是否为肥皂泡
    val lifeNs: Long = 9_000_000_000L,  // 寿命（纳秒）
    val seed: Float = Random.nextFloat() * 6.28f,  // 随机相位，0 到 2π
) {
    /**
     * Motion starts at rest; all three stay zero until code outside this class changes them.
     */
    var vx = 0f; var vy = 0f; var wobble = 0f     // 速度与晃动
    var popped = false                            // 是否已破
    var grabbed = false                           // 是否正被拖动
    var respawnAt = 0L                            // 重新出现的时刻
}
