/*
 * Draws the loading screen as one layout node. The node is started and created, then given its box
 * policy and its background-filled modifier. The progress indicator is emitted inside the node
 * before endGroup closes it.
 */
package unnamed

/** A full-size box on the screen background with an indeterminate progress bar in its centre. */
class LoadingScreenImpl : LoadingScreen {

    override fun Content(composer: UiComposer, changed: Int) {
        val base = EmptyModifier.instance
        composer.startNode()
        composer.createNode(NodeOps.constructor)
        ComposeOps.update(composer, NodeOps.setPolicy, BoxLayouts.boxPolicy(Alignments.rootAlignment, false))
        ComposeOps.update(composer, NodeOps.setModifier, SharedUtils.background(base, ColorValues.screenBackground, BasicShapes.rectangle).then(SizeModifiers.fillSizeElement))
        // The bar fills the box's width, inset by the horizontal padding.
        ProgressIndicators.indeterminate(ViewHelpers.paddingHorizontal(SizeModifiers.fillWidthElement, 48f, 0f, 2), ProgressColors.lightIndicator, ProgressColors.lightTrack, 1, 0f, composer, 6, 16)
        composer.endGroup(true)
    }
}
