package unnamed

/** Crash reporting (Firebase Crashlytics). */
interface CrashRecorder {
    fun recordException(throwable: Throwable)

    /**
     * data adds key-value context to the recorded exception.
     */
    fun recordExceptionWithData(throwable: Throwable, data: Map<String, String>)
}
