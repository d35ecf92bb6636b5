package com.example.common.enums

/**
 * Logging access level; [key] is the value matched in the remote `logger_allowed_devices` entries.
 */
enum class AccessLevel(val key: String) {
    /**
     * Changing a key stops remote entries written with the old value from matching this level.
     */
    DISABLED("disabled"),
    QA("qa"),
    DEV("dev")
}
