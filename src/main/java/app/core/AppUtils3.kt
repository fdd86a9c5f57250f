/*
 * Gathers static helpers used across the app: theme switching, thread and argument checks,
 * undispatched coroutine start-up, ceiling division, a process-wide service connector, WebDAV
 * address building, saved-state handle wiring for view models, byte escaping and input-dialog
 * helpers. Every helper sits in the companion object with JvmStatic or JvmField, so Java callers
 * reach it without an instance. The saved-state helpers work as a chain: enableSavedStateHandles2
 * registers a provider under a fixed key while the owner is still being created, and
 * createSavedStateHandle2 later reads that provider and caches handles in the holder returned by
 * getSavedStateHandlesVM. The abstract class itself only declares a start, pause, resume, stop
 * sequence for subclasses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.core

import ads_mobile_sdk.cc2
import ads_mobile_sdk.jr0

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ExtrasOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry as LifecycleRegistryImpl
import androidx.lifecycle.SavedStateHandle as StateHandle
import androidx.lifecycle.SavedStateHandleAttacher as IndexedObserver
import androidx.lifecycle.SavedStateHandlesProvider
import androidx.lifecycle.SavedStateHandlesVM as SavedStateHandlesHolder
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider as ModelProvider
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory as HandlesHolderFactory
import androidx.lifecycle.ViewModelStoreOwner as ViewModelOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras
import androidx.savedstate.SavedStateRegistryOwner as SavedStateOwner

import cn.hutool.core.convert.BasicType

import com.vallenix.fileexplorer.AceOpenFileProvider
import com.vallenix.fileexplorer.App
import com.afollestad.materialdialogs.MaterialDialog as InputDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.caldevia.file.manager.R

import java.lang.reflect.Modifier
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.jvm.internal.Intrinsics as ObjectUtils
import kotlin.jvm.internal.TypeIntrinsics
import kotlin.math.abs

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally as FailedState
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Subclasses supply the four lifecycle steps; the class holds no instance state of its own.
 */
abstract class AppUtils3 {
    abstract fun start()

    abstract fun pause()

    abstract fun resume()

    abstract fun stop()

