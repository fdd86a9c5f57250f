/*
 * Combines an abstract playback-style controller with a companion object of unrelated static
 * helpers. Subclasses supply the renderer view, transport calls (prepare, pause, resume, stop,
 * speed, repeat, mute) and title, artwork and control hooks, and they may override optional
 * overlay, casting and key handling. The helpers cover daily counting of WorkManager runs and
 * periodic scheduling, a cached query of launcher activities, precondition checks that report
 * through ErrorLogger.fail, rect clamping and rotation inside a PackedSize, duration encoding in
 * which the low bit marks milliseconds versus nanoseconds, collection-to-array copying, zip
 * end-record lookup, and card padding. Two caches are shared between calls: launcherActivities and
 * prefs, each filled lazily under a lock.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.Rect as PixelRect
import android.graphics.RectF as FloatRect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.KeyEvent
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.math.MathUtils
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UriUtil
import androidx.media3.datasource.DataSpec
import androidx.media3.session.MediaSession
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.impl.WorkManagerImpl
import com.vallenix.access.monitor.`KAWork$GlobalPeriodicWork` as GlobalPeriodicWork
import com.vallenix.fileexplorer.App
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import java.io.IOException
import java.io.RandomAccessFile
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.ZipException
import kotlin.NotImplementedError
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Abstract base with UI hooks for subclasses and a set of shared static helpers.
 */
