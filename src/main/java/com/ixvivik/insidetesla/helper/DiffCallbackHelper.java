package com.ixvivik.insidetesla.helper;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * DiffUtil callback comparing an adapter's old and new item lists; items match when they are
 * equal (for the models here, the same object). A null list counts as empty.
 */
public class DiffCallbackHelper extends DiffUtil.Callback {
    private final List<?> oldList;
    private final List<?> newList;

    public DiffCallbackHelper(List<?> oldList, List<?> newList) {
        // Swapping null for an empty list keeps the size and get calls from throwing.
        this.oldList = oldList != null ? oldList : Collections.emptyList();
        this.newList = newList != null ? newList : Collections.emptyList();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Both checks use the same equality, so whenever items match their contents match too, and
        // no item is ever reported as changed in place.
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
