/*
 * Provides a one-argument callable with no captured state, whose behaviour is picked by a code.
 * invoke casts the argument to the type the chosen function needs, calls one of twenty-four
 * functions and returns the result. Each code must therefore always be paired with an argument of
 * the matching type.
 */
package com.example.myapplication.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavOptionsBuilder

/**
 * Only classId is stored, so two instances with equal codes behave identically.
 */
class ExternalSyntheticLambda17(val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Codes 0 to 2, 4 to 7, and anything outside 0 to 22 take a NavOptionsBuilder. Codes 3, 8,
        // 17 and 18 take an Int, and the rest take an AnimatedContentTransitionScope. For example,
        // classId 8 invoked with a NavOptionsBuilder fails on the cast before any function runs.
        return when (this.classId) {
            0 -> `$r8$lambda$IaO71R0rnfp3sIQy4BCQHsnkgg0`(p1 as NavOptionsBuilder)
            // Codes 1 and 2 call functions held on the objects `AppNavKt$AppNav$5$1` and
            // `AppNavKt$AppNav$7$1$1` rather than top-level functions.
            1 -> `AppNavKt$AppNav$5$1`.`$r8$lambda$8iB5OlpKO7uBHg5dyagXEkpbWeA`(p1 as NavOptionsBuilder)
            2 -> `AppNavKt$AppNav$7$1$1`.`$r8$lambda$3uYLxl311Yj4VzNrZ5_p3gAsYek`(p1 as NavOptionsBuilder)
            3 -> `$r8$lambda$4Q_HnLQQE7dFqsbXT9FJ7qpjFWg`(p1 as Int)
            4 -> `$r8$lambda$0BvkDWyqf57QJFLKMHxuI_kpDkg`(p1 as NavOptionsBuilder)
            5 -> `$r8$lambda$Y4KkNoNweYxfJ8YiKeHxIPw_gas`(p1 as NavOptionsBuilder)
            6 -> `$r8$lambda$R8bhaa13NXpPowhfMNPmD9S8zbU`(p1 as NavOptionsBuilder)
            7 -> `$r8$lambda$IjRmEj2jkBezAiFkDZULvQJSAOQ`(p1 as NavOptionsBuilder)
            8 -> `$r8$lambda$HO2zB3jmjz4IzEnecbBiHl1sc1k`(p1 as Int)
            9 -> `$r8$lambda$x6lC2olLFhj7rgW7GJR3kQfUS0I`(p1 as AnimatedContentTransitionScope<*>)
            10 -> `$r8$lambda$b6biqyQNQcj7l9LOKiy4462jyVs`(p1 as AnimatedContentTransitionScope<*>)
            11 -> `$r8$lambda$Q3BTyO5FSKaho1rglF8KPw9dmeM`(p1 as AnimatedContentTransitionScope<*>)
            12 -> `$r8$lambda$ZSUdEMqovaOwBRP7trYmhD9cxWE`(p1 as AnimatedContentTransitionScope<*>)
            13 -> `$r8$lambda$vODE8cGU1MaEMLKpdWnBvRDms9I`(p1 as AnimatedContentTransitionScope<*>)
            14 -> `$r8$lambda$d9N2fXYsNWqleeMGrPShZlYCOJE`(p1 as AnimatedContentTransitionScope<*>)
            15 -> `$r8$lambda$sEZM3DDq44N8i6o2sHry5vIqswk`(p1 as AnimatedContentTransitionScope<*>)
            16 -> `$r8$lambda$WexaLKbZoGWydem4Xmuuq5Zze0c`(p1 as AnimatedContentTransitionScope<*>)
            17 -> `$r8$lambda$Hz2xgxRLk3oMfWLnXByRpf_IzJ8`(p1 as Int)
            18 -> `$r8$lambda$ntcJew87YxM_vufgtigQulEIVWM`(p1 as Int)
            19 -> `$r8$lambda$pCN_o_D7C8vhVa_orFa_X4UVxjM`(p1 as AnimatedContentTransitionScope<*>)
            20 -> `$r8$lambda$6L70iBUpueD_qwE70CGTQC7v9yk`(p1 as AnimatedContentTransitionScope<*>)
            21 -> `$r8$lambda$bbmrp_zScQc_xiFus1YeakgDPJg`(p1 as AnimatedContentTransitionScope<*>)
            22 -> `$r8$lambda$B6F8dkDykbcWPLb4eVaiICPCkq0`(p1 as AnimatedContentTransitionScope<*>)
            else -> `$r8$lambda$Z6Hwv3PtiT0aayieDFzbYycTKec`(p1 as NavOptionsBuilder)
        }
    }
}
