package com.mellarel.security.mobileaccess;

import java.util.List;

/**
 * The Aperio keys added or updated, and those removed.
 */
class AperioKeyUpdateEvent {
    final List<AperioKey> addedOrUpdatedAperioKeys;
    final List<AperioKey> removedAperioKeys;

    /**
     * Both lists are kept as passed, so later changes by the caller show through here.
     */
    AperioKeyUpdateEvent(List<AperioKey> addedOrUpdatedAperioKeys, List<AperioKey> removedAperioKeys) {
        this.addedOrUpdatedAperioKeys = addedOrUpdatedAperioKeys;
        this.removedAperioKeys = removedAperioKeys;
    }
}