    companion object {
        // Process-wide connector created lazily by getInstance; null until the first call and
        // never cleared here.
        @JvmField
        var sharedInstance: ServiceConnectorImpl? = null

        @JvmField
        val PRIMARY_CALLBACK = IndexedCallback(1)

        @JvmField
        val SECONDARY_CALLBACK = IndexedCallback(2)

        // Lifecycle library keys republished as fields so createSavedStateHandle2 can look up
        // owners and default args in CreationExtras.
        @JvmField
        val SAVED_STATE_REGISTRY_OWNER_KEY = androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY

        @JvmField
        val VIEW_MODEL_STORE_OWNER_KEY = androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY

        @JvmField
        val DEFAULT_ARGS_KEY = androidx.lifecycle.DEFAULT_ARGS_KEY

        @JvmField
        val DEFAULT_FACTORY = IndexedFactory(16)

        @JvmField
        val ID_KEY = FieldKey("id")

        @JvmField
        val TYPE_KEY = FieldKey("type")

        // Resolves the effective theme from the saved setting: System follows the night bits of
        // the configuration, Dark forces dark, and any other value falls back to Light. When the
        // result equals AppSettings4.currentTheme nothing is reloaded and false is returned;
        // otherwise the new theme is stored, CollationSettings is cleared and reloaded,
        // DisplayUtil is refreshed if it has a current value, and true is returned.
        @JvmStatic
        fun applyNightMode(app: App, configuration: Configuration): Boolean {
            var mode = "Light"
            val themeSetting = AnalyticsTracker.getThemeMode()
            if ("System" == themeSetting) {
                // uiMode packs several fields, so masking with UI_MODE_NIGHT_MASK keeps only the
                // night bits and the comparison ignores the UI type bits.
                mode = if (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                    "Dark"
                } else {
                    "Light"
                }
            } else if ("Dark" == themeSetting) {
                mode = "Dark"
            }

            if (TextUtils.equals(mode, AppSettings4.currentTheme)) {
                return false
            }

            AppSettings4.currentTheme = mode
            CollationSettings.clearCache()
            val settings = CollationSettings.getInstance(app)
            // The loaded flag is reset under CollationSettings.LOCK so readers holding the same
            // lock see it cleared before reload runs.
            synchronized(CollationSettings.LOCK) {
                settings.loaded = false
            }
            settings.reload()
            if (DisplayUtil.current != null) {
                DisplayUtil.refresh()
            }
            return true
        }

        // Compares the calling thread's Looper with the main Looper; a background thread, which
        // has a different Looper or none at all, fails the check and is reported through
        // Logger2.illegalState.
        @JvmStatic
        fun assertMainThread() {
            if (ObjectUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                return
            }
            Logger2.illegalState("This method must be executed in the UI thread")
        }

        // Nulls slots from start inclusive to end exclusive; start >= end changes nothing, and an
        // index outside the array throws ArrayIndexOutOfBoundsException.
        @JvmStatic
        fun clearRange(array: Array<Any?>, start: Int, end: Int) {
            for (i in start until end) {
                array[i] = null
            }
        }

        // Local items become file URIs of the unwrapped path, or null when the item has no file.
        // Other items keep their own URI unless its path maps to a local path that
        // AceOpenFileProvider can serve, in which case the provider URI is returned; an item
        // without a URI gives null.
        @JvmStatic
        fun toUri(item: GalleryItem): Uri? {
            val result: Uri
            if (item.isLocalFile()) {
                val file = item.getFile()
                if (file != null) {
                    val fileUri = Uri.fromFile(java.io.File(PathUtils.unwrapPath(file.path)))
                    result = fileUri
                } else {
                    return null
                }
            } else {
                val uri = item.getUri()
                if (uri != null) {
                    val path = uri.path
                    if (path != null) {
                        val filePath = PathUtils.toFilePath(path)
                        if (PathUtils.isLocalPath(filePath)) {
                            val providerUri = AceOpenFileProvider.getUriForPath(filePath)
                            if (providerUri != null) {
                                return providerUri
                            }
                        }
                    }
                    return uri
                }
                return null
            }
            return result
        }

        // Stores each byte array under a key built from the csd- prefix and its list index, in
        // list order starting at 0; an element that is not a ByteArray throws ClassCastException.
        @JvmStatic
        fun setCsdBuffers(format: MediaFormat, list: List<*>) {
            var i = 0
            while (i < list.size) {
                format.setByteBuffer(StringJoinUtils.withIndex(i, "csd-"), ByteBuffer.wrap(list[i] as ByteArray))
                i++
            }
        }

        // Runs block at once on the calling thread with receiver and coroutine as its completion,
        // then settles the coroutine from what it returned. A DispatchException completes the
        // coroutine exceptionally and rethrows its cause, while any other throwable becomes a
        // failed result. COROUTINE_SUSPENDED is returned both when block suspended and when the
        // coroutine still waits for children.
        @JvmStatic
        fun startCoroutine(coroutine: ScopeCoroutine<Any?>, alwaysRethrow: Boolean, receiver: ScopeCoroutine<Any?>, block: Function2<Any?, Continuation<Any?>, Any?>): Any? {
            var result: Any?
            try {
                // Plain suspend lambdas go through startCoroutineUninterceptedOrReturn;
                // continuation-based blocks are invoked directly once their two-argument arity is
                // checked.
                if (block !is BaseContinuationImpl) {
                    result = (block as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(receiver, coroutine)
                } else {
                    TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)
                    result = block.invoke(receiver, coroutine)
                }
            } catch (e: DispatchException) {
                coroutine.makeCompleting(FailedState(e.cause, false))
                throw e.cause
            } catch (e: Throwable) {
                result = FailedState(e, false)
            }

            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (result !== suspended) {
                // makeCompletingOnce gives the final state, or COMPLETING_WAITING_CHILDREN while
                // children still run, in which case control falls through to the suspended return.
                val state = coroutine.makeCompletingOnce(result)
                if (state !== COMPLETING_WAITING_CHILDREN) {
                    coroutine.afterCompletionUndispatched()
                    if (state is FailedState) {
                        // With alwaysRethrow false, a timeout raised by this same coroutine does
                        // not surface from the final state: the block's own result is returned, or
                        // its own exception thrown if it failed. Any other failure rethrows the
                        // state's cause.
                        if (!alwaysRethrow) {
                            val cause = state.cause
                            if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                                if (result is FailedState) {
                                    throw result.cause
                                }
                                return result
                            }
                        }
                        throw state.cause
                    }
                    // unboxState strips any internal box from the completed state so the caller
                    // gets the plain value.
                    return state.unboxState()
                }
            }
            return suspended
        }

