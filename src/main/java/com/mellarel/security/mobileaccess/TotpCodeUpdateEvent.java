/*
 * Holds one batch of TOTP changes: codes to add or replace, and ids of codes to remove. Equality
 * compares both lists element by element in order, and hashCode combines both lists to match.
 */
package com.mellarel.security.mobileaccess;

import java.util.List;
import java.util.Objects;

class TotpCodeUpdateEvent {
    List<TotpCode> addedOrUpdatedTotpCodes;
    List<String> removedTotpCodeIds;

    TotpCodeUpdateEvent(List<TotpCode> addedOrUpdatedTotpCodes, List<String> removedTotpCodeIds) {
        this.addedOrUpdatedTotpCodes = addedOrUpdatedTotpCodes;
        this.removedTotpCodeIds = removedTotpCodeIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TotpCodeUpdateEvent totpCodeUpdateEvent = (TotpCodeUpdateEvent) obj;
        // Both lists must be non-null here, since equals is called on this event's own lists.
        return addedOrUpdatedTotpCodes.equals(totpCodeUpdateEvent.addedOrUpdatedTotpCodes) && removedTotpCodeIds.equals(totpCodeUpdateEvent.removedTotpCodeIds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(addedOrUpdatedTotpCodes, removedTotpCodeIds);
    }
}
