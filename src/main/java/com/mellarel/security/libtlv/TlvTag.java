package com.mellarel.security.libtlv;

/**
 A tag of a TLV structure, identified by its 16-bit raw value.
 */
public interface TlvTag {
    /**
     * Compared with the two tag bytes read little-endian from the data.
     */
    short getRawValue();
}
