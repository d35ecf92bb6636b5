/*
 * Decides whether a package's version name and version code fall under any rule in a rule list.
 * The static matches method walks each VersionRule and turns its optional VersionRange and
 * ApiVersionUpdateRestriction into a list of boolean conditions. It returns on the first rule
 * whose conditions all hold. Version names are compared part by part through VersionUtils, and
 * version codes are checked against an exact set and an exclusive limit. The constructor only
 * stores its three collaborators.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class RuleEvaluator {
    public final RuleSet ruleSet;
    public final BuildConfigProvider sdkInfo;
    public final DeviceInfoSource logger;

    public RuleEvaluator(RuleSet rules, BuildConfigProvider sdkInfo, DeviceInfoSource logger) {
        this.ruleSet = rules;
        this.sdkInfo = sdkInfo;
        this.logger = logger;
    }

    /**
     * Returns true if at least one rule has conditions and all of them hold
     * for the given version name and version code.
     */
    public static boolean matches(RuleList ruleList, String packageVersionName, int packageVersionCode) {
        ArrayList rules = ruleList.rules;
        if (!rules.isEmpty()) {
            int size = rules.size();
            int ruleIndex = 0;
            // The label lets a failed condition jump straight to the next rule. A rule with
            // neither a range nor a restriction adds no conditions, so it is skipped and can never
            // match.
            ruleLoop: while (ruleIndex < size) {
                Object obj = rules.get(ruleIndex);
                ruleIndex++;
                VersionRule versionRule = (VersionRule) obj;
                ArrayList conditions = new ArrayList<>();
                VersionRange versionRange = versionRule.range;
                if (versionRange != null) {
                    Set exclusions = versionRange.exclusions;
                    boolean inRange;
                    // A version name listed in the exclusions counts as in range without
                    // consulting the upper bound.
                    if (exclusions == null || !exclusions.contains(packageVersionName)) {
                        String upperBound = versionRange.upperBound;
                        if (upperBound != null) {
                            // Compare version parts; a missing part counts as zero.
                            Number num = 0;
                            ArrayList parts = VersionUtils.parseVersion(packageVersionName);
                            ArrayList upperParts;
                            if (parts != null && (upperParts = VersionUtils.parseVersion(upperBound)) != null) {
                                int max = Math.max(parts.size(), upperParts.size());
                                for (int i = 0; i < max; i++) {
                                    int intValue = ((Number) (i >= 0 && i < parts.size() ? parts.get(i) : num))
                                            .intValue();
                                    int intValue2 = ((Number) (i >= 0 && i < upperParts.size() ? upperParts.get(i) : num))
                                            .intValue();
                                    if (intValue != intValue2) {
                                        // Only the first differing part decides the result. For
                                        // "1.2" against "1.10", the parts differ at index 1, so
                                        // the result is compareParts(2, 10).
                                        num = VersionUtils.compareParts(intValue, intValue2);
                                        break;
                                    }
                                }
                            } else {
                                // If either the name or the bound cannot be parsed, the result is
                                // null, which makes inRange false.
                                num = null;
                            }
                            if (num != null && num.intValue() < 0) {
                                inRange = true;
                            } else {
                                inRange = false;
                            }
                        } else {
                            // A range with no upper bound only passes through its exclusions.
                            inRange = false;
                        }
                    } else {
                        inRange = true;
                    }
                    conditions.add(Boolean.valueOf(inRange));
                }
                ApiVersionUpdateRestriction apiVersionUpdateRestriction = versionRule.restriction;
                if (apiVersionUpdateRestriction != null) {
                    Set exact = apiVersionUpdateRestriction.exact;
                    boolean codeMatches;
                    // The int code is autoboxed to Integer for the set lookup. An exact match
                    // passes whatever lessThan holds.
                    if (exact == null || !exact.contains(packageVersionCode)) {
                        Number lessThan = apiVersionUpdateRestriction.lessThan;
                        // The limit is exclusive and optional: code 4 with lessThan 5 passes, code
                        // 5 fails, and a null limit fails.
                        if (lessThan == null || packageVersionCode >= lessThan.intValue()) {
                            codeMatches = false;
                        } else {
                            codeMatches = true;
                        }
                    } else {
                        codeMatches = true;
                    }
                    conditions.add(Boolean.valueOf(codeMatches));
                }
                if (!conditions.isEmpty()) {
                    if (!conditions.isEmpty()) {
                        int conditionCount = conditions.size();
                        int conditionIndex = 0;
                        while (conditionIndex < conditionCount) {
                            Object condition = conditions.get(conditionIndex);
                            conditionIndex++;
                            if (!(Boolean) condition) {
                                continue ruleLoop;
                            }
                        }
                    }
                    return true;
                }
            }
        }
        // Reached for an empty rule list, or when no rule had all its conditions true.
        return false;
    }
}
