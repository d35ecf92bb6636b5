package unnamed

/** Asks the system for a runtime permission, e.g. the screen's RequestPermission launcher. */
fun interface PermissionHelper {
    /**
     * Returns nothing; the system's answer has to come back some other way.
     */
    fun requestPermission(permission: String)
}
