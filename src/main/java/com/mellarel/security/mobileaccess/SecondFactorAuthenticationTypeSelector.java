package com.mellarel.security.mobileaccess;

/**
 * Interface definition for a callback that selects the second factor authentication type to use.
 */
public interface SecondFactorAuthenticationTypeSelector {

    /**
     * Selects the second factor authentication type to use
     * @param mayUsePersistedSecondFactor whether it is possible to use a configured
     *        persisted second factor or whether the user must be prompted
     * @param secondFactorAuthenticationType The second factor authentication type
     */
    void select(boolean mayUsePersistedSecondFactor, SecondFactorAuthenticationType secondFactorAuthenticationType);

}
