/*
 * Closed Int range with step 1, with bounds taken from the inherited first and last; first above
 * last means empty.
 */
package unnamed

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    /** Checks whether the range is empty. */
    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal, for example 1..0 and 5..2, so hashCode gives each of them -1.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    public companion object {
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
