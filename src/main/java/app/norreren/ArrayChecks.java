package app.norreren;

public abstract class ArrayChecks {
    /**
     * Scans only the first size slots and stops at the first null, reporting its index.
     */
    public static void checkNoNullElements(Object[] array, int size) {
        for (int i = 0; i < size; i++) {
            if (array[i] == null) {
                org.apache.tika.config.a_2.v("at index " + i);
                return;
            }
        }
    }
}
