/*
 * Declares checks of whether notifications are enabled and supported.
 */
package unnamed

interface PermissionProvider {
    fun areNotificationsEnabled(): Boolean

    fun notificationsPermissionSupported(): Boolean
}
