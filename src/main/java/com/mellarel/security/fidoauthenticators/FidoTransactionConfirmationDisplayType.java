/*
 * Maps each transaction-confirmation display kind to one bit flag and converts between a flag word
 * and an EnumSet.
 */
package com.mellarel.security.fidoauthenticators;

import java.util.EnumSet;

enum FidoTransactionConfirmationDisplayType {

    TRANSACTION_CONFIRMATION_DISPLAY_ANY( (short) 0x0001 ),
    TRANSACTION_CONFIRMATION_DISPLAY_PRIVILEGED_SOFTWARE( (short) 0x0002 ),
    TRANSACTION_CONFIRMATION_DISPLAY_TEE( (short) 0x0004 ),
    TRANSACTION_CONFIRMATION_DISPLAY_HARDWARE( (short) 0x0008 ),
    TRANSACTION_CONFIRMATION_DISPLAY_REMOTE( (short) 0x0010 );

    public final short value;

    FidoTransactionConfirmationDisplayType( short value ) {
        this.value = value;
    }

    /**
     * Tests each constant's bit against value, so 0x0005 gives ANY and TEE, 0 gives an empty set,
     * and bits that no constant uses are ignored.
     */
    static EnumSet< FidoTransactionConfirmationDisplayType > parse( short value ) {
        EnumSet< FidoTransactionConfirmationDisplayType > result = EnumSet.noneOf( FidoTransactionConfirmationDisplayType.class );

        for ( FidoTransactionConfirmationDisplayType type : values() ) {
            if ( ( type.value & value ) != 0 ) {
                result.add( type );
            }
        }

        return result;
    }

    /**
     * ORs the bits back together, e.g. PRIVILEGED_SOFTWARE and REMOTE give 0x0012; an empty set
     * gives 0.
     */
    static int combine( EnumSet< FidoTransactionConfirmationDisplayType > value ) {
        int result = 0;

        for ( FidoTransactionConfirmationDisplayType type : value ) {
            result |= type.value;
        }

        return result;
    }

}
