package unnamed

/** Gives UpdateChecker the backend API it talks to. */
fun interface AppEnvironment {
    /**
     * A fun interface, so a lambda can supply the API.
     */
    fun repository(): UpdateApi
}
