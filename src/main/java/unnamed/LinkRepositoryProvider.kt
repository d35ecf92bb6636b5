package unnamed

/** What the link rules read: the pregame parser, the build's pregame host and the device id. */
class LinkRepositoryProvider(
    val linkParser: PregameLinkParser,
    val preferences: BuildConfigProvider,
    val deviceInfoSource: DeviceInfoSource,
)
