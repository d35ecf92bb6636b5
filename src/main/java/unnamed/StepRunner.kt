package unnamed

class StepRunner(
    private val steps: Array<ChangeType>,
    private val helper: DataSource2,
    private val initialAction: StepContext,
) {
    suspend operator fun invoke() {
        // Steps run one after another in array order, and each gets its position. NO_OP steps
        // do nothing but still use up an index.
        for ((index, step) in steps.withIndex()) {
            when (step) {
                ChangeType.ADD -> helper.handleInstalled(initialAction, index)

                ChangeType.REMOVE -> helper.handleUpdated(initialAction, index)

                ChangeType.NO_OP -> Unit
            }
        }
    }
}
