package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.ui.unit.Dp

/*
 * Stand-ins for Compose material's elevation defaults under the names ElevationAnimationJob uses:
 * the hovered elevation and the specs for entering and leaving an interaction.
 */

class ElevationValues(val hoveredElevation: Dp)

object ElevationSpecs {
    val incomingSpec: AnimationSpec<Dp> = TweenSpec(120)
    val outgoingSpec: AnimationSpec<Dp> = TweenSpec(150)
    val hoveredOutgoingSpec: AnimationSpec<Dp> = TweenSpec(120)
}
