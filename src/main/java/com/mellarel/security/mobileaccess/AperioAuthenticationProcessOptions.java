package com.mellarel.security.mobileaccess;

/**
 * The options of an Aperio authentication, kept in the vendor options map. The DESFire transport
 * is the ISO 14443-4 block transport unless one was given.
 */
class AperioAuthenticationProcessOptions extends VendorAuthenticationProcessOptions {
    private static final String APERIO_KEY_SERVICE = "aperio.keyService";
    private static final String TRANSPORT = "aperio.transport";
    private static final String DATA_TIMEOUT_SECONDS = "aperio.dataTimeoutSeconds";
    /**
     * Used when no timeout option is set.
     */
    private static final int DEFAULT_DATA_TIMEOUT_SECONDS = 5;

    AperioAuthenticationProcessOptions(VendorAuthenticationProcessOptions options) {
        super(options.mOptions);
    }

    static void addAperioKeyService(VendorAuthenticationProcessOptions options, AperioKeyService aperioKeyService) {
        options.addOption(APERIO_KEY_SERVICE, aperioKeyService);
    }

    AperioKeyService getAperioKeyService() {
        // Null when no key service was added.
        return getOrDefault(APERIO_KEY_SERVICE, null);
    }

    DesfireTransport getTransport() {
        // A new default transport is built on every call, even when a transport is stored.
        return getOrDefault(TRANSPORT, (DesfireTransport) new AperioIBlockTransport());
    }

    int getDataTimeoutSeconds() {
        return getOrDefault(DATA_TIMEOUT_SECONDS, DEFAULT_DATA_TIMEOUT_SECONDS);
    }
}
