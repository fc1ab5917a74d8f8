package unnamed

/**
 * Returns this array as a [List].
 */
public fun <T> Array<out T>.asList(): List<T> {
    return ArraysUtilJVM.asList(this)
}
