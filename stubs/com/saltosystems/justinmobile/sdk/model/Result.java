// Stand-in for the Salto JustIN Mobile SDK (com.saltosystems.justinmobile.sdk): the outcome of an opening.
package com.saltosystems.justinmobile.sdk.model;

public class Result {
    private final int mOpResult;
    private final String mAuditTrailEvents;

    public Result(int opResult, String auditTrailEvents) {
        mOpResult = opResult;
        mAuditTrailEvents = auditTrailEvents;
    }

    public int getOpResult() {
        return mOpResult;
    }

    public String getAuditTrailEvents() {
        return mAuditTrailEvents;
    }
}
