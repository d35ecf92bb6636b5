package unnamed

/**
 * The app-wide components the crash handler is given; resolved before it is installed, so they
 * exist when a crash arrives: the build's values and the JSON parser for the report.
 */
class AppComponents(val buildConfigProvider: BuildConfigProvider, val parser: ConfigParser)
