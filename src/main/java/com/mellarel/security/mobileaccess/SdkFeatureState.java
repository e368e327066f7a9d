package com.mellarel.security.mobileaccess;

/**
 * <p>
 * Enumeration of the states of the various features that the SDK can provide.
 * </p>
 */
public enum SdkFeatureState {

    /**
     * The Mobile Access cloud service could not be reached. It is likely that the phone has internet connectivity
     * but not connectivity to the Mobile Access cloud.
     */
    ERROR_CLOUD_CONNECTION_FAILED,

    /**
     * The phone did not give sufficient permisssions to allow notifications to be set up.
     */
    ERROR_NOTIFICATIONS_DISABLED
}
