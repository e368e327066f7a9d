package com.mellarel.security.mobileaccess;

import java.util.Collection;

/**
 * Interface definition for a callback which will be notified when the state of the SDK feature has changed e.g.
 * becomes available.
 *
 */
public interface SdkFeatureStateListener {

    /**
     * An error state now exists that affects some feature of the SDK
     * @param error specific error
     */
    void onFeatureError(Error error);

    /**
     * <p>
     * A feature or more of the SDKhas become available again after an absence meaning that the feature is able to be
     * used by one or more Mobile Credentials again.
     * </p>
     * <p>
     * The collection of {@link SdkFeatureState}s will include all the features that have become available again but
     * not those that are still unavailable.
     * </p>
     * <p>
     * When the SDK is first initialised this callback wil be sent the list of {@link SdkFeatureState}s that are
     * not available.
     * </p>
     * @param sdkFeatureState collection of features that are unavailable
     */
    void onFeatureStatesChanged(Collection<SdkFeatureState> sdkFeatureState);
}
