/*
 * Collects small stateless helpers that other code calls in place of repeated inline sequences.
 * They map integer codes to work-state and network-type names, and write measure policies and
 * composition locals into a Compose UI node. They also build OkHttp requests with a JSON body and
 * run them, and assemble strings, maps and packed offsets. No helper keeps state or depends on
 * another, so callers may use them in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.work

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.AiApi
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.firebase.encoders.proto.AtProtobuf
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal object EnumUnboxingLocalUtility {
    /**
     * Maps codes 1 to 6 to a state name; 0, negatives and codes above 6 give the literal text
     * "null", never a Kotlin null.
     */
    @JvmStatic
    fun workStateName(i: Int): String = when (i) {
        1 -> "ENQUEUED"
        2 -> "RUNNING"
        3 -> "SUCCEEDED"
        4 -> "FAILED"
        5 -> "BLOCKED"
        6 -> "CANCELLED"
        else -> "null"
    }

    /**
     * True only for 3, 4 and 6, which workStateName names SUCCEEDED, FAILED and CANCELLED; every
     * other code, unknown ones included, gives false.
     */
    @JvmStatic
    fun _isFinished(i: Int): Boolean = i == 3 || i == 4 || i == 6

    /**
     * Uses the same 1-to-6 scheme as workStateName, and out-of-range codes likewise give the
     * string "null".
     */
    @JvmStatic
    fun networkTypeName(i: Int): String = when (i) {
        1 -> "NOT_REQUIRED"
        2 -> "CONNECTED"
        3 -> "UNMETERED"
        4 -> "NOT_ROAMING"
        5 -> "METERED"
        6 -> "TEMPORARILY_UNMETERED"
        else -> "null"
    }

    // Applies the measure policy and composition locals, then hands back the key-hash setter.
    @JvmStatic
    fun setColumnPolicy(
        composer: ComposerImpl,
        policy: ColumnMeasurePolicy,
        composer2: ComposerImpl,
        persistentCompositionLocalMap: PersistentCompositionLocalMap
    ): ComposeUiNode.(Int) -> Unit {
        // The two updaters may wrap different composers: the policy goes through the first and the
        // locals through the second.
        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer2).set(persistentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
        return ComposeUiNode.SetCompositeKeyHash
    }

    /**
     * Performs the same two writes as setColumnPolicy, but with a row policy.
     */
    @JvmStatic
    fun setRowPolicy(
        composer: ComposerImpl,
        policy: RowMeasurePolicy,
        composer2: ComposerImpl,
        persistentCompositionLocalMap: PersistentCompositionLocalMap
    ): ComposeUiNode.(Int) -> Unit {
        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer2).set(persistentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
        return ComposeUiNode.SetCompositeKeyHash
    }

    /**
     * General form of the two helpers above, accepting any MeasurePolicy.
     */
    @JvmStatic
    fun setLayoutPolicy(
        composer: ComposerImpl,
        policy: MeasurePolicy,
        composer2: ComposerImpl,
        persistentCompositionLocalMap: PersistentCompositionLocalMap
    ): ComposeUiNode.(Int) -> Unit {
        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer2).set(persistentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
        return ComposeUiNode.SetCompositeKeyHash
    }

    /**
     * The companion argument is never read; the constructor reference is captured before
     * startReusableNode runs on the composer.
     */
    @JvmStatic
    fun startReusableConstructor(
        companion: ComposeUiNode.Companion,
        composer: ComposerImpl
    ): () -> ComposeUiNode {
        val constructor = ComposeUiNode.Constructor
        composer.startReusableNode()
        return constructor
    }

    /**
     * Closes three groups in g0, g1, g2 order, passing each flag straight to the composer's end
     * call.
     */
    @JvmStatic
    fun endGroups(composer: ComposerImpl, g0: Boolean, g1: Boolean, g2: Boolean) {
        composer.end(g0)
        composer.end(g1)
        composer.end(g2)
    }

    /**
     * Applies the weight element first and then the width fraction; for example, weight 1f,
     * fraction 0.5f and fill true give a weighted modifier filling half the width.
     */
    @JvmStatic
    fun fillMaxWidthWeighted(weight: Float, fraction: Float, fill: Boolean): Modifier {
        return LayoutWeightElement(weight, fill).fillMaxWidth(fraction)
    }

    /**
     * The key goes through tr before display, and duration reaches Toast unchanged, so it should
     * be Toast.LENGTH_SHORT or LENGTH_LONG.
     */
    @JvmStatic
    fun showToast(ctx: Context, key: String, duration: Int) {
        Toast.makeText(ctx, tr(key), duration).show()
    }

    /**
     * Encodes the JSON with the api's jsonType and sets POST; the companion parameter is never
     * read.
     */
    @JvmStatic
    fun postJson(api: AiApi, companion: RequestBody.Companion, json: String, builder: Request.Builder) {
        val type = api.jsonType; builder.post(json.toRequestBody(type))
    }

    @JvmStatic
    fun putJsonRequest(api: AiApi, companion: RequestBody.Companion, json: String, builder: Request.Builder) {
        val type = api.jsonType; builder.method("PUT", json.toRequestBody(type))
    }

    /**
     * Passes method to Request.Builder.method as given, and OkHttp rejects a body for GET or HEAD.
     */
    @JvmStatic
    fun methodJson(api: AiApi, companion: RequestBody.Companion, json: String, builder: Request.Builder, method: String) {
        val type = api.jsonType; builder.method(method, json.toRequestBody(type))
    }

    /**
     * Runs the call synchronously on the calling thread, so it cannot run on Android's main
     * thread; the caller must close the returned Response.
     */
    @JvmStatic
    fun executeCall(api: AiApi, request: Request): Response {
        return api.client.newCall(request).execute()
    }

    /**
     * Builds Offset(w, z - x*y); for example, x 2, y 3, z 10, w 5 packs Offset(5, 4).
     */
    @JvmStatic
    fun packOffset(x: Float, y: Float, z: Float, w: Float): Long {
        return Offset(w, z - x * y).packedValue
    }

    /**
     * Adds the length of a's decimal text to b; for example, a -42 and b 1 give 1 + 3 = 4,
     * counting the minus sign.
     */
    @JvmStatic
    fun digitCountPlus(a: Int, b: Int): Int {
        return b + a.toString().length
    }

    @JvmStatic
    fun appendStringsOnly(sb: StringBuilder, a: String, b: String, c: String, d: String) {
        sb.append(a); sb.append(b); sb.append(c); sb.append(d)
    }

    /**
     * Appends a, middle, b, suffix in that order; 3, 7, "x", "!" append "3x7!".
     */
    @JvmStatic
    fun appendFields(a: Int, b: Int, middle: String, suffix: String, into: StringBuilder) {
        into.append(a); into.append(middle); into.append(b); into.append(suffix)
    }

    /**
     * Unlike appendFields, the prefix comes before the number.
     */
    @JvmStatic
    fun appendFieldsOrdered(a: Int, prefix: String, middle: String, suffix: String, into: StringBuilder) {
        into.append(prefix); into.append(a); into.append(middle); into.append(suffix)
    }

    /**
     * Returns a new mutable map with one entry, keyed by cls.
     */
    @JvmStatic
    fun singletonMap(cls: Class<*>, impl: AtProtobuf.ProtobufImpl): HashMap<Class<*>, AtProtobuf.ProtobufImpl> {
        val m = HashMap<Class<*>, AtProtobuf.ProtobufImpl>(); m[cls] = impl; return m
    }

    /**
     * Copies src first, so later changes to src never show through the returned read-only view.
     */
    @JvmStatic
    fun unmodifiableCopy(src: HashMap<Any, Any>): Map<*, *> {
        return Collections.unmodifiableMap(HashMap(src))
    }

    @JvmStatic
    fun concatStrings(a: String, b: String, c: String, d: String): String = a + b + c + d

    @JvmStatic
    fun concatMixed(a: String, b: Int, c: String, d: String): String = a + b + c + d

    /**
     * Returns the whole builder text, including anything it held before these appends.
     */
    @JvmStatic
    fun appendStrings(sb: StringBuilder, a: String, b: String, c: String, d: String): String {
        sb.append(a); sb.append(b); sb.append(c); sb.append(d); return sb.toString()
    }

    @JvmStatic
    fun appendMixed(sb: StringBuilder, a: String, b: Int, c: String): String {
        sb.append(a); sb.append(b); sb.append(c); return sb.toString()
    }

    /**
     * The argument is never read; each call returns a fresh random UUID in its 36-character
     * hyphenated form.
     */
    @JvmStatic
    fun randomUuid(ignored: String): String = UUID.randomUUID().toString()

    /**
     * Recycles the parcel after reading one binder, so the caller must not use it afterward.
     */
    @JvmStatic
    fun readWrapper(parcel: android.os.Parcel): IObjectWrapper {
        val w = ObjectWrapper.asInterface(parcel.readStrongBinder()); parcel.recycle(); return w
    }

    /**
     * For example, a 2, b 3 and s "abc" give 3 + 2 + 3 = 8; large values wrap on overflow.
     */
    @JvmStatic
    fun sumWithLength(a: Int, b: Int, s: String): Int = b + a + s.length
}
