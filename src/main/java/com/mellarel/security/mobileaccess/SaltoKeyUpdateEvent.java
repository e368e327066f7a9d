/*
 * Records which keys were added or updated and which were removed, keeping only their identifiers
 * so no key values travel with the event. Two events are equal when both identifier lists match
 * element by element in order.
 */
package com.mellarel.security.mobileaccess;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class SaltoKeyUpdateEvent {
    List<SaltoKeyIdentifier> addedOrUpdatedSaltoKeyIdentifiers = new ArrayList<>();
    List<SaltoKeyIdentifier> removedSaltoKeyIdentifiers = new ArrayList<>();

    /**
     * The parameters are lists of SaltoKey despite their names. Each key is reduced to its
     * identifier, list order is kept, and a null list throws NullPointerException.
     */
    SaltoKeyUpdateEvent(List<SaltoKey> addedOrUpdatedSaltoKeyIdentifiers, List<SaltoKey> removedSaltoKeyIdentifiers)
    {
        for(SaltoKey saltoKey : addedOrUpdatedSaltoKeyIdentifiers) {
            this.addedOrUpdatedSaltoKeyIdentifiers.add(saltoKey.getKeyIdentifier());
        }
        for(SaltoKey saltoKey : removedSaltoKeyIdentifiers) {
            this.removedSaltoKeyIdentifiers.add(saltoKey.getKeyIdentifier());
        }
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;
        // Comparing exact classes rather than using instanceof keeps equals symmetric if a
        // subclass ever adds state.
        if (other == null || getClass() != other.getClass())
            return false;

        final SaltoKeyUpdateEvent that = (SaltoKeyUpdateEvent) other;

        // List equality is order-sensitive: the same identifiers in a different order make unequal
        // events. Elements compare with SaltoKeyIdentifier.equals, which ignores the facility id.
        return addedOrUpdatedSaltoKeyIdentifiers.equals(that.addedOrUpdatedSaltoKeyIdentifiers)
            && removedSaltoKeyIdentifiers.equals(that.removedSaltoKeyIdentifiers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(addedOrUpdatedSaltoKeyIdentifiers, removedSaltoKeyIdentifiers);
    }
}
