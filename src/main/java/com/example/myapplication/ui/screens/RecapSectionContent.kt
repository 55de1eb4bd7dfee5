/*
 * Builds a column composable body from one of two argument sets, and tags it with a classId so
 * invoke can unpack the shared slots and forward them to socialRecapLambda27_0 or
 * socialRecapLambda27_1. Both public constructors fill the same private fields. Scheme, scope,
 * settings and eight states always land in fixed slots, while item and extra1 to extra3 hold
 * values whose type depends on the constructor. The primary constructor is private, so only these
 * two paths set classId, and this keeps the casts in invoke matched to what was stored.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import com.example.myapplication.data.models.SocialPlatform
import com.example.myapplication.data.models.SocialRecapResult
import com.example.myapplication.data.models.UserSettings
import kotlinx.coroutines.CoroutineScope

// Column content selected by classId; item and the extra slots hold different values per target.
class RecapSectionContent private constructor(private val classId: Int, private val scheme: ColorScheme, private val item: Any, private val scope: CoroutineScope, private val settings: UserSettings, private val state4: MutableState<Bitmap?>, private val state5: MutableState<String>, private val state6: MutableState<String>, private val state7: MutableState<String>, private val state8: MutableState<Boolean>, private val state9: MutableState<Boolean>, private val state10: MutableState<Bitmap?>, private val state11: MutableState<String?>, private val extra1: Any, private val extra2: Any, private val extra3: Any) : Function3<ColumnScope, Composer?, Int, Unit> {

    /**
     * Platform path: sets id 0, stores the platform in item, and stores the last three String?
     * states (state8 to state10) in extra1 to extra3.
     */
    constructor(scheme: ColorScheme, platform: SocialPlatform, scope: CoroutineScope, settings: UserSettings, state: MutableState<Bitmap?>, state1: MutableState<String>, state2: MutableState<String>, state3: MutableState<String>, state4: MutableState<Boolean>, state5: MutableState<Boolean>, state6: MutableState<Bitmap?>, state7: MutableState<String?>, state8: MutableState<String?>, state9: MutableState<String?>, state10: MutableState<String?>) : this(0, scheme, platform, scope, settings, state, state1, state2, state3, state4, state5, state6, state7, state8, state9, state10)

    /**
     * Result path: sets id 1, stores the result in item, and stores handler, context and s in
     * extra1, extra2 and extra3.
     */
    constructor(result: SocialRecapResult, scheme: ColorScheme, handler: UriHandler, context: Context, s: String, scope: CoroutineScope, settings: UserSettings, state: MutableState<Bitmap?>, state1: MutableState<String>, state2: MutableState<String>, state3: MutableState<String>, state4: MutableState<Boolean>, state5: MutableState<Boolean>, state6: MutableState<Bitmap?>, state7: MutableState<String?>) : this(1, scheme, result, scope, settings, state, state1, state2, state3, state4, state5, state6, state7, handler, context, s)

    override fun invoke(columnScope: ColumnScope, composer: Composer?, changed: Int): Unit = when (classId) {
// Each branch casts item and the extras back to the types its constructor stored. For example, a
// body built from a SocialRecapResult reaches socialRecapLambda27_1 with extra2 read as the
// Context and extra3 as the String.
0 -> socialRecapLambda27_0(scheme, item as SocialPlatform, scope, settings, state4, state5, state6, state7, state8, state9, state10, state11, extra1 as MutableState<String?>, extra2 as MutableState<String?>, extra3 as MutableState<String?>, columnScope, composer, changed)
else -> socialRecapLambda27_1(item as SocialRecapResult, scheme, extra1 as UriHandler, extra2 as Context, extra3 as String, scope, settings, state4, state5, state6, state7, state8, state9, state10, state11, columnScope, composer, changed)
}

}
