// Stand-in for kotlin-stdlib's shortened rethrow helper: wraps a checked failure in a RuntimeException.
package com.it_nomads.fluttersecurestorage.ciphers;

public final class g_2 {
    public static void n(Throwable error) {
        throw new RuntimeException(error);
    }
}
