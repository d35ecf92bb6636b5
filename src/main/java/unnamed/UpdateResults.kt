package unnamed

/** WebViewModel's names for CompatibilityChecker's two answers. */
typealias UpdateRequired = UpdateAvailable

/**
 * Aliases add no type; a when over them matches the original classes.
 */
typealias Compatible = NoUpdateNeeded
