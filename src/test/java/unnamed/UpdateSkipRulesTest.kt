/*
 * Checks how update skip rules are parsed from a Remote Config JSON value and then matched by
 * RuleEvaluator.matches against a version name and an Android API level.
 */
package unnamed

import com.example.general.data.RemoteConfigDataSourceImpl
import com.example.general.data.remoteConfig.FirebaseRemoteConfigProviderImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpdateSkipRulesTest {

    /**
     * Each call replaces the Remote Config test values with this one key and loads the rules
     * again, so rules from an earlier call do not linger.
     */
    private fun rules(json: String): RuleList? {
        FirebaseRemoteConfig.setTestValues(mapOf("examplecorp_skip_update_rules" to json))
        return UpdateRestrictionRepositoryImpl(RemoteConfigDataSourceImpl(FirebaseRemoteConfigProviderImpl()), Gson())
            .loadRestrictions("examplecorp")
    }

    @After
    fun clear() = FirebaseRemoteConfig.setTestValues(null)

    @Test
    fun versionNameBelowBoundOrListedMatches() {
        // lessThan excludes the bound itself. 100.39 matches, while 100.40 and 100.40.1, which is
        // above the bound, do not.
        val below = rules("""{"rules":[{"versionName":{"lessThan":"100.40"}}]}""")!!
        assertTrue(RuleEvaluator.matches(below, "100.39", 35))
        assertFalse(RuleEvaluator.matches(below, "100.40", 35))
        assertFalse(RuleEvaluator.matches(below, "100.40.1", 35))
        val listed = rules("""{"rules":[{"versionName":{"exact":["100.39"]}}]}""")!!
        assertTrue(RuleEvaluator.matches(listed, "100.39", 35))
        assertFalse(RuleEvaluator.matches(listed, "100.38", 35))
    }

    @Test
    fun everyConditionOfARuleMustHoldAndEmptyRulesNeverMatch() {
        // An empty rule sits beside one with two conditions. At API 35 the second rule fails its
        // lessThan 30 and the empty rule does not match, giving false. At API 29 both conditions
        // hold, and that one rule is enough to match.
        val both = rules("""{"rules":[{},{"versionName":{"exact":["100.39"]},"androidApiVersion":{"lessThan":30}}]}""")!!
        assertFalse(RuleEvaluator.matches(both, "100.39", 35))
        assertTrue(RuleEvaluator.matches(both, "100.39", 29))
        // With no versionName condition, an API rule matches any version name.
        val api = rules("""{"rules":[{"androidApiVersion":{"exact":[35]}}]}""")!!
        assertTrue(RuleEvaluator.matches(api, "1.0", 35))
        assertFalse(RuleEvaluator.matches(rules("""{"rules":[{}]}""")!!, "100.39", 35))
    }

    @Test
    fun blankOrBrokenRulesGiveNone() {
        // A blank value and text that is not JSON both give null rather than an exception.
        assertNull(rules(""))
        assertNull(rules("not json"))
    }
}
