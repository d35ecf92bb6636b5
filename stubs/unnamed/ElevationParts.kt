package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.ui.unit.Dp

/*
 * Stand-ins for Compose material's elevation defaults under the names ElevationAnimationJob uses:
 * the pressed, hovered and focused elevations and the specs for entering and leaving an interaction.
 */

class ElevationValues(val pressedElevation: Dp, val hoveredElevation: Dp, val focusedElevation: Dp)

object ElevationSpecs {
    val incomingSpec: AnimationSpec<Dp> = TweenSpec(120)
    /**
     * Default easing, unlike Compose's outgoing curve.
     */
    val outgoingSpec: AnimationSpec<Dp> = TweenSpec(150)
    val hoveredOutgoingSpec: AnimationSpec<Dp> = TweenSpec(120)
}
