/*
 * Bundles the captured arguments of several composable lambda bodies into one Function2 and, when
 * called with a Composer and an Int, forwards them to the body chosen by classId. Each constructor
 * fixes classId and scatters its arguments over the shared slots f0 to f6, and invoke reads the
 * same slots back for that id. A constructor and its invoke branch must therefore change together,
 * because a slot mismatch shows up only as a cast failure at call time.
 */
package com.pellevan.app.ui.auth

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.example.myapplication.auth.AuthUiState
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.models.SocialPlatform
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.feature.demo.DemoRequest
import com.example.myapplication.feature.live.`$r8$lambda$dbCAv_LaHnEz_vSvwmw22X5UhkU`
import com.example.myapplication.feature.share.SharedContent
import com.example.myapplication.nav.`$r8$lambda$vta_h0ViYnpnbCj8nIHe9RpwXwg`
import com.example.myapplication.ui.auth.`$r8$lambda$XVE3Yw_NdJtL2zmEZPwPxSBrEE0`
import com.example.myapplication.ui.components.`$r8$lambda$bKjrVIkTVIi7DLuoI4DcYF4LxqY`
import com.example.myapplication.ui.components.`$r8$lambda$6mbJPryAYBv0QCld8bPQxfpPyCc`
import com.example.myapplication.ui.screens.settings.`$r8$lambda$HcvBrIUrIH9HqkqX2G4dYdDVuE0`
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * The first invoke argument is cast to Composer and the second to Int, and the result is whatever
 * the chosen body returns.
 */
class SignInScreenLambda8 : Function2<Any?, Any?, Any?> {
    /**
     * Ids 2 to 6 come from the typed constructors, and 0 and 1 only from the general one. Any
     * value outside 0 to 5 takes the final else branch.
     */
    val classId: Int
    /**
     * The meaning of these untyped slots depends on classId: f0 holds a Modifier for ids 3, 4 and
     * 6, the DemoRequest for id 2 and a String for id 5.
     */
    val f0: Any?
    val f1: Any?
    val f2: Any?
    val f3: Any?
    val f4: Any?
    val f5: Int
    val f6: Int

    /**
     * The last argument becomes classId, and this is the only way to build ids 0 and 1. Id 0 needs
     * a Modifier and four Function0 values. Id 1 needs String, String, AppSettings, String and a
     * Function1, in that order.
     */
    public constructor(o: Any?, o1: Any?, o2: Any?, o3: Any?, function: Function<*>, i: Int, i1: Int, i2: Int) {
        this.classId = i2
        this.f0 = o
        this.f1 = o1
        this.f2 = o2
        this.f3 = o3
        this.f4 = function
        this.f5 = i
        this.f6 = i1
    }

    /**
     * The Function1 is stored in f3 and the SharedContent in f4, out of parameter order, and
     * branch 2 reads them back from those same slots.
     */
    public constructor(request: DemoRequest, function: Function1<Any, Unit>, function1: Function0<Unit>, content: SharedContent, function2: Function0<Unit>, i: Int, i1: Int) {
        this.classId = 2
        this.f0 = request
        this.f3 = function
        this.f1 = function1
        this.f4 = content
        this.f2 = function2
        this.f5 = i
        this.f6 = i1
    }

    /**
     * The AuthUiState goes into f3 and the Modifier into f0, so branch 3 can pass the state first
     * and the Modifier fifth.
     */
    public constructor(state: AuthUiState, function: Function1<Any, Unit>, function1: Function0<Unit>, function2: Function0<Unit>, modifier: Modifier, i: Int, i1: Int) {
        this.classId = 3
        this.f3 = state
        this.f4 = function
        this.f1 = function1
        this.f2 = function2
        this.f0 = modifier
        this.f5 = i
        this.f6 = i1
    }

