package androidx.compose.animation.core

/*
 * Stand-in for Compose animation-core's Animatable and AnimationSpec (Compose is not on the
 * classpath). The stand-in renderer draws no frames, so an animation reaches its target at once.
 */

/** A value animated towards a target. */
class Animatable<T, V>(initialValue: T) {
    var value: T = initialValue
        private set

    var targetValue: T = initialValue
        private set

    suspend fun snapTo(targetValue: T) {
        this.targetValue = targetValue
        value = targetValue
    }

    /**
     * Snaps at once, ignoring spec, unlike Compose.
     */
    suspend fun animateTo(targetValue: T, animationSpec: AnimationSpec<T>) = snapTo(targetValue)
}

/** How an animation runs. */
interface AnimationSpec<T>

/** A tween of the given duration in milliseconds. */
class TweenSpec<T>(val durationMillis: Int) : AnimationSpec<T>
