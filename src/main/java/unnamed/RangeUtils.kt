package unnamed

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
 */
public fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

/** Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] otherwise.
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // An inverted range is rejected before clamping, even when this value lies between the bounds.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    // e.g. with bounds 0 and 10, -3 gives 0, 15 gives 10 and 7 stays 7.
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/** Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 */
public fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

/**
 * Returns a progression from this value to [endInclusive] decreasing by one.
 *
 * The [endInclusive] value is included in the progression
 * if it is reachable from this value decreasing by one.
 *
 * @return the progression from this value down to [endInclusive] decreasing by one.
 */
public infix fun Int.downTo(endInclusive: Int): IntProgression =
    IntProgression.fromClosedRange(this, endInclusive, -1)

/**
 * Returns a range from this value up to but excluding the specified [endExclusive].
 *
 * @return the range from this value up to but excluding [endExclusive].
 */
public inline infix fun Int.until(endExclusive: Int): IntRange {
    // Subtracting 1 from Int.MIN_VALUE would wrap to Int.MAX_VALUE, so such an end yields the
    // empty range instead.
    if (endExclusive <= Int.MIN_VALUE) return IntRange.EMPTY
    // e.g. 0 until 3 is 0..2. When endExclusive <= this, the result is empty.
    return IntRange(this, endExclusive - 1)
}
