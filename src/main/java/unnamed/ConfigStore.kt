package unnamed

/** Where the app's analytics go: the funnel sets its user properties on [tracker]. */
class ConfigStore(val tracker: AnalyticsProvider)