        // Runtime exceptions come back unchanged and checked throwables are wrapped, so Java
        // callers can rethrow the result without declaring it.
        @JvmStatic
        fun asRuntimeException(t: Throwable): RuntimeException {
            if (t is RuntimeException) {
                return t
            }
            return RuntimeException(t)
        }

        // Integer division rounded toward positive infinity. Division by zero is reported through
        // NoSuchElementThrower.throwArithmetic and 0 is returned if that call returns.
        @JvmStatic
        fun divideRoundingCeiling(p: Int, q: Int): Int {
            val mode = RoundingMode.CEILING
            if (q == 0) {
                NoSuchElementThrower.throwArithmetic("/ by zero")
                return 0
            }
            // Integer division truncates toward zero, so rem takes the sign of p; rem is 0 exactly
            // when q divides p, e.g. 6 / 3 returns 2 at once.
            val div = p / q
            val rem = p - q * div

            if (rem == 0) {
                return div
            }

            /*
             * Normal Java division rounds towards 0, consistently with
             * RoundingMode.DOWN. We just have to deal with the cases where rounding
             * towards 0 is wrong, which typically depends on the sign of p / q.
             *
             * signum is 1 if p and q are both nonnegative or both negative, and -1
             * otherwise.
             */
            val signum = 1 or (p xor q shr Integer.SIZE - 1)
            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    NoSuchElementThrower.throwArithmetic("mode was UNNECESSARY, but rounding was necessary")
                    return 0
                }
                RoundingMode.DOWN -> {
                    return div
                }
                RoundingMode.UP -> {
                    return div + signum
                }
                // A positive signum means the true quotient is positive and truncation rounded it
                // down, so one is added; for a negative quotient truncation already rounded up.
                // E.g. 7 and 2 give 3 + 1 = 4, while -7 and 2 stay at -3.
                RoundingMode.CEILING -> {
                    return if (signum > 0) div + signum else div
                }
                RoundingMode.FLOOR -> return if (signum < 0) div + signum else div
                else -> {}

            }

            val absRem = abs(rem)
            val cmpRemToHalfDivisor = absRem - (abs(q) - absRem)
            // subtracting two nonnegative ints can't overflow
            // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(q) / 2).

            if (cmpRemToHalfDivisor <= 0) {
                return div
            } else {
                return div + signum
            }
        }

        // Builds the shared connector from the application context on the first call, wires a
        // ConnectorCallback into it and adds it to its manager's listener list. Synchronized makes
        // the null check and assignment one step, so concurrent first calls create one connector;
        // later calls return it and ignore their context and intent.
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, intent: Intent): ServiceConnector {
            if (sharedInstance == null) {
                val connector = ServiceConnectorImpl(context.applicationContext, intent)
                val callback = ConnectorCallback(connector)
                connector.callback = callback
                (connector.manager.listeners as CopyOnWriteArrayList<Any?>).add(connector)
                sharedInstance = connector
            }
            return sharedInstance!!
        }

        @JvmStatic
        fun wrapException(exception: Exception, error: Exception): cc2 {
            return StringJoinUtils.wrapError(error)
        }

        @JvmStatic
        fun boxInt(switch: jr0, tag: String, value: Int): Int? {
            return value
        }

        // Renders len elements starting at offset as [a, b], writing (this Collection) for an
        // element that is self so a collection holding itself does not recurse. len*3+2 is only a
        // starting capacity; the builder grows as needed. len 0 gives [], and elements 1 and 2
        // give [1, 2].
        @JvmStatic
        fun collectionToString(array: Array<Any?>, offset: Int, len: Int, self: Any): String {
            val capacity = len * 3 + 2
            val builder = StringBuilder(capacity)
            builder.append("[")
            for (i in 0..<len) {
                if (i > 0) {
                    builder.append(", ")
                }
                val k = array[offset + i]
                if (k === self) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(k)
                }
            }
            return builder.append("]").toString()
        }

        // Builds an account key through PathUtils.buildAccountKey for the two known providers;
        // nextcloud ignores the given path and uses the root /, and any other provider yields
        // null.
        @JvmStatic
        fun buildWebdavUrl(
            provider: String,
            userName: String,
            password: String,
            path: String,
            server: String
        ): String? {
            return when (provider) {
                "yandex" -> {
                    PathUtils.buildAccountKey(provider, userName, password, path, server)
                }

                "nextcloud" -> {
                    PathUtils.buildAccountKey(provider, userName, password, "/", server)
                }

                else -> null
            }
        }

        // The yandex form ignores server and ssl and always uses webdavs with its fixed host plus
        // path. The nextcloud form picks webdav or webdavs from ssl and joins the encoded
        // credentials, @, server followed by /remote.php/dav/files/ and the user name, and path
        // through StringJoinUtils.appendAndBuild. Any other provider yields null.
        @JvmStatic
        fun buildWebdavUrlWithScheme(
            provider: String,
            userName: String,
            password: String,
            path: String,
            server: String,
            ssl: Boolean
        ): String? {
            return when (provider) {
                "yandex" -> "webdavs://" + PathUtils.encode(
                    userName
                ) + ":" + PathUtils.encode(
                    password
                ) + "@webdav.yandex.ru" + path
                "nextcloud" -> StringJoinUtils.appendAndBuild(
                    "@",
                    StringJoinUtils.concat(server, "/remote.php/dav/files/", userName),
                    path,
                    StringBuilder().append(if (!ssl) "webdav://" else "webdavs://").append(PathUtils.encode(userName))
                        .append(":").append(PathUtils.encode(password))
                )
                else -> null
            }
        }

        // A false value is reported through ErrorLogger.illegalArgument with string as the
        // message; true does nothing.
        @JvmStatic
        fun requireTrue(string: String?, value: Boolean) {
            if (!value) {
                ErrorLogger.illegalArgument(string)
            }
        }

        // A null obj is reported through Logger3.nullPointer with s as the message.
        @JvmStatic
        fun requireNotNull(obj: Any?, s: String?) {
            if (obj == null) {
                Logger3.nullPointer(s)
            }
        }

        // Needs the extras to carry the registry owner, the store owner and the view model key,
        // and needs enableSavedStateHandles2 to have registered the provider first; each missing
        // piece is reported and null returned. Handles are cached per view model key in the store
        // owner's SavedStateHandlesVM, so a second call with the same key returns the same handle.
        @JvmStatic
        fun createSavedStateHandle2(creationExtras: ViewModelExtras): StateHandle? {
            val map = creationExtras
            val owner = map[SAVED_STATE_REGISTRY_OWNER_KEY]
            if (owner == null) {
                ErrorLogger.illegalArgument("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`")
                return null
            }
            val storeOwner = map[VIEW_MODEL_STORE_OWNER_KEY]
            if (storeOwner == null) {
                ErrorLogger.illegalArgument("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`")
                return null
            }
            // Default args are optional; null just means the new handle starts without defaults.
            val defaultArgs = map[DEFAULT_ARGS_KEY]
            val viewModelKey = map[ViewModelProvider.VIEW_MODEL_KEY]
            if (viewModelKey == null) {
                ErrorLogger.illegalArgument("CreationExtras must have a value by `VIEW_MODEL_KEY`")
                return null
            }

            // Looked up by the same string enableSavedStateHandles2 registers under; changing one
            // string without the other makes this lookup fail.
            val savedStateProvider = owner.savedStateRegistry.getSavedStateProvider("androidx.lifecycle.internal.SavedStateHandlesProvider")
            val savedStateHandlesProvider = savedStateProvider as? SavedStateHandlesProvider
            if (savedStateHandlesProvider == null) {
                Logger2.illegalState("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call")
                return null
            }

            val handles = (getSavedStateHandlesVM(storeOwner) as androidx.lifecycle.SavedStateHandlesVM).handles
            val handle = handles[viewModelKey]
            if (handle == null) {
                // The saved bundle for this key is taken out of the provider's restored state, so
                // it seeds only one handle.
                val restoredBundle = savedStateHandlesProvider.consumeRestoredStateForKey(viewModelKey)
                val createdHandle = StateHandle.createHandle(restoredBundle, defaultArgs)
                handles.put(viewModelKey, createdHandle)
                return createdHandle
            }
            return handle
        }

        // Allowed only while the lifecycle is INITIALIZED or CREATED, before the registry restores
        // and saves state; any later state is reported as a failed requirement. Registration is
        // skipped when a provider already exists under the key, so repeated calls add nothing.
        @JvmStatic
        fun enableSavedStateHandles2(owner: SavedStateOwner) {
            val state = (owner.lifecycle as LifecycleRegistryImpl).currentState
            if (state != Lifecycle.State.INITIALIZED && state != Lifecycle.State.CREATED) {
                ErrorLogger.illegalArgument("Failed requirement.")
                return
            }

            if (owner.savedStateRegistry.getSavedStateProvider("androidx.lifecycle.internal.SavedStateHandlesProvider") == null) {
                val handlesProvider = SavedStateHandlesProvider(owner.savedStateRegistry, owner as ViewModelOwner)
                val internalId = "androidx.lifecycle.internal.SavedStateHandlesProvider"

                owner.savedStateRegistry.registerSavedStateProvider(internalId, handlesProvider)

                // The attacher observer lets the provider restore its saved state once the owner
                // reaches ON_CREATE.
                owner.lifecycle.addObserver(IndexedObserver(handlesProvider))
            }
        }

        // Produces a C-style escaped text of the bytes: common control characters, both quotes and
        // backslash get letter escapes, printable ASCII 0x20..0x7e is copied, and every other byte
        // becomes a backslash plus three octal digits. Bytes are signed, so values 0x80 and above
        // are negative, fail the printable test and take the octal path; 0x01 gives \001 and 0xff
        // gives \377.
        @JvmStatic
        fun escapeBytes(bytes: ByteString): String {
            val builder = StringBuilder(bytes.size())
            for (i in 0..<bytes.size()) {
                val b = bytes.byteAt(i)
                when (b) {
                    '\n'.code.toByte() -> builder.append("\\n")
                    '\r'.code.toByte() -> builder.append("\\r")
                    '\t'.code.toByte() -> builder.append("\\t")
                    0x0b.toByte() -> builder.append("\\v")
                    0x07.toByte() -> builder.append("\\a")
                    0x08.toByte() -> builder.append("\\b")
                    0x0c.toByte() -> builder.append("\\f")
                    '\''.code.toByte() -> builder.append("\\\'")
                    '"'.code.toByte() -> builder.append("\\\"")
                    '\\'.code.toByte() -> builder.append("\\\\")
                    else -> {
                        if ((b >= 0x20) && (b <= 0x7e)) {
                            builder.append(b.toInt().toChar())
                        } else {
                            // octal escape of the byte's three digits
                            builder.append('\\')
                            // Masking with 3 and 7 keeps only the digits of the low eight bits, so
                            // the sign-extended high bits of a negative byte never reach the
                            // output; 48 shifts each digit to its ASCII character.
                            builder.append(((b.toInt() ushr 6 and 3) + 48).toChar())
                            builder.append(((b.toInt() ushr 3 and 7) + 48).toChar())
                            builder.append(((b.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            }

            return builder.toString()
        }

        @JvmStatic
        fun createRtpUri(portNumber: Int): RtpSource {
            val uri = Uri.parse("rtp://0.0.0.0:$portNumber")
            return RtpSource(uri)
        }

        // Joins the simple class name and message through ColorMath.description with a {}: {}
        // pattern; a null throwable gives the text null.
        @JvmStatic
        fun describeThrowable(throwable: Throwable?): String {
            if (throwable == null) {
                return "null"
            }
            val className = throwable.javaClass.simpleName
            val message = throwable.message
            return ColorMath.description("{}: {}", className, message)
        }

        // Returns the boxed JVM zero value for each primitive class, such as 0L for long and false
        // for boolean; wrapper classes, reference types and null give null.
        @JvmStatic
        fun defaultValueFor(clazz: Class<*>?): Any? {
            val valueForPrimitive: Any? = when {
                Long::class.javaPrimitiveType == clazz -> {
                    0L
                }

                Int::class.javaPrimitiveType == clazz -> {
                    0
                }

                Short::class.javaPrimitiveType == clazz -> {
                    0.toShort()
                }

                Char::class.javaPrimitiveType == clazz -> {
                    '\u0000'
                }

                Byte::class.javaPrimitiveType == clazz -> {
                    0.toByte()
                }

                Double::class.javaPrimitiveType == clazz -> {
                    0.0
                }

                Float::class.javaPrimitiveType == clazz -> {
                    0.0f
                }

                Boolean::class.javaPrimitiveType == clazz -> {
                    false
                }

                else -> null
            }

            return valueForPrimitive
        }

        // Fetches, or creates on first use, the SavedStateHandlesVM held in the owner's
        // ViewModelStore under a fixed key, using a plain NewInstanceFactory. Owners that provide
        // default creation extras pass them along; others use empty extras. The same store and key
        // give back the same holder, which is what lets createSavedStateHandle2 cache handles
        // across calls.
        @JvmStatic
        fun getSavedStateHandlesVM(owner: ViewModelOwner): SavedStateHandlesHolder {
            val factory = HandlesHolderFactory()
            val store = owner.viewModelStore
            val extras = if (owner is ExtrasOwner) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            return ModelProvider(store, factory, extras).get(
                "androidx.lifecycle.internal.SavedStateHandlesVM",
                SavedStateHandlesHolder::class.java
            ) as SavedStateHandlesHolder
        }

        // A local storage root is shown as internal storage when it is the external storage path,
        // otherwise by its volume label, then by file name for a USB root, else as external
        // storage. Any other path uses its volume label when non-empty and falls back to its file
        // name.
        @JvmStatic
        fun getFileDisplayName(absolutePath: String?): String? {
            val isLocal = PathUtils.isLocalPath(absolutePath)
            if (isLocal && PathUtils.isStorageRoot(absolutePath, true)) {
                // 是内置存储内部存储还是外部存储
                if (PathUtils.isSamePath(ClipboardLabel.getExternalStoragePath(), absolutePath)) {
                    return App.instance.getString(R.string.internal_storage)
                }
                val volume = PathUtils.getVolumeInfo(absolutePath)
                val label = volume?.label
                if (!TextUtils.isEmpty(label as CharSequence?)) {
                    return label
                }
                return if (PathUtils.isUsbRoot(absolutePath)) {
                    PathUtils.getFileName(absolutePath)
                } else App.instance.getString(R.string.external_storage)
            } else {
                val volume = PathUtils.getVolumeInfo(absolutePath)
                val label = volume?.label
                if (!TextUtils.isEmpty(label as CharSequence?)) {
                    return label
                }
                return PathUtils.getFileName(absolutePath)
            }
        }

        // Uses the activity as owner when isParentFragment is true, and the parent fragment
        // otherwise or when there is no activity. SharedViewModel is then fetched from that
        // owner's store with its default factory and extras, so fragments sharing the owner share
        // one instance; with no owner it reports view model not found and returns null.
        @JvmStatic
        fun getFragmentViewModel(fragment: Fragment, isParentFragment: Boolean): SharedViewModel? {
            var viewModelStoreOwner: ExtrasOwner? = null
            var storeOwner: ViewModelOwner? = null
            if (isParentFragment) {
                val activity = fragment.activity
                viewModelStoreOwner = activity
                storeOwner = activity
            }
            if (viewModelStoreOwner == null) {
                val parentFragment = fragment.parentFragment
                viewModelStoreOwner = parentFragment
                storeOwner = parentFragment
            }
            if (viewModelStoreOwner != null) {
                val factory = ModelProvider(
                    storeOwner!!.viewModelStore,
                    viewModelStoreOwner.defaultViewModelProviderFactory,
                    viewModelStoreOwner.defaultViewModelCreationExtras
                )
                val modelClass = SharedViewModel::class.java
                val aClass = modelClass.kotlin
                val canonicalName = aClass.qualifiedName
                if (canonicalName != null) {
                    // This key has the same form ViewModelProvider builds for get(Class), so this
                    // call and a plain get on the same owner return the same instance.
                    return factory.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", aClass)
                            as SharedViewModel
                }
                ErrorLogger.illegalArgument("Local and anonymous classes can not be ViewModels")
                return null
            }

            Logger2.illegalState("view model not found")
            return null
        }

        // Enables the positive button only while the input fits the counter maximum; 12 characters
        // against a maximum of 10 disable it. Empty input, or a maximum of zero or less, leaves
        // the button as it was.
        @JvmStatic
        fun updateCounterError(dialog: InputDialog) {
            val textFieldEditText = dialog.getInputField()

            val text: CharSequence? = textFieldEditText.text
            val length = text?.length ?: 0

            if (length != 0) {
                val maxLength = dialog.getInputLayout().counterMaxLength

                if (maxLength > 0) {
                    DisplayUtil.setActionButtonEnabled(dialog, WhichButton.POSITIVE, length <= maxLength)
                }
            }
        }

        // Calls each callback in list order with the same dialog.
        @JvmStatic
        fun notifyListeners(list: List<DialogCallback<InputDialog>>, dialog: InputDialog) {
            for (callback in list) {
                callback.invoke(dialog)
            }
        }

        // Compares two parameter type lists position by position. When both types in a pair are
        // primitives or wrappers they match if they unwrap to the same primitive, so int and
        // Integer match; otherwise the first type must be assignable from the second, so Object
        // accepts String. Two lists judged empty by ColorMath.isEmpty match, while a null first
        // list or a length difference does not.
        @JvmStatic
        fun parametersAreIdentical(mp: Array<Class<*>?>?, cp: Array<Class<*>?>?): Boolean {
            if (ColorMath.isEmpty(mp) && ColorMath.isEmpty(cp)) { // 判无参
                return true
            }
            if (mp == null || mp.size != cp!!.size) {
                return false
            }
            for (i in mp.indices) {
                val mpClazz = mp[i]
                val cpClazz = cp[i]
                if (mpClazz == null || !mpClazz.isPrimitive && !BasicType.WRAPPER_PRIMITIVE_MAP.containsKey(mpClazz) ||
                    cpClazz == null || !cpClazz.isPrimitive && !BasicType.WRAPPER_PRIMITIVE_MAP.containsKey(cpClazz)
                ) {
                    if (!mpClazz!!.isAssignableFrom(cpClazz!!)) {
                        return false
                    }
                } else {
                    if (BasicType.unWrap(mpClazz) !== BasicType.unWrap(cpClazz)) {
                        return false
                    }
                }
            }
            return true
        }

        // True only for a non-null ordinary class; interfaces, abstract classes, enums, arrays,
        // annotations, synthetic classes and primitives all give false.
        @JvmStatic
        fun isConcrete(clazz: Class<*>?): Boolean {
            // 基本类型
            // 接口
            // 抽象类
            // 枚举类
            // 数组
            return if (clazz == null ||
                clazz.isInterface ||
                Modifier.isAbstract(clazz.modifiers) ||
                clazz.isEnum ||
                clazz.isArray ||
                clazz.isAnnotation ||
                clazz.isSynthetic ||
                clazz.isPrimitive
            ) {
                false
            } else {
                true
            }
        }

        // -1 marks a value as not set, so any other value, including 0, is written to the format.
        @JvmStatic
        fun setIntegerIfSet(format: MediaFormat, key: String, value: Int) {
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        // Appends function to the dialog's dismissListeners, then sets a DialogAction built from
        // the dialog as its dismiss listener, which replaces any dismiss listener set earlier;
        // callbacks already in the list stay.
        @JvmStatic
        fun addOnDismissListener(dialog: InputDialog, function: DialogCallback<InputDialog>) {
            val onCloseListener = dialog.dismissListeners
            onCloseListener.add(function)
            val onDismissListener = DialogAction(dialog, 6)
            dialog.setOnDismissListener(onDismissListener)
        }
    }
}
