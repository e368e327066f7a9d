/*
 * Pairs the Digital IDs added or updated with those removed, as one change event that
 * DigitalIdService emits to subscribers; the constructor keeps the given lists by reference rather
 * than copying them, and the getters return those same lists.
 */
package com.mellarel.security.mobileaccess;

import java.util.List;
import java.util.Objects;

class DigitalIdUpdateEvent {

    private final List<DigitalId> mAddedOrUpdatedDigitalId;
    private final List<DigitalId> mRemovedDigitalId;

    DigitalIdUpdateEvent(List<DigitalId> addedOrUpdatedDigitalId, List<DigitalId> removedDigitalId) {
        mAddedOrUpdatedDigitalId = addedOrUpdatedDigitalId;
        mRemovedDigitalId = removedDigitalId;
    }

    List<DigitalId> getAddedOrUpdatedDigitalId() {
        return mAddedOrUpdatedDigitalId;
    }

    List<DigitalId> getRemovedDigitalId() {
        return mRemovedDigitalId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()){
            return false;
        }
        DigitalIdUpdateEvent that = (DigitalIdUpdateEvent) obj;
        // Both lists are compared with List.equals, so two events are equal only when their
        // elements match in the same order.
        return (mAddedOrUpdatedDigitalId.equals(that.mAddedOrUpdatedDigitalId)
                && mRemovedDigitalId.equals(that.mRemovedDigitalId));
    }

    @Override
    public int hashCode() {
        // Hashes the same two lists that equals compares, so equal events give equal hash codes.
        return Objects.hash(mAddedOrUpdatedDigitalId, mRemovedDigitalId);
    }
}
