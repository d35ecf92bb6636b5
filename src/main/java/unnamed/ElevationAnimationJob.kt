/*
 * Moves an elevation Animatable to targetDp, snapping when animate is false and otherwise picking
 * a spec from the interaction involved. An incoming press, hover or focus uses the incoming spec.
 * With no interaction, the spec follows whichever elevation the current target matches, which
 * reverses that interaction. If no spec results, the value snaps.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

class ElevationAnimationJob(
    val state: Animatable<Dp, *>,
    val targetDp: Float,
    val animate: Boolean,
    val elevation: ElevationValues,
    val interaction: Interaction?
) {
    suspend fun run() {
        // Nothing runs when the target is already targetDp, so repeated calls do not restart a
        // running animation.
        if (state.targetValue != Dp(targetDp)) {
            if (!animate) state.snapTo(Dp(targetDp))
            else {
                // Interaction that the current target elevation belongs to
                val lastInteraction: Interaction? = when (state.targetValue) {
                    // Branches are checked in order, so if two elevations are equal, the earlier
                    // interaction wins.
                    elevation.pressedElevation -> PressInteraction.Press(Offset.Zero)
                    elevation.hoveredElevation -> HoverInteraction.Enter()
                    elevation.focusedElevation -> FocusInteraction.Focus()
                    else -> null
                }
                val spec: AnimationSpec<Dp>? = when {
                    // Any other non-null interaction, such as a release, yields null and snaps; it
                    // does not fall back to lastInteraction.
                    interaction != null -> when (interaction) {
                        is PressInteraction.Press, is HoverInteraction.Enter, is FocusInteraction.Focus ->
                            ElevationSpecs.incomingSpec
                        else -> null
                    }
                    lastInteraction != null -> when (lastInteraction) {
                        is PressInteraction.Press -> ElevationSpecs.outgoingSpec
                        is HoverInteraction.Enter -> ElevationSpecs.hoveredOutgoingSpec
                        is FocusInteraction.Focus -> ElevationSpecs.outgoingSpec
                        else -> null
                    }
                    else -> null
                }
                if (spec != null) state.animateTo(Dp(targetDp), spec)
                else state.snapTo(Dp(targetDp))
            }
        }
    }
}
