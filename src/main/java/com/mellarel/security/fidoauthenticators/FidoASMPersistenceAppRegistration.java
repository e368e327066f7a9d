/*
 * Groups the persisted key handles that belong to one app ID. getKeyHandles returns a read-only
 * view over a copy of the array, so callers cannot change the held array through it. addKeyHandle
 * swaps in a new array one slot longer instead of growing in place; the array passed to the
 * constructor must be non-null for both methods to work.
 */
package com.mellarel.security.fidoauthenticators;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class FidoASMPersistenceAppRegistration {
    final String appID;
    FidoASMPersistenceKeyHandle[] keyHandles;

    public FidoASMPersistenceAppRegistration(String appID, FidoASMPersistenceKeyHandle[] handles) {
        this.appID = appID;
        keyHandles = handles;
    }

    public String getAppID() {
        return appID;
    }

    public Collection<FidoASMPersistenceKeyHandle> getKeyHandles() {
        return Collections.unmodifiableCollection(Arrays.asList(keyHandles.clone()));
    }

    public void addKeyHandle(FidoASMPersistenceKeyHandle handle) {
        // Example: with two handles held, a three-slot copy is made and the new handle goes into
        // the last slot, index 2.
        FidoASMPersistenceKeyHandle[] newKeyHandles = Arrays.copyOf(keyHandles, keyHandles.length + 1);
        newKeyHandles[newKeyHandles.length - 1] = handle;
        this.keyHandles = newKeyHandles;
    }
}
