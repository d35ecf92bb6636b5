/*
 * Loads update-skip rules from remote config. The key is the given prefix followed by
 * _skip_update_rules, and its value is parsed with Gson into UpdateRestrictionSchemaV2DTO. Each
 * rule DTO is then mapped to a VersionRule with toRestrictionRule. A blank value, a parse failure
 * or any other exception gives null, and failures are logged, while CancellationException is
 * rethrown.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.data.models.update.AndroidApiVersionUpdateRestrictionSchemaV2DTO
import com.example.data.models.update.UpdateRestrictionRuleSchemaV2DTO
import com.example.data.models.update.UpdateRestrictionSchemaV2DTO
import com.example.data.models.update.VersionNameUpdateRestrictionSchemaV2DTO
import com.google.gson.Gson

import java.util.ArrayList
import java.util.concurrent.CancellationException

public class UpdateRestrictionRepositoryImpl(
    val preferences: RemoteConfigDataSource,
    val parser: Gson
) : RuleSet {
    override fun loadRestrictions(update: String): RuleList? {
        return try {
            // Example: an argument of "beta" reads the key "beta_skip_update_rules"; a blank value
            // becomes null here and the method returns null without parsing.
            val resultRaw = preferences.getString(update + "_skip_update_rules")
                .takeIf { !it.isBlank() }
                ?.also {
                    Logger.log("UpdateRestrictionRepositoryImpl Update restriction schema: $it")
                }

            if (resultRaw == null) return null
            val parser = parser
            val parsed: UpdateRestrictionSchemaV2DTO? = if (resultRaw.isBlank()) {
                null
            } else {
                // runCatching keeps a Gson failure out of the outer catch; the failure is logged
                // on its own and becomes a null schema.
                val result = runCatching { parser.fromJson(resultRaw, UpdateRestrictionSchemaV2DTO::class.java) }

                val ex = result.exceptionOrNull()
                if (ex != null) {
                    Logger.log("Update restriction parsing failed", ex)
                }

                result.getOrNull()
            }

            if (parsed != null) {
                val source = parsed.rules

                // Rules keep the order of the schema list, with one VersionRule for each DTO.
                val rules = ArrayList<VersionRule>(source.size)
                for (dto in source) {
                    rules.add(toRestrictionRule(dto))
                }

                return RuleList(rules)
            }

            return null
        } catch (ex: Exception) {
            // Cancellation is rethrown so that it is not logged and turned into a null result like
            // a load failure.
            if (ex is CancellationException) {
                throw ex
            } else {
                Logger.log("UpdateRestrictionRepositoryImpl Failed to load update restriction", ex)
            }

            null
        }
    }

    companion object {
        /**
         * Maps the version name and API level parts independently. A part missing from the DTO
         * stays null, and each exact list becomes a set, so duplicate values collapse.
         */
        @JvmStatic
        fun toRestrictionRule(dto: UpdateRestrictionRuleSchemaV2DTO): VersionRule {
            val versionName: VersionNameUpdateRestrictionSchemaV2DTO? = dto.versionName
            val versionNameRule = if (versionName != null) {
                val exact = versionName.exact?.let { it.toSet() }
                VersionRange(versionName.lessThan, exact)
            } else {
                null
            }

            val androidApiVersion: AndroidApiVersionUpdateRestrictionSchemaV2DTO? = dto.androidApiVersion
            var apiVersionRule: ApiVersionUpdateRestriction? = null
            if (androidApiVersion != null) {
                val exact = androidApiVersion.exact?.let { it.toSet() }
                apiVersionRule = ApiVersionUpdateRestriction(exact, androidApiVersion.lessThan)
            }

            return VersionRule(versionNameRule, apiVersionRule)
        }
    }
}
