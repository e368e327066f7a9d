package com.mellarel.security.mobileaccess;

import com.mellarel.security.libtlv.Tlv;

import java.util.Arrays;
import java.util.List;

/**
 * Knows the FIDO tags: looks them up by raw value, and treats tags with bit 0x1000 set as
 * constructed (holding child tags), as UAF does for its composite tags.
 */
final class FidoTagMetadata implements Tlv.Tags<FidoTag> {
    static final FidoTagMetadata instance = new FidoTagMetadata();

    private static final int CONSTRUCTED_BIT = 0x1000;

    private FidoTagMetadata() {
    }

    @Override
    public FidoTag fromRawValue(short rawValue) {
        // Each lookup is a linear search over all tags. A value that matches no tag gives null.
        for (FidoTag tag : FidoTag.values()) {
            if (tag.getRawValue() == rawValue) {
                return tag;
            }
        }
        return null;
    }

    @Override
    public boolean isConstructed(short rawValue) {
        // Example: 0x3601 has bit 0x1000 set, so it is constructed; 0x2E05 does not, so it is
        // primitive.
        return (rawValue & CONSTRUCTED_BIT) != 0;
    }

    Tlv<FidoTag> parse(byte[] rawBytes) {
        return Tlv.parse(rawBytes, this);
    }

    Tlv<FidoTag> create(FidoTag tag, byte[] content) {
        return Tlv.create(tag, content);
    }

    Tlv<FidoTag> create(FidoTag tag, List<Tlv<FidoTag>> content) {
        return Tlv.create(tag, content);
    }

    @SafeVarargs
    final Tlv<FidoTag> create(FidoTag tag, Tlv<FidoTag>... content) {
        return Tlv.create(tag, Arrays.asList(content));
    }
}
