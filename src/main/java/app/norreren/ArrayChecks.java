/*
 * Scans the first size slots of an array and reports the first null, with its index, through
 * Failures.
 */
package app.norreren;

import errors.Failures;

public abstract class ArrayChecks {
    public static void checkNoNullElements(Object[] array, int size) {
        for (int i = 0; i < size; i++) {
            if (array[i] == null) {
                Failures.nullPointer("at index " + i);
                return;
            }
        }
    }
}
