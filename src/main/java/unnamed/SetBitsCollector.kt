/*
 * Lazily lists the ids set in a source: overflow ids first, then each set bit of low as base plus
 * bit, then each set bit of high as base plus 64 plus bit. For example, base 100 with low 0b101
 * gives 100 and 102, and bit 0 of high gives 164.
 */
package unnamed

class SetBitsCollector internal constructor(
    private val source: BitSetSource
) {
    fun asSequence(): Sequence<Long> = sequence {
        val high = source.high
        val base = source.base
        val low = source.low
        val overflow = source.overflow

        overflow?.forEach { id -> yield(id) }
        if (low != 0L) {
            var bit = 0
            while (bit < 64) {
                if ((low and (1L shl bit)) != 0L) { yield(base + bit) }
                bit++
            }
        }
        if (high != 0L) {
            var bit = 0
            while (bit < 64) {
                if ((high and (1L shl bit)) != 0L) { // check bit
                    yield(base + bit + 64) // emit id
                }
                bit++
            }
        }
    }
}