    /**
     * The nullable Boolean in f4 is cast back as Boolean?, so null survives this path, unlike the
     * non-null String casts on f2 and f3.
     */
    public constructor(s: String, s1: String, modifier: Modifier, b: Boolean?, function: Function0<Unit>, i: Int, i1: Int) {
        this.classId = 4
        this.f2 = s
        this.f3 = s1
        this.f0 = modifier
        this.f4 = b
        this.f1 = function
        this.f5 = i
        this.f6 = i1
    }

    /**
     * Here i goes into f5 and reaches the target fourth, between the second String and the
     * Function1, matching where this constructor takes it.
     */
    public constructor(s: String, provider: SocialPlatform, s1: String, i: Int, function: Function1<Any, Unit>, function1: Function0<Unit>, i1: Int) {
        this.classId = 5
        this.f0 = s
        this.f2 = provider
        this.f3 = s1
        this.f5 = i
        this.f4 = function
        this.f1 = function1
        this.f6 = i1
    }

    public constructor(userSettings: UserSettings, s: String, function: Function1<Any, Unit>, function1: Function0<Unit>, modifier: Modifier, i: Int, i1: Int) {
        this.classId = 6
        this.f2 = userSettings
        this.f3 = s
        this.f4 = function
        this.f1 = function1
        this.f0 = modifier
        this.f5 = i
        this.f6 = i1
    }

    // classId selects which composable lambda body the captured values are forwarded to.
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(obj: Any?, obj1: Any?): Any? {
        // Generic casts such as Function1<Any?, Unit> check only the raw type because of erasure,
        // so a wrong type argument fails later inside the target rather than here.
        when(this.classId) {
            0 -> return `$r8$lambda$OsZ6vXwhLhjKhjfNPE74PhjCWi4`(this.f0 as Modifier, this.f1 as Function0<Unit>, this.f2 as Function0<Unit>, this.f3 as Function0<Unit>, this.f4 as Function0<Unit>, this.f5, this.f6, obj as Composer, obj1 as Int)
            1 -> return `$r8$lambda$dbCAv_LaHnEz_vSvwmw22X5UhkU`(this.f0 as String, this.f1 as String, this.f2 as AppSettings, this.f3 as String, this.f4 as Function1<Any?, Unit>, this.f5, this.f6, obj as Composer, obj1 as Int)
            2 -> return `$r8$lambda$vta_h0ViYnpnbCj8nIHe9RpwXwg`(this.f0 as DemoRequest, this.f3 as Function1<Any?, Unit>, this.f1 as Function0<Unit>, this.f4 as SharedContent, this.f2 as Function0<Unit>, this.f5, this.f6, obj as Composer, obj1 as Int)
            3 -> return `$r8$lambda$XVE3Yw_NdJtL2zmEZPwPxSBrEE0`(this.f3 as AuthUiState, this.f4 as Function1<Any?, Unit>, this.f1 as Function0<Unit>, this.f2 as Function0<Unit>, this.f0 as Modifier, this.f5, this.f6, obj as Composer, obj1 as Int)
            4 -> return `$r8$lambda$bKjrVIkTVIi7DLuoI4DcYF4LxqY`(this.f2 as String, this.f3 as String, this.f0 as Modifier, this.f4 as Boolean?, this.f1 as Function0<Unit>, this.f5, this.f6, obj as Composer, obj1 as Int)
            5 -> return `$r8$lambda$6mbJPryAYBv0QCld8bPQxfpPyCc`(this.f0 as String, this.f2 as SocialPlatform, this.f3 as String, this.f5, this.f4 as Function1<Any?, Unit>, this.f1 as Function0<Unit>, this.f6, obj as Composer, obj1 as Int)
            else -> return `$r8$lambda$HcvBrIUrIH9HqkqX2G4dYdDVuE0`(this.f2 as UserSettings, this.f3 as String, this.f4 as Function1<Any?, Unit>, this.f1 as Function0<Unit>, this.f0 as Modifier, this.f5, this.f6, obj as Composer, obj1 as Int)
        }
    }
}
