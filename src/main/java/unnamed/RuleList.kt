package unnamed

/** The skip-update rules in their stored order; RuleEvaluator.matches tries them in turn. */
class RuleList(@JvmField val rules: ArrayList<VersionRule>)
