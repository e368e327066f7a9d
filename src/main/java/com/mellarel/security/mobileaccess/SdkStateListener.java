package com.mellarel.security.mobileaccess;

import java.util.Collection;

/**
 * Interface definition for a callback which will be notified when the state of the Mobile Access SDK  changes.
 *
 */
@FunctionalInterface
public interface SdkStateListener {

    /**
     * Called when the state of the SDK changes.
     *
     * @param setupComplete whether the SDK has entirely finished setting up All of the Mobile Credentials
     * @param states the MobileAccess states the SDK is currently in. Empty when the SDK is stable.
     */
    public void onStateChanged(boolean setupComplete, Collection<MobileAccessState> states);

}
