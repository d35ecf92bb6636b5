package unnamed

/** A callback handed one result (a dialog's answer, a captured photo's uri, or null). */
fun interface ResultCallback {
    /**
     * value is untyped; the receiver casts it to what its source gives.
     */
    fun invoke(value: Any?)
}
