/*
 * A single class keeps four untyped slots, and their meaning depends on which constructor filled
 * them and which method reads them. The methods cover several jobs: per-dimension animation math
 * over an Animations source, SystemIdInfo lookup and insert through a Room database, action-mode
 * callbacks with cached wrappers, a Task continuation that can fall back to a reCAPTCHA Enterprise
 * token flow, launching a Custom Tab, and building an emoji trie from flatbuffer metadata. Every
 * method casts the slots to the types it needs, so it may only be called on an instance whose
 * constructor or setup stored those types; any other content throws at the cast.
 */
package androidx.emoji2.text

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ActionMode.Callback
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.SupportActionModeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.appcompat.widget.`Toolbar$3`
import androidx.browser.customtabs.CustomTabsSession
import androidx.collection.SimpleArrayMap
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.material.ripple.StateLayer
import androidx.core.internal.view.SupportMenuItem
import androidx.core.util.Preconditions
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.emoji2.text.flatbuffer.Table
import androidx.fragment.app.FragmentStore
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.tracing.Trace
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.`WorkTagDao_Impl$1`

import coil.memory.EmptyStrongMemoryCache
import coil.memory.RealStrongMemoryCache

import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.common.internal.zzae
import com.google.android.gms.internal.ads.zzbkr
import com.google.android.gms.internal.ads.zzbks
import com.google.android.gms.internal.ads.zzipv
import com.google.android.gms.internal.firebase_auth_api.zzadg
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.zzq
import com.google.firebase.messaging.GmsRpc

import io.ktor.util.AttributesJvmKt

import java.nio.ByteBuffer
import java.security.PrivateKey
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import org.bouncycastle.cms.jcajce.CMSUtils
import org.bouncycastle.cms.jcajce.EnvelopedDataHelper
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters

