/*
 * Turns a database cursor into a list by mapping each row in order, and always closes the cursor
 * afterwards.
 */
package com.mellarel.security.mobileaccess;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

final class CursorUtils {
    private CursorUtils() {
    }

    /** Maps every row of the cursor, then closes it. */
    static <T> List<T> arrayList(Cursor cursor, Mapping<Cursor, T> mapping) {
        final List<T> list = new ArrayList<>();
        // The finally block closes the cursor even when the mapping throws, and an empty cursor
        // gives an empty list.
        try {
            while (cursor.moveToNext()) {
                list.add(mapping.map(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
