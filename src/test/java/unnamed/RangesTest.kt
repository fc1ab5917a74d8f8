/*
 * Exercises range and array behaviour through the helpers of this package: clamping, iteration
 * that stops at a progression's end even at Int.MAX_VALUE, equality and hash of empty ranges, and
 * asList as a live view onto its array.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The range and array helpers. */
class RangesTest {
    /**
     * Drains the iterator by hand, so only hasNext and next are exercised.
     */
    private fun IntProgression.values(): List<Int> = iterator().let { i -> generateSequence { if (i.hasNext()) i.next() else null }.toList() }

    @Test
    fun coercionClampsAndRejectsAnInvertedRange() {
        assertEquals(listOf(0, 10, 7), listOf(-3, 15, 7).map { it.coerceIn(0, 10) })
        assertThrows(IllegalArgumentException::class.java) { 5.coerceIn(10, 0) }
        assertEquals(3 to 2, 1.coerceAtLeast(3) to 9.coerceAtMost(2))
    }

    @Test
    fun progressionsStopAtTheirEnd() {
        assertEquals(listOf(3, 2, 1), (3 downTo 1).values())
        assertEquals(listOf(0, 1, 2), (0 until 3).values())
        // A range ending at Int.MAX_VALUE must stop there without the counter wrapping to
        // Int.MIN_VALUE.
        assertEquals(listOf(Int.MAX_VALUE - 1, Int.MAX_VALUE), IntRange(Int.MAX_VALUE - 1, Int.MAX_VALUE).values())
        assertTrue((1 downTo 3).values().isEmpty())
        assertTrue((5 until Int.MIN_VALUE).isEmpty())
        val finished = IntProgressionIterator(1, 1, 1).apply { nextInt() }
        assertThrows(NoSuchElementException::class.java) { finished.nextInt() }
    }

    @Test
    fun emptyRangesAreEqualWhateverTheirBounds() {
        // Any two empty ranges are equal whatever their bounds, and they share the hash -1.
        assertEquals(IntRange(5, 1), IntRange(1, 0))
        assertEquals(-1, IntRange(5, 1).hashCode())
        assertEquals(IntRange(1, 3), 1 until 4)
        assertNotEquals(IntRange(1, 3), IntRange(1, 4))
        assertFalse(IntRange(2, 2).isEmpty())
    }

    @Test
    fun asListViewsTheArrayAndUnitPrintsItsName() {
        val array = arrayOf("a", "b")
        val list = array.asList()
        array[0] = "z"
        assertEquals(listOf("z", "b"), list)
        assertEquals("kotlin.Unit", UnitObject.toString())
    }
}
