/*
 * Singleton whose only own member makes it print as kotlin.Unit.
 */
package unnamed

object UnitObject {
    override fun toString() = "kotlin.Unit"
}
