package unnamed

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.text.LineBreakConfig
import android.text.StaticLayout
import android.view.View
import android.view.autofill.AutofillId
import java.io.IOException
import java.security.SecureRandom

/*
 * Stand-ins for the library internals the helpers call (kotlin stdlib, androidx.core,
 * Compose ui-text/ui-unit, navigation, okio/OkHttp), under the names the files use, each doing
 * what the library does for the members called.
 */

/** kotlin's failure helpers (require/checkNotNull) as AppUtils calls them. */
object Logger3 {
    @JvmStatic fun nullFailure(message: String): Nothing = throw NullPointerException(message)
    @JvmStatic fun lookupFailure(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun argumentFailure(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun log(message: String) { android.util.Log.e("FirebaseCrashlytics", message) }
}

/** kotlin's string templates joined from parts. */
object Formatter {
    @JvmStatic fun concat(a: Any?, b: Any?, c: Any?) = "$a$b$c"

    /** Koin's Module.single helper, as the module files call it. */
    @JvmStatic fun addSingle(definition: BeanDefinition, module: ModuleBuilder) = ModuleUtils.registerSingle(definition, module)
    @JvmStatic fun bind(definition: BeanDefinition, module: ModuleBuilder) = ModuleUtils.registerSingle(definition, module)
    @JvmStatic fun registerDefinition(definition: BeanDefinition, module: ModuleBuilder) = ModuleUtils.registerSingle(definition, module)
    @JvmStatic fun join(sb: StringBuilder, a: String?, b: String?) = sb.append(a).append(b).toString()
    @JvmStatic fun appendClosing(sb: StringBuilder, value: Float, close: Char) = sb.append(value).append(close).toString()
    @JvmStatic fun appendAll(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?) = sb.append(a).append(b).append(c).append(d).toString()
    @JvmStatic fun unsupportedOperation(value: Any?) = UnsupportedOperationException(value?.javaClass?.name)
}

/** OkHttp's protocol failure: an IOException. */
object ResultHelper {
    @JvmStatic fun fail(message: String): Nothing = throw IOException(message)

    /** Kotlin's NoWhenBranchMatchedException, for a sealed subtype no branch handles. */
    @JvmStatic fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

/** Compose ui-text's argument check for StaticLayout. */
object LayoutChecks {
    @JvmStatic fun reportInvalid(message: String): Nothing = throw IllegalArgumentException(message)
}

/** Compose ui-text's per-API StaticLayout.Builder calls. */
object LayoutCompat26 {
    @JvmStatic fun setJustificationMode(builder: StaticLayout.Builder, mode: Int) { builder.setJustificationMode(mode) }
}

object LayoutCompat28 {
    /**
     * This always turns fallback line spacing on, while Compose's version takes the setting from
     * its caller.
     */
    @JvmStatic fun useFallbackLineSpacing(builder: StaticLayout.Builder) { builder.setUseLineSpacingFromFallbacks(true) }
}

object LayoutCompat33 {
    @JvmStatic fun lineBreakConfigBuilder() = LineBreakConfig.Builder()
    @JvmStatic fun setLineBreakConfig(builder: StaticLayout.Builder, config: LineBreakConfig) { builder.setLineBreakConfig(config) }
}

object LayoutCompat35 {
    @JvmStatic fun applyApi35Options(builder: StaticLayout.Builder) { builder.setUseBoundsForWidth(false) }
}

/** Compose ui-unit's Constraints packing: 2 focus bits, then min/max width and height in the bits their sizes need. */
object ConstraintPacker {
    @JvmStatic fun invalidSize(size: Int): Nothing = throw IllegalArgumentException("Can't represent a size of $size in Constraints")

    @JvmStatic
    fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        val widthBits = bits(if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth)
        // Only the width is checked; a height too big for the 31 minus widthBits left overruns
        // other fields, where Compose throws.
        val heightBits = 31 - widthBits
        val focus = listOf(13, 15, 16, 18).indexOf(widthBits).toLong()
        val maxW = if (maxWidth == Int.MAX_VALUE) 0L else maxWidth + 1L
        val maxH = if (maxHeight == Int.MAX_VALUE) 0L else maxHeight + 1L
        return focus or (minWidth.toLong() shl 2) or (maxW shl (2 + widthBits)) or
            (minHeight.toLong() shl (2 + 2 * widthBits)) or (maxH shl (2 + 2 * widthBits + heightBits))
    }

    private fun bits(size: Int) = when {
        size < 8191 -> 13
        size < 32767 -> 15
        size < 65535 -> 16
        size < 262143 -> 18
        else -> invalidSize(size)
    }
}

/** kotlin.random's default source. */
object RandomUtil {
    @JvmField val random = SecureRandom()
}

/** Two helpers under one name: kotlin.uuid's big-endian long read, and ContextCompat.checkSelfPermission. */
object DelayUtils {
    @JvmStatic fun readLong(bytes: ByteArray, offset: Int): Long {
        var value = 0L
        for (i in 0 until 8) value = (value shl 8) or (bytes[offset + i].toLong() and 0xFF)
        return value
    }

    @JvmStatic fun checkPermission(context: Context, permission: String) = AppUtils.checkSelfPermission(context, permission)
}

/** kotlin.uuid.Uuid: two longs shown as 8-4-4-4-12 hex digits. */
class UuidHelper(private val mostSignificant: Long, private val leastSignificant: Long) {
    override fun toString() = java.util.UUID(mostSignificant, leastSignificant).toString()

    companion object {
        @JvmField val nil = UuidHelper(0L, 0L)
    }
}

/** androidx.core's AutofillIdCompat and the per-API calls of ViewCompat/ContextCompat. */
class AutofillIdHolder(@JvmField val autofillId: AutofillId?)

object ApiCompat {
    @JvmStatic fun getAutofillId(view: View): AutofillId? = view.autofillId

    @JvmStatic fun registerReceiverTiramisu(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) {
        context.registerReceiver(receiver, filter, null, null, flags)
    }

    @JvmStatic fun registerReceiverOreo(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) {
        if (flags and 4 != 0) context.registerReceiver(receiver, filter, AppUtils.dynamicReceiverPermission(context), null)
        else context.registerReceiver(receiver, filter, null, null, flags and 1)
    }
}

/** androidx.core's NotificationManagerCompat: the platform manager. */
class NotificationManagerHolder2(context: Context) {
    /**
     * The !! throws NullPointerException when the service is missing, while
     * NotificationManagerCompat keeps a null manager.
     */
    @JvmField val notificationManager: NotificationManager = context.getSystemService(NotificationManager::class.java)!!
}

/** The same NotificationManagerCompat under the name PermissionProviderImpl and the permission flow use. */
class NotificationManagerHolder(context: Context) {
    @JvmField val notificationManager: NotificationManager = context.getSystemService(NotificationManager::class.java)!!
    @JvmField val manager: NotificationManager = notificationManager
}

/** androidx.navigation's @Navigator.Name and the provider's name cache. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class NavigatorName(val value: String)

object NavigatorNames {
    @JvmField val nameCache = LinkedHashMap<Class<*>, String>()
}

/** okio's ByteString, offset checks, array copy, Base64 alphabet and charset, as the certificate pin uses them. */
class ByteBlock(private val data: ByteArray) {
    fun size() = data.size

    companion object {
        @JvmField val empty = ByteBlock(ByteArray(0))
    }
}

object BoundsChecks {
    @JvmStatic fun checkRange(size: Long, offset: Long, byteCount: Long) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }
}

object ArrayUtils {
    @JvmStatic fun copyRange(bytes: ByteArray, from: Int, to: Int): ByteArray = bytes.copyOfRange(from, to)
}

object Base64Alphabet {
    @JvmField val standard = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toByteArray()
}

object TextCharsets {
    @JvmField val defaultCharset = Charsets.UTF_8
}

/** A list item the abstract list methods take. */
class ItemEntry

/** R8 lambda groups held by AppUtils' composable singletons; this build carries none of their bodies. */
class SelectorLambda(@JvmField val kind: Int)
class IndexedLambda(@JvmField val kind: Int)
class SwitchedLambda(@JvmField val kind: Int)
