package unnamed

import android.content.Context
import androidx.room.Room
import com.example.data.provider.parser.GsonParser
import com.example.general.data.ApiEndpointsConfigImpl
import com.example.general.data.BuildConfigProviderImpl
import com.example.general.data.CrashlyticsProviderImpl
import com.example.general.data.DataStoreFactoryImpl
import com.example.general.data.local.bannedDomains.BannedDomainsDataBase
import com.example.general.data.local.bannedDomains.BannedDomainsLocalDataSourceImpl
import com.example.general.data.local.bannedDomains.BannedDomainsPreferencesDataStore

/** The banned-domains store as the app's module builds it. */
fun bannedDomains(context: Context, stores: DataStoreFactoryImpl) = BannedDomainsLocalDataSourceImpl(
    Room.databaseBuilder(context, BannedDomainsDataBase::class.java, "BannedDomainsDataBase.db").build().bannedDomainDao(),
    BannedDomainsPreferencesDataStore(stores.create("banned-domains-settings", emptyList())),
)

/** The legacy backend client over the stand-in backend, banning failed domains in [banned]. */
fun legacyBackend(banned: BannedDomainsLocalDataSourceImpl, build: BuildConfigProviderImpl, parser: GsonParser) = LegacyDataSource(
    AnalyticsApi(
        ApiClientFactory.create(build.buildConfigData.appToken, build.buildConfigData.realAppId, "device-1", "test", false),
        DomainBanChecker(banned, CrashlyticsProviderImpl()),
        ApiEndpointsConfigImpl(),
        parser,
    ),
)
