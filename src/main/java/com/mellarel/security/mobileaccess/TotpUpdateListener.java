package com.mellarel.security.mobileaccess;

import java.util.List;

/**
 * Receives the TOTP codes as they are generated, and the ids of codes that were removed.
 */
public interface TotpUpdateListener {
    /**
     * Both lists arrive in one call, so a single update can add some codes and remove others.
     */
    void onTotpCodesUpdated(List<TotpCode> addedOrUpdatedTotpCodes, List<String> removedTotpCodeIds);
}
