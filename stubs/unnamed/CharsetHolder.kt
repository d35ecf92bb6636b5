package unnamed

import java.nio.charset.Charset

/** Stand-in for Kotlin's Charsets under the name the decompiled files use: UTF-8. */
object CharsetHolder {
    @JvmField
    val defaultCharset: Charset = Charsets.UTF_8
}
