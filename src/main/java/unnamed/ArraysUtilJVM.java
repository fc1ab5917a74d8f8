package unnamed;

import java.util.Arrays;
import java.util.List;

/** The array view behind asList, which Kotlin keeps internal in its own library. */
final class ArraysUtilJVM {
    static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
