/*
 * Null-tolerant list helpers: an emptiness check that treats null as empty, and a sublist call
 * that clamps out-of-range indices instead of throwing.
 */
package com.ixvivik.insidetesla.helper;

import java.util.Collections;
import java.util.List;

public class ListHelper {

    public static <T> boolean isNullOrEmpty(List<T> list) {
        if (list == null) {
            return true;
        }
        try {
            return list.size() < 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static <T> List<T> safeSubList(List<T> list, int fromIndex, int toIndex) {
        int listSize = list.size();

        // Example: for a list of size 5, from -2 to 10 returns subList(0, 5), while from 3 to 3
        // returns an empty list.
        if (fromIndex >= listSize || toIndex <= 0 || fromIndex >= toIndex) {
            return Collections.emptyList();
        }

        return list.subList(Math.max(0, fromIndex), Math.min(listSize, toIndex));
    }
}
