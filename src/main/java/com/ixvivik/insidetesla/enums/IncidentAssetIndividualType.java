/*
 * Pairs each kind of involved individual with a fixed camel-case label that getValue and toString
 * both return.
 */
package com.ixvivik.insidetesla.enums;

/** Kinds of individuals involved in an asset incident. */
public enum IncidentAssetIndividualType {
    TESLA_WORKER("TeslaWorker"),
    CONTRACTOR_VENDOR_PARTNER("ContractorVendorPartner"),
    VISITOR_CUSTOMER_3RD_PARTY("VisitorCustomer3rdParty");

    private final String value;

    IncidentAssetIndividualType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the label, not the constant name: TESLA_WORKER prints as "TeslaWorker".
     */
    @Override
    public String toString() {
        return value;
    }
}
