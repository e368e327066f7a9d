/*
 * Maps attachment-hint bit flags to enum constants and back. Every bit that no constant defines is
 * dropped when parsing.
 */
package com.mellarel.security.fidoauthenticators;

import java.util.EnumSet;

enum FidoAttachmentHint {
    ATTACHMENT_HINT_INTERNAL    ((short)0x0001),
    ATTACHMENT_HINT_EXTERNAL    ((short)0x0002),
    ATTACHMENT_HINT_WIRED       ((short)0x0004),
    ATTACHMENT_HINT_WIRELESS    ((short)0x0008),
    ATTACHMENT_HINT_NFC         ((short)0x0010),
    ATTACHMENT_HINT_NETWORK     ((short)0x0040),
    ATTACHMENT_HINT_READY       ((short)0x0080),
    ATTACHMENT_HINT_WIFI_DIRECT ((short)0x0100);

    public final short value;

    FidoAttachmentHint(short value){
        this.value = value;
    }

    /**
     * Example: 0x0011 yields INTERNAL and NFC. An input of 0 yields an empty set, and bit 0x0020
     * alone is dropped since no constant has it.
     */
    static EnumSet<FidoAttachmentHint> parse(short value){
        final EnumSet<FidoAttachmentHint> hints = EnumSet.noneOf(FidoAttachmentHint.class);

        for (FidoAttachmentHint hint:values()) {
            if((hint.value & value) != 0){
                hints.add(hint);
            }
        }

        return hints;
    }

    /**
     * ORs the flags together. An empty set gives 0.
     */
    static int combine(EnumSet<FidoAttachmentHint> hints){
        int ret = 0;

        for (FidoAttachmentHint val:hints) {
            ret |= val.value;
        }

        return ret;
    }
}
