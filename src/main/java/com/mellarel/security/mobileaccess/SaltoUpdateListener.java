package com.mellarel.security.mobileaccess;

import java.util.List;

/**
 * Callback class that receives MobileCredential Salto Keys updates.
 */
public interface SaltoUpdateListener {

    /**
     * Notifies listeners of a change to the list of Salto Keys.
     *
     * @param keysAddedOrUpdated the Salto Keys that were added or updated.
     * @param keysRemoved the Salto Keys that were removed.
     */
    void onSaltoKeysUpdated(List<SaltoKeyIdentifier> keysAddedOrUpdated, List<SaltoKeyIdentifier> keysRemoved);
}
