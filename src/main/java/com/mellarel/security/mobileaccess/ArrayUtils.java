package com.mellarel.security.mobileaccess;

import java.io.ByteArrayOutputStream;
import java.util.List;

final class ArrayUtils {
    private ArrayUtils() {
    }

    /** @return the arrays joined in order */
    static byte[] concat(byte[]... arrays) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            // Null arrays are skipped: concat(null, x) equals x's bytes, and no arguments give an
            // empty array.
            if (array != null) {
                out.write(array, 0, array.length);
            }
        }
        return out.toByteArray();
    }

    static boolean contains(int[] values, int value) {
        // A null array contains nothing.
        if (values != null) {
            for (int v : values) {
                if (v == value) {
                    return true;
                }
            }
        }
        return false;
    }

    /** @return the last element, or null for an empty or null list */
    static <T> T last(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
