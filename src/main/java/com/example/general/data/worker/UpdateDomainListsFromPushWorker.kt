package com.example.general.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.common.logger.Logger
import unnamed.ConfigParser
import unnamed.ConfigRepository

/**
 * Writes the domain lists a push brought (JSON arrays under UPDATE_DOMAIN_LISTS_FROM_PUSH_DOMAINS
 * and _UPDATER_DOMAINS) into the stored config. A list that is missing, empty or not an array
 * leaves the stored one as it is.
 */
class UpdateDomainListsFromPushWorker(
    context: Context,
    parameters: WorkerParameters,
    private val configRepository: ConfigRepository,
    private val parser: ConfigParser,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val domains = parser.parseList(inputData.getString("UPDATE_DOMAIN_LISTS_FROM_PUSH_DOMAINS"))
        val updaterDomains = parser.parseList(inputData.getString("UPDATE_DOMAIN_LISTS_FROM_PUSH_UPDATER_DOMAINS"))
        val config = configRepository.getAppConfig()
        // ifEmpty { null } makes an empty array fall back like a missing one, so a push never
        // clears a list: "[]" keeps the stored domains, while ["a.com"] replaces them.
        val updated = config.copy(
            domains = domains?.ifEmpty { null } ?: config.domains,
            updaterDomains = updaterDomains?.ifEmpty { null } ?: config.updaterDomains,
        )
        Logger.log("UpdateDomainListsFromPushWorker domains: ${config.domains} -> ${updated.domains}, updater domains: ${config.updaterDomains} -> ${updated.updaterDomains}")
        configRepository.saveAppConfig(updated)
        // A read or save that throws makes CoroutineWorker report failure instead of this success.
        return Result.success()
    }
}
