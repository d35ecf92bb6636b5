package androidx.compose.ui.geometry

/** Stand-in for Compose ui-geometry's Offset (Compose is not on the classpath). */
data class Offset(val x: Float, val y: Float) {
    companion object {
        val Zero = Offset(0f, 0f)
    }
}