abstract class BaseController
 {

    // Subclasses must implement this to let go of whatever they hold; the base class keeps no
    // resources of its own.
    abstract fun release()

    open fun onReset() {
        // No-op by default.
    }

    companion object {

        /**
         * Cache of launcher activities that queryLauncherActivities fills and
         * getLaunchIntentForPackage reads; it stays null until the first query.
         */
        @JvmField
        var launcherActivities: List<ResolveInfo>? = null

        /**
         * Lazily filled by getSharedPrefs under a lock on the SharedPreferences class.
         */
        @JvmField
        var prefs: SharedPreferences? = null

        /**
         * Shared zero-length result that toObjectArray returns for empty collections, so no new
         * array is allocated for them.
         */
        @JvmField
        val EMPTY_OBJECTS: Array<Any?> = arrayOf()

        init {
            ConfigToken(null, 23)
        }

        @JvmField
        val viewModelLock = Any()

        @JvmField
        val defaultModeHolder = ModeHolder(1)

        /** Records a run of the named work and counts the runs of the current day. */
        @JvmStatic
        fun trackWorkRun(tag: String, worker: Worker) {
            // The tag picks the analytics prefix and the two preference keys, one for the last run
            // time and one for the day's run count. Any other tag is reported through
            // ErrorLogger.fail, and the method then returns without touching preferences.
            val (prefix, tsKey, rtKey) = when (tag) {
                "GlobalPeriodicWork" -> Triple("b_periodic_", "key_periodic_work_ts", "key_periodic_work_rt")
                "GlobalOneTimeWork" -> Triple("b_one_time_", "key_one_time_work_ts", "key_one_time_work_rt")
                else -> { ErrorLogger.fail("not impl!"); return }
            }
            val prefs = PrefsManager.getInstance()
            val lastTs = prefs.getLong(tsKey, 0L)
            // A stored time of 0 means no run has been recorded yet, so this run is logged as the
            // first and the count starts at 1.
            if (lastTs == 0L) {
                AnimatorAdapter.logEvent("wm_run", prefix + "1")
                prefs.putLong(tsKey, System.currentTimeMillis())
                prefs.putInt(1, rtKey)
            } else {
                val cal1 = Calendar.getInstance(Locale.getDefault()).apply { timeInMillis = lastTs }
                val cal2 = Calendar.getInstance(Locale.getDefault()).apply { timeInMillis = System.currentTimeMillis() }

                // Runs count as the same day only when year, month and day of month all match in
                // the default-locale calendar. For example, a third run on one day stores 3 and
                // logs the prefix followed by "3"; the first run after midnight resets the count
                // to 1.
                val runTimes = if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                                   cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                                   cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)) {
                    prefs.prefs.getInt(rtKey, 0) + 1
                } else 1

                // The timestamp is rewritten on every run, so the day comparison is always made
                // against the most recent run and not the first one.
                prefs.putLong(tsKey, System.currentTimeMillis())
                prefs.putInt(runTimes, rtKey)
                AnimatorAdapter.logEvent("wm_run", prefix + "$runTimes")
            }
        }

        @JvmStatic
        fun scheduleGlobalPeriodicWork() {
            // Repeats every 900000 ms (15 minutes). The flex is clamp(900000, 300000, 900000),
            // which is also 900000, so the flex window covers the whole period.
            val builder = PeriodicWorkRequest.Builder(GlobalPeriodicWork::class.java, 900000L, TimeUnit.MILLISECONDS,
                MathUtils.clamp(900000L, 300000L, 900000L), TimeUnit.MILLISECONDS)
            val request = builder.build()

            // Enqueuing under the unique name "GlobalPeriodicWork" keeps a single chain of this
            // work. With KEEP, an already enqueued request stays in place and the new one is
            // dropped.
            val workManager = WorkManager.getInstance(App.instance)
            if (ExistingPeriodicWorkPolicy.KEEP == ExistingPeriodicWorkPolicy.UPDATE) {
                workManager.enqueueUniquePeriodicWork("GlobalPeriodicWork", ExistingPeriodicWorkPolicy.UPDATE, request)
            } else {
                val policy = ExistingWorkPolicy.KEEP
                workManager.enqueueUniquePeriodicWork("GlobalPeriodicWork", ExistingPeriodicWorkPolicy.KEEP, request)
            }

            WindowUtils.onWorkScheduled()
        }

        @JvmStatic
        fun getLaunchIntentForPackage(packageManager: PackageManager, packageName: String): Intent? {
            // Reads the cached list (nonCache = false) and returns an intent for the first
            // launcher activity whose package matches. The result is null when the package has no
            // launcher activity, or when the cache was filled before the package was installed.
            queryLauncherActivities(packageManager, false).forEach { launcherActivity ->
                if (packageName == launcherActivity.activityInfo.packageName) {
                    val launchIntent = Intent(Intent.ACTION_MAIN)
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                    launchIntent.setClassName(packageName, launcherActivity.activityInfo.name)
                    return launchIntent
                }
            }
            return null
        }

        @JvmStatic
        @Synchronized
        fun queryLauncherActivities(packageManager: PackageManager, nonCache: Boolean): List<ResolveInfo> {
            val localLauncherActivities = launcherActivities
            // The system is queried again when nothing is cached yet or when the caller passes
            // nonCache = true. Otherwise the earlier list is returned as is, and because the
            // method is synchronized, concurrent first calls do not both run the query.
            if (localLauncherActivities == null || nonCache) {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                launcherActivities = packageManager.queryIntentActivities(intent, 0)
            }
            return launcherActivities!!
        }

        @JvmStatic
        @Throws(Exception::class)
        fun getSharedPrefs(context: Context): SharedPreferences? {
            synchronized(SharedPreferences::class.java) {
                // If ColorMath.call returns null, prefs stays null and the lookup is tried again
                // on the next call.
                if (prefs == null) {
                    prefs = ColorMath.call(ConfigExecutor(context, 4)) as SharedPreferences?
                }
                return prefs
            }
        }

        @JvmStatic
        fun firstNonNull(first: Any?, second: Any?): Any? {
            // Returns the first argument that is not null. When both are null it logs an error and
            // returns null instead of throwing.
            if (first != null) {
                return first
            }
            if (second != null) {
                return second
            }
            Logger3.e("Both parameters are null")
            return null
        }

        /** Returns the "bare" type name of this object regardless of generics. */
        @JvmStatic
        fun Any.typeNameOf(): DynamicHolder {
            // Uses the runtime class's simple name; type arguments are erased at runtime, so two
            // instances of List<String> and List<Int> give the same name.
            return DynamicHolder(javaClass.simpleName)
        }

        /** Clamps the rect's sides into the bounds of the packed size. */
        @JvmStatic
        fun clampToBounds(range: FloatRect, mappedSize: Long): FloatRect {
            val w = PackedSize.width(mappedSize)
            val h = PackedSize.height(mappedSize)
            val l = range.left
            val t = range.top
            val r = range.right
            val b = range.bottom

            // When every side is already inside 0..width and 0..height, the same instance is
            // returned; otherwise a new rect is built. For example, (-5, 10, 120, 50) in a 100x80
            // size becomes (0, 10, 100, 50). The sides are clamped one by one and are never
            // reordered, so left may still be greater than right.
            if (l < 0 || l > w || t < 0 || t > h || r < 0 || r > w || b < 0 || b > h) {
                // At least one of the sides is out of bounds, clamp
                val clampedL = MathUtils.clamp(l, 0f, w)
                val clampedT = MathUtils.clamp(t, 0f, h)
                val clampedR = MathUtils.clamp(r, 0f, w)
                val clampedB = MathUtils.clamp(b, 0f, h)
                return FloatRect(clampedL, clampedT, clampedR, clampedB)
            }

            return range
        }

        /** Rotates the rect inside the packed size by [degrees], which must be a multiple of 90. */
        @JvmStatic
        fun rotateRect(rect: FloatRect, mappedSize: Long, degrees: Int): FloatRect? {
            var size = mappedSize

            // A quarter turn (90 or 270 degrees) swaps width and height, so the output coordinates
            // are computed against the rotated frame.
            if (degrees % 180 != 0) {
                size = PackedSize.pack(PackedSize.height(mappedSize), PackedSize.width(mappedSize))
            }

            // Turns the angle into its complement in the other direction. For example, 90 becomes
            // 270, -90 becomes 90, and 450 becomes -90, which the check below lifts to 270.
            val normalizedDegrees = (360 - degrees) % 360

            val l = rect.left
            val b = rect.bottom
            val r = rect.right
            val t = rect.top

            // Trace with degrees = 90 in a 100x50 size: the size becomes 50x100, normalizedDegrees
            // is 270, and rect (10, 5, 30, 20) maps to (5, 50-30, 20, 50-10) = (5, 20, 20, 40).
            if (normalizedDegrees % 90 == 0) {
                var modDegrees = normalizedDegrees % 360
                if (modDegrees < 0) {
                    modDegrees += 360
                }
                when (modDegrees) {
                    90 -> return FloatRect(PackedSize.height(size) - b, l, PackedSize.height(size) - t, r)
                    180 -> return FloatRect(
                        PackedSize.width(size) - r,
                        PackedSize.height(size) - b,
                        PackedSize.width(size) - l,
                        PackedSize.height(size) - t
                    )
                    270 -> return FloatRect(t, PackedSize.width(size) - r, b, PackedSize.width(size) - l)
                    else -> return rect
                }
            }
            else {
                // An angle that is not a multiple of 90 is reported through Logger2.fail, and the
                // method then returns null.
                Logger2.fail("rotation must be a multiple of 90, rotation: $normalizedDegrees")
            }

            return null
        }

        /** Converts the float rect to integer bounds. */
        @JvmStatic
        fun FloatRect.toIntRect(): PixelRect {
            // roundToInt rounds halves up (for example, 2.5 becomes 3) and throws
            // IllegalArgumentException for NaN.
            return PixelRect(
                left.roundToInt(),
                top.roundToInt(),
                right.roundToInt(),
                bottom.roundToInt()
            )
        }

        /** Gracefully identifies if [map] includes specific [key] safely. */
        @JvmStatic
        fun safeContainsKey(map: Map<*, *>, key: Any?): Boolean {
            // Some maps, such as TreeMap with a key of the wrong type or maps that reject null
            // keys, throw on lookup. Here those cases count as "absent" instead of propagating.
            return try {
                map.containsKey(key)
            } catch (e: ClassCastException) {
                false
            } catch (e: NullPointerException) {
                false
            }
        }

        /** Gracefully recovers element safely. */
        @JvmStatic
        fun safeGet(map: Map<*, *>, key: Any?): Any? {
            // Matches safeContainsKey: a ClassCastException or NullPointerException from the map
            // gives null, which callers cannot tell apart from a stored null value.
            return try {
                map[key]
            } catch (e: ClassCastException) {
                null
            } catch (e: NullPointerException) {
                null
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?) {
            // Delegates to the template overload below with no format arguments, so a null
            // reference is reported through ErrorLogger.fail.
            checkNotNull(reference, "[Assertion failed] - this argument is required; it must not be null")
        }

        /** Encodes a millisecond value with the low bit set. */
        @JvmStatic
        fun encodeInfinite(value: Long): Long {
            // Shifts the value left one bit and sets the low bit, which marks it as milliseconds.
            // For example, 5 becomes 11. The shift drops the top bit, so the input should already
            // lie within ±4611686018427387903.
            return (value shl 1) + 1L
        }

        @JvmStatic
        fun durationFromSeconds(value: Long): Long {
            // 4611686018426 milliseconds is the most that fits the nanosecond range
            // (4611686018426999999 ns). Within that, the value is stored exactly as nanoseconds.
            if (value in -4611686018426L..4611686018426L) {
                return encodeFinite(value * 1000000L)
            } else {
                return encodeInfinite(MathUtils.clamp(value, -4611686018427387903L, 4611686018427387903L))
            }
        }

        /** Encodes a nanosecond value with the low bit clear. */
        @JvmStatic
        fun encodeFinite(value: Long): Long {
            // Clears the low bit as the nanosecond marker by doubling; for example, 7 ns becomes
            // 14.
            return value shl 1
        }

        @JvmStatic
        fun durationFromUnit(value: Int, unit: DurationUnit): Long {
            // An Int in seconds or a finer unit always fits in nanoseconds; for example, 5 SECONDS
            // becomes 5,000,000,000 ns, encoded as 10,000,000,000. Coarser units go to the
            // overflow-aware path.
            if (unit <= DurationUnit.SECONDS) {
                return encodeFinite(DurationUnit.NANOSECONDS.toTimeUnit().convert(value.toLong(), unit.toTimeUnit()))
            }
            else {
                return durationFromUnitOverflow(value = value.toLong(), unit = unit)
            }
        }

        /** Encodes as nanoseconds when in range, otherwise as saturated milliseconds. */
        @JvmStatic
        fun durationFromUnitOverflow(
            value: Long,
            unit: DurationUnit
        ): Long {
            val nanosUnit = DurationUnit.NANOSECONDS
            // This is the largest nanosecond count converted into the caller's unit, truncated.
            // For DAYS it is 53375, and for MINUTES it is 76861433.
            val maxInUnit = unit.toTimeUnit().convert(4611686018426999999L, nanosUnit.toTimeUnit())
            if (-maxInUnit <= value && value <= maxInUnit) {
                return encodeFinite(nanosUnit.toTimeUnit().convert(value, unit.toTimeUnit()))
            }
            val millisUnit = DurationUnit.MILLISECONDS
            // For units of milliseconds or coarser, the value is converted to milliseconds with
            // saturation instead of TimeUnit.convert, keeping the sign apart so that the magnitude
            // can be capped.
            if (unit >= millisUnit) {
                val sign = java.lang.Long.signum(value).toLong()
                // Long.MIN_VALUE is first raised to -Long.MAX_VALUE, because Math.abs of MIN_VALUE
                // stays negative.
                var abs = Math.abs(if (value < -9223372036854775807L) -9223372036854775807L else value)
                val multiplier = when (unit) {
                    DurationUnit.DAYS -> 86400000L
                    DurationUnit.HOURS -> 3600000L
                    DurationUnit.MINUTES -> 60000L
                    DurationUnit.SECONDS -> 1000L
                    DurationUnit.MILLISECONDS -> 1L
                    else -> {
                        throw IllegalStateException("Wrong unit for millisMultiplier: $unit")
                        return 0L
                    }
                }
                // Saturating multiplication capped at the largest millisecond value
                abs = if (abs != 0L) {
                    val cap = 4611686018427387903L
                    if (abs == 1L) {
                        if (multiplier <= cap) multiplier else cap
                    } else if (multiplier == 1L) {
                        if (abs > cap) cap else abs
                    } else {
                        // Adds the bit lengths of the two factors. Below 63 the product cannot
                        // overflow; at exactly 63 it still fits in a Long but may pass the cap;
                        // above 63 the result saturates. Trace: 200,000,000 DAYS gives 28 + 27 =
                        // 55 bits, so the product is 17,280,000,000,000,000 ms.
                        val bits = 128 - java.lang.Long.numberOfLeadingZeros(abs) - java.lang.Long.numberOfLeadingZeros(multiplier)
                        if (bits < 63) {
                            abs * multiplier
                        } else if (bits <= 63) {
                            val product = abs * multiplier
                            if (product > cap) cap else product
                        } else {
                            cap
                        }
                    }
                } else {
                    0L
                }
                return encodeInfinite(sign * abs)
            }
            // Units finer than milliseconds (micro- and nanoseconds) that are too large for
            // nanoseconds are truncated to milliseconds and clamped.
            return encodeInfinite(
                MathUtils.clamp(
                    millisUnit.toTimeUnit().convert(value, unit.toTimeUnit()),
                    -4611686018427387903L,
                    4611686018427387903L
                )
            )
        }

        /** Checks that [value] lies in 0..[max]. */
        @JvmStatic
        fun checkBetween(value: Long, max: Long) {
            // The range is inclusive at both ends, so 0 and max pass and -1 or max + 1 fail.
            if (value !in 0L..max) {
                ErrorLogger.fail(ColorMath.format("The value must be between {} and {}.", 0L, max))
            }
        }

        /** Builds a request for the ranged uri, resolved against the base url. */
        @JvmStatic
        fun buildRequest(
            representation: StreamRepresentation,
            baseUrl: String,
            rangedUri: UriRange,
            trackType: Int,
            defaultRequestProperties: ImmutableMap<String, String>
        ): DataSpec {
            val emptyHeaders = Collections.emptyMap<String, String>()
            // The ranged path is resolved against the base URL passed in. The cache key comes from
            // the representation's own key, or, when that is null, from the same path resolved
            // against the representation's first base URL.
            val uri = UriUtil.resolveToUri(baseUrl, rangedUri.path)
            val position = rangedUri.start
            val length = rangedUri.length
            val key = representation.key()
                ?: UriUtil.resolveToUri((representation.baseUrls[0] as BaseUrlEntry).url, rangedUri.path).toString()
            checkNotNull(uri) { "The uri must be set." }
            // Media3 DataSpec uses 1 for HTTP GET. Position and length come directly from the
            // ranged uri, and the default properties become the request headers.
            return DataSpec.Builder()
                .setUri(uri)
                .setHttpMethod(1)
                .setHttpRequestHeaders(defaultRequestProperties)
                .setPosition(position)
                .setLength(length)
                .setKey(key)
                .setFlags(trackType)
                .build()
        }

        @JvmStatic
        fun HolderLight.sameAs(other: HolderLight): Boolean {
            // Two holders are equal here only when all four indices of their state match; any
            // other fields are ignored.
            return this.state.primaryIndex == other.state.primaryIndex &&
                    this.state.secondaryIndex == other.state.secondaryIndex &&
                    this.state.groupIndex == other.state.groupIndex &&
                    this.state.itemIndex == other.state.itemIndex
        }

        @JvmStatic
        fun checkArgument(
            condition: Boolean,
            template: String?,
            vararg varargs: Any?
        ) {
            // The message is formatted only when the check fails, so a passing check costs no
            // formatting. A failure goes to ErrorLogger.fail instead of throwing here.
            if (!condition) {
                ErrorLogger.fail(ColorMath.format(template, *varargs))
            }
        }

        @JvmStatic
        fun checkNotEmpty(
            str: CharSequence?,
            template: String?,
            vararg varargs: Any?
        ) {
            // Rejects a null or zero-length sequence; whitespace-only text passes this check but
            // fails checkNotBlank.
            if (ColorMath.isEmpty(str)) {
                ErrorLogger.fail(ColorMath.format(template, *varargs))
            }
        }

        @JvmStatic
        fun checkNotBlank(
            str: CharSequence?,
            template: String?,
            vararg varargs: Any?
        ) {
            if (ColorMath.isBlank(str)) {
                ErrorLogger.fail(ColorMath.format(template, *varargs))
            }
        }

        @JvmStatic
        fun checkNotNull(
            obj: Any?,
            template: String?,
            vararg args: Any?
        ) {
            if (obj == null) {
                ErrorLogger.fail(ColorMath.format(template, *args))
            }
        }

        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            // Copies in iteration order and copes with a collection whose size changes while it is
            // being iterated. Extra elements make the array grow, and fewer elements make it
            // shrink to the real count.
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any>(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grow by half again
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // The iterator ran out before the declared size was reached, so the
                            // array is trimmed to the elements actually read.
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
            }
            return EMPTY_OBJECTS
        }

        /** Copies the collection into [array], or into a new array of its component type when too small. */
        @JvmStatic
        fun copyToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var index = 0
            // When the collection is empty, the first slot of a non-empty array is set to null,
            // which marks where the contents end.
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                    return array
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // The slot right after the last element is nulled so that callers can
                            // see where the copied elements stop in a reused, larger array.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        @JvmStatic
        fun expectedHashMapCapacity(expectedSize: Int): Int {
            // Sizes a hash map so that the given number of entries stays under the 0.75 load
            // factor. For example, 2 gives 3, 3 gives 4, and 10 gives ceil(13.33) = 14. A negative
            // size throws IllegalArgumentException, and sizes from 2^30 upward give Int.MAX_VALUE.
            return if ((expectedSize < 3)) {
                require(expectedSize >= 0) { "expectedSize cannot be negative but was: $expectedSize" }
                expectedSize + 1
            } else {
                if ((expectedSize < 1 shl 30)) {
                    Math.ceil(expectedSize / 0.75).toInt()
                } else Integer.MAX_VALUE
            }
        }

        @JvmStatic
        fun filterBySparse(selfMapping: Player.Commands?, otherMapping: Player.Commands?): Player.Commands {
            // Returns the commands found in both sets, in the first set's order. If either
            // argument is null, the result is EMPTY.
            if (selfMapping != null) {
                if (otherMapping != null) {
                    val filteredCommands = Player.Commands.Builder()
                    for (i in 0 until selfMapping.size()) {
                        if (otherMapping.contains(selfMapping.get(i))) {
                            val key = selfMapping.get(i)
                            filteredCommands.add(key)
                        }
                    }
                    return filteredCommands.build()
                }
            }

            return Player.Commands.EMPTY
        }

        @JvmStatic
        fun Map.Entry<*, *>?.wrapEntry(): EntryAdapter? {
            // Propagates null, so callers can chain this on a map lookup that may return nothing.
            if (this == null) return null
            return EntryAdapter(this)
        }

        @JvmStatic
        fun Map.Entry<*, *>?.keyOrNull(): Any? {
            if (this == null) return null
            return this.key
        }

        @JvmStatic
        fun md5Hex(bytes: ByteArray): String {
            try {
                // Each byte becomes two lowercase hex digits, high nibble first (0xA7 becomes
                // "a7"), giving a 32-character string. If MD5 is unavailable, a fixed constant
                // string is returned instead.
                val digest = MessageDigest.getInstance("MD5")
                digest.update(bytes)
                val hash = digest.digest()
                val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
                val builder = StringBuilder(hash.size * 2)
                for (i in hash.indices) {
                    builder.append(hexDigits[(hash[i].toInt() and 0xf0) ushr 4])
                    builder.append(hexDigits[hash[i].toInt() and 0xf])
                }
                return builder.toString()
            } catch (e: NoSuchAlgorithmException) {
                return "d1b96e456dadad14b10aa3feda978a91"
            }
        }

        @JvmStatic
        fun setFirstPermissionRequest(context: Context, value: Boolean) {
            // apply() writes asynchronously, so a reader in another
            // process may briefly see the old value.
            context.getSharedPreferences("prefs_runtime", Context.MODE_PRIVATE).edit().putBoolean("key_first_req_perm", value).apply()
        }

        @JvmStatic
        fun applySelection(host: Player, selection: MediaSession.MediaItemsWithStartPosition) {
            val startIndex = selection.startIndex
            val startPosition = selection.startPositionMs
            val items: ImmutableList<MediaItem> = selection.mediaItems
            // A start index of -1 resets the position to the default of the first item. When
            // command 20 is not available, only the first item is set, and an empty list changes
            // nothing.
            if (startIndex == -1) {
                if (host.isCommandAvailable(20)) {
                    host.setMediaItems(items, true)
                    return
                }
                if (!items.isEmpty()) {
                    host.setMediaItem(items[0], true)
                    return
                }
            } else {
                if (host.isCommandAvailable(20)) {
                    host.setMediaItems(items, selection.startIndex, startPosition)
                    return
                }
                if (!items.isEmpty()) {
                    host.setMediaItem(items[0], startPosition)
                }
            }
        }

        @JvmStatic
        fun toRgbaString(color: Int): String {
            // Alpha is written as a fraction with three decimals, and Locale.US keeps the decimal
            // point a dot. For example, 0x80FF0000 gives "rgba(255,0,0,0.502)".
            val args = arrayOf<Any>(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0)
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *args)
        }

        @JvmStatic
        suspend fun applyKeyUpdate(store: KeyedStore, key: String) {
            // Suspends until the store has applied KeyOperation(0) to the key.
            store.update(key, KeyOperation(0))
        }

        /** Adds every prefix of the path to [paths] and every segment to [parts]. */
        @JvmStatic
        fun splitPath(path: String?, prefix: String, paths: ArrayList<String>, parts: ArrayList<String>) {
            if (path != null) {
                // A leading slash moves into the prefix, and the call repeats on the rest. For
                // example, "/a/b/" with prefix "" becomes "a/b/" with prefix "/", and it then adds
                // "a" and "b" to parts and "/a" and "/a/b" to paths.
                if (path.startsWith("/")) {
                    splitPath(path.substring(1), prefix + "/", paths, parts)
                    return
                }
                var trimmed: String = path
                // Only one trailing slash is removed. A path that is null or trims to "" leaves
                // both lists unchanged.
                if (trimmed.endsWith("/")) {
                    trimmed = trimmed.substring(0, trimmed.length - 1)
                }
                if ("" != trimmed) {
                    val builder = StringBuilder(prefix)
                    val segments = trimmed.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    for (i in segments.indices) {
                        builder.append(segments[i])
                        parts.add(segments[i])
                        paths.add(builder.toString())
                        if (i != segments.size - 1) {
                            builder.append("/")
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun toRectangleString(area: FloatRect): String {
            // Formats as "[LxT,RxB]" with each side rounded to two decimals, for example
            // "[1.5x2,10.25x20]".
            return "[${AppUtils.roundToDecimals(area.left, 2)}x${AppUtils.roundToDecimals(area.top, 2)},${AppUtils.roundToDecimals(area.right, 2)}x${AppUtils.roundToDecimals(area.bottom, 2)}]"
        }

        @JvmStatic
        fun mapToString(map: Map<*, *>): String {
            val size = map.size
            require(size >= 0) { "size cannot be negative but was: $size" }
            // Reserves 8 characters per entry, capped at 2^30. Entries print as {k1=v1, k2=v2},
            // and an empty map prints as {}.
            val builder = StringBuilder(Math.min(size * 8L, 1073741824L).toInt())
            builder.append('{')
            var first = true
            for (entry in map.entries) {
                if (!first) {
                    builder.append(", ")
                }
                builder.append(entry.key)
                builder.append('=')
                builder.append(entry.value)
                first = false
            }
            return builder.append('}').toString()
        }

        @JvmStatic
        fun getViewModelScope(extras: ExtrasHolder): CloseableScope {
            // The lock makes concurrent callers for the same extras receive one scope; the first
            // caller creates it and stores it under the key.
            synchronized(viewModelLock) {
                var scope = extras.getExtra("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY") as CloseableScope?
                if (scope == null) {
                    // Fall back to an empty context when no main dispatcher is available
                    val context: CoroutineContext = try {
                        // Reading the main dispatcher throws when no Android main dispatcher is
                        // present, for example in plain JVM tests. The scope then runs on an empty
                        // context with only its job.
                        Dispatchers.Main
                        Dispatchers.Main.immediate
                    } catch (e: NotImplementedError) {
                        EmptyCoroutineContext
                    } catch (e: IllegalStateException) {
                        EmptyCoroutineContext
                    }
                    scope = CloseableScope(context.plus(AnimatorAdapter.newJob()))
                    extras.putExtra("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope)
                }
                return scope
            }
        }

        /** Maps each element of the collection to its position. */
        @JvmStatic
        fun indexMap(collection: Collection<*>): ImmutableMap<*, *> {
            // Each element maps to its iteration index; for example, [x, y] gives {x=0, y=1}. A
            // null element throws through !!, and a duplicate element makes buildOrThrow throw
            // IllegalArgumentException.
            val builder = ImmutableMap.builderWithExpectedSize<Any, Int>(collection.size)
            var index = 0
            for (item in collection) {
                builder.put(item!!, index)
                index++
            }
            return builder.buildOrThrow()
        }

        @JvmStatic
        fun isKnownScheme(scheme: String?): Boolean {
            return PathUtils.isLocalFile(scheme)
                    || PathUtils.isContentUri(scheme)
                    || PathUtils.isAssetPath(scheme)
                    || PathUtils.isSubtitlePath(scheme)
                    || PathUtils.isBackupPath(scheme)
                    || PathUtils.isStreamPath(scheme)
                    || PathUtils.isLiveStream(scheme)
                    || PathUtils.isSmbPath(scheme)
                    || PathUtils.isPickerPath(scheme)
                    || PathUtils.isDownloadPath(scheme)
                    || PathUtils.isSmbProxyPath(scheme)
                    || PathUtils.isPlayerHintPath(scheme)
                    || PathUtils.isFfmpegPath(scheme)
                    || PathUtils.isBrowserPath(scheme)
                    || PathUtils.isChannelPath(scheme)
                    || PathUtils.isSystemPath(scheme)
                    || PathUtils.isLiveTvPath(scheme)
                    || PathUtils.isSynologyPath(scheme)
                    || PathUtils.isPickerFallbackPath(scheme)
                    || scheme?.startsWith("tools://") == true
                    || scheme?.startsWith("hls://") == true
        }

        @JvmStatic
        fun getViewStateReason(view: View): String? {
            // The checks run in order and the first one that fails gives the reason; for example,
            // a detached view reports "notAttached" even when it is also gone. Null means
            // attached, visible and not fully transparent. Only an alpha of exactly 0 counts.
            return when {
                !view.isAttachedToWindow -> "notAttached"
                view.visibility == View.GONE -> "viewGone"
                view.visibility == View.INVISIBLE -> "viewInvisible"
                view.visibility != View.VISIBLE -> "viewNotVisible"
                view.alpha == 0f -> "viewAlphaZero"
                else -> null
            }
        }

        @JvmStatic
        fun handleAttestUri(uri: Uri) {
            val params = try {
                val method = uri.getQueryParameter("method")
                // Only a URI whose "method" query parameter is exactly "attest" gets further; an
                // empty method, any other method, or an exception while parsing ends the call
                // quietly.
                if (TextUtils.isEmpty(method)) {
                    uri.toString()
                    return
                }
                if (method != "attest") {
                    return
                }
                val collected = HashMap<String, String?>()
                // Uri.getQueryParameter returns the first value for each name, so repeated
                // parameters keep only their first value.
                uri.queryParameterNames.forEach { key -> collected[key] = uri.getQueryParameter(key) }
                collected
            } catch (e: Exception) {
                uri.toString()
                return
            }
            try {
                val mech = params["mechanism"]
                // The "mechanism" parameter may be null when absent, and any exception thrown by
                // AttestRunner.start is swallowed.
                AttestRunner.start(App.instance, mech, params)
            } catch (e: Exception) {
            }
        }

        /** Adds two encoded durations; the boundary values stand for infinities. */
        @JvmStatic
        fun addDurations(duration1: Long, duration2: Long): Long {
            // When both values are finite, the sum is clamped to ±(2^62 - 1); for example, 2^62 -
            // 10 plus 20 gives 2^62 - 1. An infinite second operand is returned as is.
            if (duration1 != 4611686018427387903L && duration1 != -4611686018427387903L) {
                if (duration2 != 4611686018427387903L && duration2 != -4611686018427387903L) {
                    return MathUtils.clamp(duration1 + duration2, -4611686018427387903L, 4611686018427387903L)
                }
                return duration2
            }
            // When the first value is infinite, it wins over any finite second value or over an
            // infinity of the same sign.
            if (-4611686018427387903L < duration2 && duration2 < 4611686018427387903L || (duration2 xor duration1) >= 0L) {
                return duration1
            }
            return 9223372036854759646L
        }

        /** Locates the zip's end of central directory record and reads the directory's size and offset. */
        @JvmStatic
        @Throws(IOException::class)
        fun readEndOfCentralDirectory(
            randomAccessFile: RandomAccessFile
        ): CentralDirectoryEnd {
            // Scan back from the end of the file
            val length: Long = randomAccessFile.length()
            // The end record takes at least 22 bytes, so a shorter file cannot be a zip. The
            // search reaches back over at most a 65535-byte comment (22 + 65535 = 65557 bytes),
            // scanning one byte at a time from the end.
            var position: Long = length - 22L
            if (position < 0) {
                throw ZipException("File too short to be a zip file: " + randomAccessFile.length())
            }
            val maxCommentStart: Long = Math.max(length - 65558L, 0L)
            // Zip fields are little-endian, while RandomAccessFile.readInt reads big-endian, so
            // the expected signature is byte-reversed once here instead of on every read.
            val signature: Int = Integer.reverseBytes(101010256)

            while (position >= maxCommentStart) {
                randomAccessFile.seek(position)
                if (randomAccessFile.readInt() == signature) {
                    // disk number
                    randomAccessFile.skipBytes(2)
                    // disk holding the central directory
                    randomAccessFile.skipBytes(2)
                    // entries on this disk
                    randomAccessFile.skipBytes(2)
                    // total entries
                    randomAccessFile.skipBytes(2)
                    val centralDirectoryEnd: CentralDirectoryEnd = CentralDirectoryEnd(0)
                    // Size and offset are read as unsigned 32-bit little-endian values: they are
                    // byte-reversed and then masked, so that values above 2^31 do not turn
                    // negative.
                    centralDirectoryEnd.size = Integer.reverseBytes(randomAccessFile.readInt())
                        .toLong() and 0xFFFFFFFFL
                    centralDirectoryEnd.offset = Integer.reverseBytes(randomAccessFile.readInt())
                        .toLong() and 0xFFFFFFFFL
                    return centralDirectoryEnd
                }
                position--
            }
            throw ZipException("End Of Central Directory signature not found")
        }

        /** Syncs the card drawable with the card's settings and applies the resulting padding. */
        @JvmStatic
        fun updateCardPadding(cardView: PlayerSource, displayScale: Float) {
            // The source's payload must be a CardShapeDrawable and its extra a CardView; otherwise
            // these casts throw ClassCastException.
            val drawable = cardView.payload as CardShapeDrawable
            val content = cardView.extra as CardView
            val useCompatPadding = content.useCompatPadding
            val preventCornerOverlap = content.preventCornerOverlap
            // The drawable's bounds are recomputed and it is redrawn only when the shadow size or
            // one of the two flags changed, so repeated calls with the same settings cost nothing.
            if (displayScale != drawable.shadowSize || drawable.useCompatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
                drawable.shadowSize = displayScale
                drawable.useCompatPadding = useCompatPadding
                drawable.preventCornerOverlap = preventCornerOverlap
                drawable.updateBounds(null)
                drawable.invalidateSelf()
            }
            if (!content.useCompatPadding) {
                cardView.setCardPadding(0, 0, 0, 0)
                return
            }
            val current = cardView.payload as CardShapeDrawable
            val inset = current.shadowSize
            val rad = current.cornerRadius
            // With corner-overlap prevention, padding adds (1 - cos 45°), about 0.293, times the
            // radius. For example, radius 8 and inset 4 give 6.34, rounded up to 7 horizontally,
            // and 2.34 + 6 = 8.34, rounded up to 9 vertically. Without it, padding is the inset
            // horizontally and 1.5 times the inset vertically.
            val padX: Float =
                if (content.preventCornerOverlap)
                    ((1.0 - Math.cos(Math.toRadians(45.0))) * rad + inset).toFloat()
                else
                    inset
            val horizontal = Math.ceil(padX.toDouble()).toInt()
            val padY: Float =
                if (content.preventCornerOverlap)
                    ((1.0 - Math.cos(Math.toRadians(45.0))) * rad + inset * 1.5f).toFloat()
                else
                    inset * 1.5f
            val vertical = Math.ceil(padY.toDouble()).toInt()

            cardView.setCardPadding(horizontal, vertical, horizontal, vertical)
        }
    }

    // Returns no overlay by default; subclasses may supply one for the given activity.
    open fun createCustomOverlay(activity: TypedDelegate): View? = null

    open val isCasting: Boolean
        get() = false

    abstract fun handleKeyDown(keyCode: Int, event: KeyEvent): Boolean

    abstract val renderer: View

    abstract fun setSpeed(speed: Float)

    abstract fun setPoster(bitmap: Drawable)

    abstract fun setPlaying(playing: Boolean)

    abstract fun pause()

    abstract fun resume()

    abstract fun stop()

    abstract fun setTitle(title: String)

    abstract fun setSubtitle(subText: CharSequence)

    abstract fun showControls()

    abstract fun setControlsVisible(visible: Boolean)

    abstract fun setArtwork(bitmap: Drawable)

    abstract fun setRepeatMode(repeatMode: Int)

    abstract fun setFullscreen(fullscreen: Boolean)

    abstract fun setMuted(muted: Boolean)

    abstract fun prepare()

    abstract fun isPrepared(): Boolean

    abstract fun currentFlags(): Int

    abstract val hostContext: Context

    open val isAvailable: Boolean
        get() = false

    open val isActive: Boolean
        get() = false

    // Returns false by default, which leaves the event unhandled.
    open fun onKeyEvent(event: KeyEvent): Boolean = false
}
