package androidx.compose.ui.unit

/** Stand-in for Compose ui-unit's Dp (Compose is not on the classpath). */
@JvmInline
value class Dp(val value: Float) {
    override fun toString() = "$value.dp"
}
