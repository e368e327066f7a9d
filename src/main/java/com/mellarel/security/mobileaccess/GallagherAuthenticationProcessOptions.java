/*
 * Reads and writes the Gallagher entries of a vendor options map, under keys prefixed with
 * "gallagher.". The static add methods store values into an options object. An instance built from
 * that object is given the same map, so its getters see what was added, with defaults for absent
 * keys.
 */
package com.mellarel.security.mobileaccess;

/**
 * The options of a Gallagher authentication, kept in the vendor options map.
 */
class GallagherAuthenticationProcessOptions extends VendorAuthenticationProcessOptions {
    private static final String FIDO_SERVICE = "gallagher.fidoService";
    private static final String READER = "gallagher.reader";
    private static final String FIDO_TIMEOUT_MILLISECONDS = "gallagher.fidoTimeoutMilliseconds";
    private static final String PING_ADJUSTMENT = "gallagher.pingAdjustment";
    /**
     * Used when no timeout was added: five seconds.
     */
    private static final int DEFAULT_FIDO_TIMEOUT_MILLISECONDS = 5_000;

    GallagherAuthenticationProcessOptions(VendorAuthenticationProcessOptions options) {
        super(options.mOptions);
    }

    static void addFidoService(VendorAuthenticationProcessOptions options, FidoService fidoService) {
        options.addOption(FIDO_SERVICE, fidoService);
    }

    static void addReader(VendorAuthenticationProcessOptions options, Reader reader) {
        options.addOption(READER, reader);
    }

    static void addFidoTimeoutMilliseconds(VendorAuthenticationProcessOptions options, int milliseconds) {
        options.addOption(FIDO_TIMEOUT_MILLISECONDS, milliseconds);
    }

    static void addPingAdjustment(VendorAuthenticationProcessOptions options, int pingAdjustment) {
        options.addOption(PING_ADJUSTMENT, pingAdjustment);
    }

    /**
     * Null when no FIDO service was added.
     */
    FidoService getFidoService() {
        return getOrDefault(FIDO_SERVICE, null);
    }

    Reader getReader() {
        return getOrDefault(READER, null);
    }

    int getFidoTimeoutMilliseconds() {
        return getOrDefault(FIDO_TIMEOUT_MILLISECONDS, DEFAULT_FIDO_TIMEOUT_MILLISECONDS);
    }

    /**
     * Zero unless a ping adjustment was added.
     */
    int getPingAdjustment() {
        return getOrDefault(PING_ADJUSTMENT, 0);
    }
}
