package unnamed

/** The update use cases over UpdateChecker that the DI builds (ComponentFactory 18 to 20) and CompatibilityChecker holds. */
class UpdateRetryPolicy(val checker: UpdateChecker)

class UpdateInstaller(val checker: UpdateChecker)

class UpdateStatusTracker(val checker: UpdateChecker)

class UpdatePolicy(val checker: UpdateChecker)

/**
 * Aliases share one class, so the DI container sees UpdateCache and UpdateRetryPolicy as the same
 * type.
 */
typealias UpdateCache = UpdateRetryPolicy

typealias UpdateClock = UpdateInstaller

typealias UpdateLogger = UpdateStatusTracker

typealias UpdateAnalytics = UpdatePolicy

/** The frame CompatibilityChecker's compiled resolveCompatibility takes. */
typealias ContinuationFrame = Continuation
