package com.mellarel.security.fidoauthenticators;

/**
 * The UAF DisplayPNGCharacteristicsDescriptor: the PNG image properties a transaction confirmation
 * display accepts.
 */
class FidoDisplayPNGCharacteristicsDescriptor {
    /**
     * Each field is a wider signed type, so the unsigned values fit.
     */
    long width;
    long height;
    short bitDepth;
    short colorType;
    short compression;
    short filter;
    short interlace;
}
