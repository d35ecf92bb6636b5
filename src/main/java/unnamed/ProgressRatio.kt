/*
 * Picks a progress ratio from two samplers, preferring the primary's value and falling back to
 * 1.0; sampleSources suspends on the primary sampler, then the fallback.
 */
package unnamed

class ProgressRatio(
    private val primary: Sampler,
    private val fallback: Sampler,
) {

    /** Returns the first sample within [0, 1], trying [primary] before [fallback]; 1.0 otherwise. */
    fun ratio(): Double {
        val p = primary.sample()
        if (p != null) {
            val p1 = p.toDouble()
            // A NaN sample fails both comparisons, so it is skipped like an out-of-range one.
            if (p1 >= 0.0 && p1 <= 1.0) return p1
        }
        val f = fallback.sample()
        if (f != null) {
            val f1 = f.toDouble()
            if (f1 >= 0.0 && f1 <= 1.0) return f1
        }
        return 1.0
    }

    suspend fun sampleSources() {
        primary.awaitSample()
        fallback.awaitSample()
    }
}