class MetadataRepo : VectorizedFiniteAnimationSpec<AnimationVector>, zzbkr, Continuation<Any?, Any?> {
    /**
     * Holds the Context for the action-mode wrappers, the cached value vector for the animation
     * methods, the codepoint CharArray in the emoji constructor, the FirebaseAuth in then, the
     * Bundle in zza, or the insert adapter in insertSystemIdInfo.
     */
    @JvmField
    var mEmojiCharArray: Any? = null
    /**
     * The main dependency each method casts first: Animations, WorkDatabase_Impl, the framework
     * ActionMode Callback, RecaptchaAction, zzbks, MetadataList, or a key or parameter object,
     * depending on the constructor.
     */
    @JvmField
    var mMetadataList: Any? = null
    /**
     * Holds the list of action-mode wrappers, the cached velocity vector, the site key string used
     * in then, the Context in zza, or the trie root built by the emoji constructor.
     */
    @JvmField
    var mRootNode: Any? = null
    /**
     * Holds the cached end-velocity vector, the menu-wrapper map, the continuation run after the
     * token task, the Uri to launch, or the Typeface.
     */
    @JvmField
    var mTypeface: Any? = null
    constructor(metadataList: PrivateKey) {
        // Both slots share the same helper instance
        val helper = EnvelopedDataHelper()
        this.mEmojiCharArray = helper
        this.mRootNode = helper
        this.mTypeface = HashMap<Any?, Any?>()
        val gostAlgs: HashSet<*> = CMSUtils.gostAlgs
        this.mMetadataList = metadataList
    }
    /**
     * Finds the wrapper by reference identity (===) with a linear scan and skips null entries. On
     * a miss it builds a new wrapper and appends it, so repeated callbacks for one ActionMode
     * share one wrapper.
     */
    fun getActionModeWrapper(mode: ActionMode): SupportActionModeWrapper {
        val size: Int = (mRootNode as ArrayList<SupportActionModeWrapper?>).size
        for (i in 0 until size) {
            (mRootNode as ArrayList<SupportActionModeWrapper?>).get(i)?.let {
                if (it.mWrappedObject === mode) {
                    return it
                }
            }
        }
        val supportActionModeWrapper = SupportActionModeWrapper(mEmojiCharArray as Context, mode)
        (mRootNode as ArrayList<SupportActionModeWrapper?>).add(supportActionModeWrapper)
        return supportActionModeWrapper
    }
    /**
     * Reports the longest per-dimension duration, so the vector finishes only when its slowest
     * component does. For example, if dimension 0 needs 200 ms and dimension 1 needs 350 ms, the
     * result is 350 ms. A zero-size vector returns 0.
     */
    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long {
        val arrayList = Trace.until(0, initialValue.size)

        val iterator = arrayList.iterator()
        var durationNanos: Long = 0
        while (iterator.hasNext()) {
            val element: Int = iterator.nextInt()
            durationNanos = Math.max(
                durationNanos,
                (mMetadataList as Animations).get(element).getDurationNanos(
                    initialValue.get(element),
                    targetValue.get(element),
                    initialVelocity.get(element)
                )
            )
        }
        return durationNanos
    }
    /**
     * The result vector is created on the first call and reused after that, so each call
     * overwrites and returns the same instance. Its size is fixed by the first initialVelocity
     * seen, and the loop runs over that size.
     */
    override fun getEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if ((mTypeface as AnimationVector?) == null) {
            mTypeface = initialVelocity.newVector()
        }
        val size = (mTypeface as AnimationVector?)?.size ?: throw UninitializedPropertyAccessException("endVelocityVector")
        for (i in 0 until size) {
            ((mTypeface as AnimationVector?) ?: throw UninitializedPropertyAccessException("endVelocityVector"))
                .set((mMetadataList as Animations).get(i).getEndVelocity(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)), i)
        }
        return (mTypeface as AnimationVector?)
            ?: throw UninitializedPropertyAccessException("endVelocityVector")
    }
    /**
     * Looks up the row for one work spec id and generation. The bind indices 1 and 2 match the two
     * ? placeholders in order. Only the first row is read, and null is returned when nothing
     * matches.
     */
    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        var systemIdInfo = id.workSpecId
        val idGeneration = id.generation
        val query = RoomSQLiteQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        query.bindString(1, systemIdInfo)
        query.bindLong(2, idGeneration.toLong())
        val qResult: RoomDatabase = mMetadataList as WorkDatabase_Impl
        // Room's check that this blocking query does not run inside a suspending transaction.
        qResult.assertNotSuspendingTransaction()
        var returnVal: SystemIdInfo? = null
        val cursor: Cursor = qResult.query(query, null)
        try {
            val cWorkSpecId = AttributesJvmKt.getColumnIndexOrThrow(cursor, "work_spec_id")
            val cGeneration = AttributesJvmKt.getColumnIndexOrThrow(cursor, "generation")
            val cSystemId = AttributesJvmKt.getColumnIndexOrThrow(cursor, "system_id")
            if (cursor.moveToFirst()) {
                systemIdInfo = cursor.getString(cWorkSpecId)
                val generation = cursor.getInt(cGeneration)
                val systemId = cursor.getInt(cSystemId)
                returnVal = SystemIdInfo(systemIdInfo!!, generation, systemId)
            }
        } finally {
            // The finally block closes the cursor and returns the query to its pool even when a
            // column lookup throws.
            cursor.close()
            query.release()
        }
        return returnVal
    }
    /**
     * Same lazy, reused-vector pattern as getEndVelocity, filled from each dimension's value at
     * playTimeNanos. This one is cached in mEmojiCharArray and sized from initialValue.
     */
    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if ((mEmojiCharArray as AnimationVector?) == null) {
            mEmojiCharArray = initialValue.newVector()
        }
        val size: Int = (mEmojiCharArray as AnimationVector?)?.size ?: throw UninitializedPropertyAccessException("valueVector")
        for (i in 0 until size) {
            ((mEmojiCharArray as AnimationVector?) ?: throw UninitializedPropertyAccessException("valueVector"))
                .set((mMetadataList as Animations).get(i).getValueFromNanos(initialValue.get(i), targetValue.get(i), playTimeNanos, initialVelocity.get(i)), i)
        }
        return (mEmojiCharArray as AnimationVector?)
            ?: throw UninitializedPropertyAccessException("valueVector")
    }
    /**
     * Same lazy, reused-vector pattern, with the velocity vector cached in mRootNode and sized
     * from initialVelocity.
     */
    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if ((mRootNode as AnimationVector?) == null) {
            mRootNode = initialVelocity.newVector()
        }
        val size: Int = (mRootNode as AnimationVector?)?.size ?: throw UninitializedPropertyAccessException("velocityVector")
        for (i in 0 until size) {
            ((mRootNode as AnimationVector?) ?: throw UninitializedPropertyAccessException("velocityVector"))
                .set((mMetadataList as Animations).get(i).getVelocityFromNanos(initialValue.get(i), targetValue.get(i), playTimeNanos, initialVelocity.get(i)), i)
        }
        return (mRootNode as AnimationVector?)
            ?: throw UninitializedPropertyAccessException("velocityVector")
    }
    /**
     * setTransactionSuccessful is reached only if the insert did not throw. endTransaction then
     * commits, or rolls back when the success mark is missing.
     */
    fun insertSystemIdInfo(systemIdInfo: SystemIdInfo) {
        val qResult: RoomDatabase = mMetadataList as WorkDatabase_Impl
        qResult.assertNotSuspendingTransaction()
        qResult.beginTransaction()
        try {
            (mEmojiCharArray as `WorkTagDao_Impl$1`).insert(systemIdInfo)
            qResult.setTransactionSuccessful()
        } finally {
            qResult.endTransaction()
        }
    }
    /**
     * A new item wrapper is built on every click, whereas menus are cached in onCreateActionMode.
     */
    fun onActionItemClicked(mode: ActionMode, menuItem: MenuItem): Boolean {
        return (mMetadataList as Callback).onActionItemClicked(this.getActionModeWrapper(mode), MenuItemWrapperICS(this.mEmojiCharArray as Context, menuItem as SupportMenuItem,))
    }
    /**
     * Menu wrappers are cached by the framework menu in the SimpleArrayMap, so later callbacks for
     * the same menu get the same MenuWrapperICS.
     */
    fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val actionModeCallbackInterface = mMetadataList as Callback
        val actionModeWrapper = this.getActionModeWrapper(mode)
        val wrappedMenus = mTypeface as SimpleArrayMap<Menu, Menu>
        var wrappedMenu: Menu? = wrappedMenus.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapperICS(mEmojiCharArray as Context, menu as MenuBuilder)
            wrappedMenus.put(menu, wrappedMenu)
        }
        return actionModeCallbackInterface.onCreateActionMode(actionModeWrapper, wrappedMenu)
    }
    /**
     * A successful task passes its result through as a completed Task. A failure goes down the
     * fallback flow only when zzadg.zzd accepts its exception; every other failure is logged and
     * returned as a failed Task.
     */
    override fun then(task: Task<Any?>): Any? {
        val recaptchaAction = mMetadataList as RecaptchaAction
        val firebaseAuth = mEmojiCharArray as FirebaseAuth
        val str = mRootNode as String
        val recaptchaEnterpriseCallbacks = mTypeface as EmptyStrongMemoryCache

        if (task.isSuccessful) {
            return Tasks.forResult(task.getResult())
        }
        val exception = task.getException()
        zzae.checkNotNull(exception)
        if (zzadg.zzd(exception)) {
            var existingRpc: GmsRpc?
            if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                val valueOf = mMetadataList as RecaptchaAction

                Log.i("RecaptchaCallWrapper", "Falling back to recaptcha enterprise flow for action $valueOf")
            }
            // The shared GmsRpc on firebaseAuth is always read and written while holding the
            // firebaseAuth lock.
            synchronized(firebaseAuth) {
                existingRpc = firebaseAuth.zzl
            }
            // The check and the store use separate locks, so concurrent callers may each build an
            // instance. The re-read below makes every caller use the instance that ended up
            // stored.
            if (existingRpc == null) {
                val app: FirebaseApp = firebaseAuth.zza
                val installations = zzq()
                val gmsRpc = GmsRpc()
                gmsRpc.metadata = Any()
                gmsRpc.rpc = HashMap()
                gmsRpc.app = app
                gmsRpc.heartbeatInfo = firebaseAuth
                gmsRpc.firebaseInstallations = installations
                synchronized(firebaseAuth) {
                    firebaseAuth.zzl = gmsRpc
                }
            }
            var currentRpc: GmsRpc
            synchronized(firebaseAuth) {
                currentRpc = firebaseAuth.zzl
            }
            // The token request runs first, then the mTypeface continuation, then a FragmentStore
            // built from the same key string, RPC and action.
            val tokenTask = currentRpc.zza(str, false, recaptchaAction)
            val recaptchaCallWrapper = FragmentStore(str, currentRpc, recaptchaAction, recaptchaEnterpriseCallbacks,)
            return tokenTask.continueWithTask(recaptchaEnterpriseCallbacks).continueWithTask(recaptchaCallWrapper)
        }
        Log.e("RecaptchaCallWrapper","Initial task failed for action $recaptchaAction" + "with exception - ${exception?.message}")
        return Tasks.forException<Any?>(exception)
    }
    /**
     * Builds a Custom Tabs intent from the session returned by zzc and applies the Bundle through
     * zzs.zzai. It pins the intent's package for the context before launchUrl, so the launch uses
     * that package. Finally it passes the context, cast to Activity, to zzb.
     */
    override fun zza() {
        var customTabs = mMetadataList as zzbks
        var customTabsSession: CustomTabsSession = customTabs.zzc();
        var build: RealStrongMemoryCache = StateLayer(customTabsSession).run{
            zzs.zzai(this, mEmojiCharArray as Bundle?);
            this.build();
        }
        val intent: Intent = (build.weakMemoryCache as Intent)
        val context: Context? = mRootNode as Context?
        intent.setPackage(zzipv.zza(context))
        build.launchUrl(context, (mTypeface as Uri?))
        customTabs.zzb((context as Activity?))
    }
    /**
     * Only mMetadataList is set. The other slots are null, so the lazy-vector and list-based
     * methods cannot run on this instance without further setup.
     */
    constructor(xMSSMTParameters: XMSSMTParameters) {
        this.mEmojiCharArray = null
        this.mRootNode = null
        this.mTypeface = null
        this.mMetadataList = xMSSMTParameters
    }
    /**
     * Builds the emoji lookup structures from a flatbuffer list.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) {
        this.mTypeface = typeface
        this.mMetadataList = metadataList
        this.mRootNode = `MetadataRepo$Node`(1024)
        // __offset returns 0 when the field is absent, which gives length 0 and an empty array.
        // Otherwise the stored int is a relative offset: adding it to vectorPos gives the vector
        // start, whose first int is the element count.
        val metadataItemLength = metadataList.__offset(6).let { offset ->
            if (offset != 0) {
                val vectorPos = offset + metadataList.bb_pos
                val vectorStart = (metadataList.bb as ByteBuffer).getInt(vectorPos) + vectorPos
                (metadataList.bb as ByteBuffer).getInt(vectorStart)
            } else {
                0
            }
        }
        // Two chars per item, so 3 items give a CharArray of 6, and item i writes at index 2*i.
        this.mEmojiCharArray = CharArray(metadataItemLength * 2)

        // This reads the same vector length again and uses it as the loop bound, so it always
        // equals metadataItemLength.
        val codepointIdxPair = metadataList.__offset(6).let { offset ->
            if (offset != 0) {
                val vectorPos = offset + metadataList.bb_pos
                val vectorStart = (metadataList.bb as ByteBuffer).getInt(vectorPos) + vectorPos
                (metadataList.bb as ByteBuffer).getInt(vectorStart)
            } else {
                0
            }
        }

        var mIndex = 0
        while (mIndex < codepointIdxPair) {
            val typefaceEmojiRasterizer = TypefaceEmojiRasterizer(this, mIndex)

            // A scalar int field of the item, read as 0 when absent.
            val metadataItemTag = typefaceEmojiRasterizer.metadataItem.let {
                val offset = it.__offset(4)
                if (offset != 0) (it.bb as ByteBuffer).getInt(offset + it.bb_pos) else 0
            }

            // Character.toChars writes a codepoint above U+FFFF as two surrogate chars. A
            // codepoint at or below U+FFFF fills only the first slot and leaves the second as 0.
            Character.toChars(
                metadataItemTag,
                this.mEmojiCharArray as CharArray,
                mIndex * 2
            )

            val metadataItem: Table = typefaceEmojiRasterizer.metadataItem
            val codepointLength = metadataItem.__offset(16).let { offset ->
                if (offset != 0) {
                    val vectorPos = offset + metadataItem.bb_pos
                    val vectorStart = (metadataItem.bb as ByteBuffer).getInt(vectorPos) + vectorPos
                    (metadataItem.bb as ByteBuffer).getInt(vectorStart)
                } else {
                    0
                }
            }
            // The length reads as 0 when the codepoint vector is absent, and the check runs before
            // anything is put into the trie.
            Preconditions.checkArgument(codepointLength > 0, "invalid metadata codepoint length")

            (this.mRootNode as `MetadataRepo$Node`).put(
                typefaceEmojiRasterizer,
                0,
                typefaceEmojiRasterizer.metadataItem.let {
                    // The same length is read again. Subtracting one gives the inclusive last
                    // index, so a two-codepoint sequence is inserted over indices 0 to 1.
                    val offset = it.__offset(16)
                    if (offset != 0) {
                        val vectorPos = offset + it.bb_pos
                        val vectorStart = (it.bb as ByteBuffer).getInt(vectorPos) + vectorPos
                        (it.bb as ByteBuffer).getInt(vectorStart)
                    } else {
                        0
                    }
                } - 1
            )

            mIndex++
        }
    }
    /**
     * Only the Animations source is set, so the value, velocity and end-velocity vectors are
     * created lazily on the first call to each getter.
     */
    constructor(animations: Animations) {
        this.mMetadataList = animations
    }
    /**
     * The Toolbar$3 built from the float spec becomes the Animations source, so every per-index
     * get in the animation methods goes to it.
     */
    constructor(floatAnimationSpec: FloatAnimationSpec): this(`Toolbar$3`(floatAnimationSpec, 17)) {
    }
    /**
     * All slots stay null, so any method that casts a slot to a non-null type throws until the
     * slots are filled.
     */
    constructor() {

    }
}
