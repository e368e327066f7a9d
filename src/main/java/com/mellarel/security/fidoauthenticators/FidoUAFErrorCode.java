/*
 * Lists the UAF error codes with their numeric short values and converts ASM status codes into
 * them. value holds the protocol number, and toString gives a readable label instead of the
 * constant's name.
 */
package com.mellarel.security.fidoauthenticators;

public enum FidoUAFErrorCode {
    NO_ERROR((short)0),
    WAIT_USER_ACTION((short)1),
    INSECURE_TRANSPORT((short)2),
    USER_CANCELLED((short)3),
    UNSUPPORTED_VERSION((short)4),
    NO_SUITABLE_AUTHENTICATOR((short)5),
    PROTOCOL_ERROR((short)6),
    UNTRUSTED_FACET_ID((short)7),
    KEY_DISAPPEARED_PERMANENTLY((short)9),
    AUTHENTICATOR_ACCESS_DENIED((short)12),
    INVALID_TRANSACTION_CONTENT((short)13),
    USER_NOT_RESPONSIVE((short)14),
    INSUFFICIENT_AUTHENTICATOR_RESOURCES((short)15),
    USER_LOCKOUT((short)16),
    USER_NOT_ENROLLED((short)17),
    UNKNOWN((short)255);

    /**
     * The numbers are not contiguous, so ordinal() cannot stand in for value. For example,
     * KEY_DISAPPEARED_PERMANENTLY has ordinal 8 but value 9.
     */
    final public short value;

    FidoUAFErrorCode(short value) {
        this.value = value;
    }

    /**
     * Maps an ASM status to the closest UAF code; for instance, a disconnected authenticator
     * becomes NO_SUITABLE_AUTHENTICATOR. The generic ASM error and any unlisted status both become
     * UNKNOWN, so callers cannot tell them apart. Codes such as PROTOCOL_ERROR and
     * INSUFFICIENT_AUTHENTICATOR_RESOURCES are never returned from here, and a null status throws
     * NullPointerException at the switch.
     */
    static FidoUAFErrorCode fromAsmStatusCode(FidoASMStatusCode asmStatusCode) {
        switch (asmStatusCode) {
            case UAF_ASM_STATUS_OK:
                return NO_ERROR;

            case UAF_ASM_STATUS_ERROR:
                return UNKNOWN;

            case UAF_ASM_STATUS_ACCESS_DENIED:
                return AUTHENTICATOR_ACCESS_DENIED;

            case UAF_ASM_STATUS_USER_CANCELLED:
                return USER_CANCELLED;

            case UAF_ASM_STATUS_CANNOT_RENDER_TRANSACTION_CONTENT:
                return INVALID_TRANSACTION_CONTENT;

            case UAF_ASM_STATUS_KEY_DISAPPEARED_PERMANENTLY:
                return KEY_DISAPPEARED_PERMANENTLY;

            case UAF_ASM_STATUS_AUTHENTICATOR_DISCONNECTED:
                return NO_SUITABLE_AUTHENTICATOR;

            case UAF_ASM_STATUS_USER_NOT_RESPONSIVE:
                return USER_NOT_RESPONSIVE;

            case UAF_ASM_STATUS_USER_LOCKOUT:
                return USER_LOCKOUT;

            case UAF_ASM_STATUS_USER_NOT_ENROLLED:
                return USER_NOT_ENROLLED;

            default:
                return UNKNOWN;
        }
    }

    /**
     * These labels differ from the constant names, so valueOf cannot parse them back. UNKNOWN is
     * the only constant without its own case and falls to the default branch.
     */
    @Override public String toString() {
        switch (this) {
            case NO_ERROR:
                return "No error";

            case WAIT_USER_ACTION:
                return "Wait user action";

            case INSECURE_TRANSPORT:
                return "Insecure Transport";

            case USER_CANCELLED:
                return "User cancelled";

            case UNSUPPORTED_VERSION:
                return "Unsupported Version";

            case NO_SUITABLE_AUTHENTICATOR:
                return "No suitable Authenticator";

            case PROTOCOL_ERROR:
                return "Protocol error";

            case UNTRUSTED_FACET_ID:
                return "Untrusted facet ID";

            case KEY_DISAPPEARED_PERMANENTLY:
                return "Key disappeared permanently";

            case AUTHENTICATOR_ACCESS_DENIED:
                return "Authenticator access denied";

            case INVALID_TRANSACTION_CONTENT:
                return "Invalid transaction content";

            case USER_NOT_RESPONSIVE:
                return "User not responsive";

            case INSUFFICIENT_AUTHENTICATOR_RESOURCES:
                return "Insufficient Authenticator resources";

            case USER_LOCKOUT:
                return "User lockout";

            case USER_NOT_ENROLLED:
                return "User not enrolled";

            default:
                return "Unknown";
        }
    }
}
