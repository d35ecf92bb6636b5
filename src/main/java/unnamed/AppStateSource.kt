package unnamed

/**
 * What the start reads to set the logger's access level: the device id, the build's debug flag
 * and the remote config; loggerStateHolder tells when that is done.
 */
class AppStateSource(
    val deviceInfoSource: DeviceInfoSource,
    val configProvider: BuildConfigProvider,
    val remoteConfigSource: RemoteConfigDataSource,
    val loggerStateHolder: LoggerStateHolder,
)
