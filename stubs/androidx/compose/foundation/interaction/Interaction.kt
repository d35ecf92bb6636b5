package androidx.compose.foundation.interaction

import androidx.compose.ui.geometry.Offset

/*
 * Stand-in for Compose foundation's interactions (Compose is not on the classpath): press, hover
 * and focus.
 */

interface Interaction

object PressInteraction {
    class Press(val pressPosition: Offset) : Interaction
}

object HoverInteraction {
    class Enter : Interaction
}

object FocusInteraction {
    class Focus : Interaction
}
