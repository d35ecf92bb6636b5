package unnamed

/**
 * The app-wide components the crash handler is given; resolved before it is installed, so they
 * exist when a crash arrives.
 */
class AppComponents
