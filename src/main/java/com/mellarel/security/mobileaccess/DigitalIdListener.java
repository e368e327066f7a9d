package com.mellarel.security.mobileaccess;

import java.util.Date;
import java.util.List;

/**
 * A listener to receive Mobile Credential updates containing {@link DigitalId} objects.
 *
 * <p>In order to register the listener to receive the updates, you must register it with the SDK
 * using {@link DigitalIds#addDigitalIdListener(DigitalIdListener)}.
 *
 */
public interface DigitalIdListener {
    /**
     * Callback that fires when an update regarding one or more {@link DigitalId}s is received.
     *
     * @param addedOrUpdatedDigitalId Any {@link DigitalId}s that were added or updated by this
     *     event.
     * @param removedDigitalIds Any {@link DigitalId}s that were removed by this event.
     * @param updateTime A {@link Date} representing when the update was received.
     */
    void onDigitalIdUpdated(
            List<DigitalId> addedOrUpdatedDigitalId,
            List<DigitalId> removedDigitalIds,
            Date updateTime);
}
