/*
 * Holds an audit trail and the decision parsed from a raw integer code. SaltoAccessDecision.parse
 * returns null for codes that are not in the enum, so getSaltoAccessDecision may return null.
 */
package com.mellarel.security.mobileaccess;

import androidx.annotation.Nullable;

public class SaltoAccessResult {
    private String mAuditTrail;
    private SaltoAccessDecision mSaltoAccessDecision;


    public SaltoAccessResult(int saltoAccessDecision, @Nullable String auditTrail) {

        mAuditTrail = auditTrail;
        mSaltoAccessDecision = SaltoAccessDecision.parse(saltoAccessDecision);

    }

    public String getAuditTrail() {
        return mAuditTrail;
    }

    public SaltoAccessDecision getSaltoAccessDecision() {
        return mSaltoAccessDecision;
    }
}
