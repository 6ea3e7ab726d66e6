// Stand-in for kotlin-stdlib's IntArray.indexOf: hands on to kotlin.collections.
package util;

public final class IntArrays {
    public static int indexOf(int value, int[] array) {
        return kotlin.collections.ArraysKt.indexOf(array, value);
    }
}
