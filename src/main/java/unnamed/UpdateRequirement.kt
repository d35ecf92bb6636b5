package unnamed

/** Update levels the backend sends; CompatibilityChecker prompts for the first three. */
enum class UpdateRequirement(val code: Int) {
    /**
     * code is what the backend sends; declaration order does not follow it.
     */
    OPTIONAL(1),
    RECOMMENDED(2),
    REQUIRED(3),
    NOT_REQUIRED(0),
    UNKNOWN(-1),
}
