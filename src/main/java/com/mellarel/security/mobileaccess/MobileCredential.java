package com.mellarel.security.mobileaccess;

import java.net.URI;
import java.util.Date;
import java.util.List;

/**
 * Represents something more than an access credential.  A mobile could be a phone, or shared with a PC.
 */
public interface MobileCredential {

    /**
     * Get the identifier that uniquely identifies this mobile credential
     *
     * @return Identifier or null if doesn't exist
     */
    String getId();

    /**
     * Get the additional facility tied to this mobile credential
     *
     * @return Facility name
     */
    String getFacilityName();

    /**
     * Get the additional facility ID tied to this mobile credential
     *
     * @return Facility ID
     */
    int getFacilityId();

    /**
     * Get the registered date for this mobile credential
     *
     * @return Registered date
     */
    Date getRegisteredDate();

    /**
     * The mobile credential session URI for updating notification tokens and E2e tenant keys
     */
    URI getSessionUri();

    /**
     * The mobile credential shared credentials data
     */
    List<SharedCredential> getSharedCredentials();

    /**
     * Indicates whether this mobile credential requires any second factor or biometric
     * authentication or not.
     *
     */
    boolean isSingleFactor();


    /**
     * Indicates whether this mobile credential requires any second factor or biometric
     * authentication or not.
     *
     */
    boolean isSecondFactor();

    /**
     * Indicates whether this mobile credential has been revoked by an administrator.
     * If so it can no longer be used to open readers. The mobile credential should be deleted.
     */
    boolean isRevoked();
}
