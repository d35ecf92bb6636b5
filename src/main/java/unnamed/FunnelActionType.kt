package unnamed

/**
 * Funnel events the app stores and sends; Room keeps the constant name.
 */
enum class FunnelActionType {
    /**
     * Renaming a constant orphans stored rows; adding or reordering is harmless.
     */
    INSTALL_APP_AMPLITUDE,
    INSTALL_APP_FIREBASE,
    APP_OPEN,
    APP_CLOSE,
    PUSH_STATUS,
    PUSH_STATUS_NEW_FLOW,
    APP_UPDATE_SUCCESS,
    APP_UPDATE_FAIL
}
