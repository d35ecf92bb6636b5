package com.example.common.logger

import com.example.common.enums.AccessLevel
import java.util.logging.Level

/**
 * Simple "formatted" logger used to debug our app
 */
object Logger {

    private val logger = java.util.logging.Logger.getLogger(TAG)

    /**
     * Current AccessLevel
     */
    private var accessLevel: AccessLevel = AccessLevel.DISABLED

    /**
     * Initializes the logger with the given access level.
     */
    fun initialize(
        accessLevel: AccessLevel,
    ) {
        this.accessLevel = accessLevel
        // This goes out at the default QA level, so it appears for QA and DEV and is silent when
        // DISABLED.
        log("Logger initialized with access level: $accessLevel")
    }

    /**
     * @return Boolean if Logging is allowed or not
     */
    fun loggingAllowed(): Boolean = accessLevel != AccessLevel.DISABLED

    /**
     * Logs the given object as [Level.INFO] log.
     */
    fun log(
        obj: Any,
        level: AccessLevel = AccessLevel.QA,
    ) {
        // Nothing is written unless shouldLog accepts this call's level.
        if (!shouldLog(level)) return

        val loglevel = Level.INFO
        logger.log(loglevel, DIVIDER)
        logger.log(loglevel, "Logger")
        logger.log(loglevel, obj.toString())
    }

    /**
     * Logs the given object as [Level.INFO] log.
     */
    fun log(
        obj: Any,
        throwable: Throwable,
        level: AccessLevel = AccessLevel.QA,
    ) {
        if (!shouldLog(level)) return

        val loglevel = Level.INFO
        logger.log(loglevel, DIVIDER)
        // Header and object share one record so the throwable's stack trace is attached to them.
        logger.log(loglevel, "Logger\n$obj", throwable)
    }

    /**
     * Logs the given object as [Level.SEVERE] log.
     */
    fun errorLog(
        obj: Any,
        level: AccessLevel = AccessLevel.QA,
    ) {
        // Error logs are gated too, so DISABLED drops them.
        if (!shouldLog(level)) return

        val loglevel = Level.SEVERE
        logger.log(loglevel, DIVIDER)
        logger.log(loglevel, "Logger\n$obj")
    }

    /**
     * DISABLED drops every call, QA keeps only calls tagged QA, and DEV keeps all of them. For
     * example, with QA set, a call tagged DEV is dropped.
     */
    private fun shouldLog(level: AccessLevel): Boolean {
        return when (accessLevel) {
            AccessLevel.DISABLED -> false
            AccessLevel.QA -> level == AccessLevel.QA
            AccessLevel.DEV -> true
        }
    }

    private const val TAG = "GENERATOR-v2"
    private const val DIVIDER = "****************************************************************************"
}
