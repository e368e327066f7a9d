/*
 * Lists the UAF signing algorithm codes with their short values. It offers a reverse lookup and
 * checks whether a code is in the ECDSA or RSA family.
 */
package com.mellarel.security.fidoauthenticators;

enum FidoAuthenticationAlgorithm {

    ALG_SIGN_SECP256R1_ECDSA_SHA256_RAW ((short)0x0001),
    ALG_SIGN_SECP256R1_ECDSA_SHA256_DER ((short)0x0002),
    ALG_SIGN_RSASSA_PSS_SHA256_RAW      ((short)0x0003),
    ALG_SIGN_RSASSA_PSS_SHA256_DER      ((short)0x0004),
    ALG_SIGN_SECP256K1_ECDSA_SHA256_RAW ((short)0x0005),
    ALG_SIGN_SECP256K1_ECDSA_SHA256_DER ((short)0x0006),
    ALG_SIGN_SM2_SM3_RAW                ((short)0x0007),
    ALG_SIGN_RSA_EMSA_PKCS1_SHA256_RAW  ((short)0x0008),
    ALG_SIGN_RSA_EMSA_PKCS1_SHA256_DER  ((short)0x0009);

    public final short value;

    FidoAuthenticationAlgorithm(short value){
        this.value = value;
    }

    // Returns null for unknown values
    static FidoAuthenticationAlgorithm parse(short value){
        for(FidoAuthenticationAlgorithm alg : FidoAuthenticationAlgorithm.values()){
            if(alg.value == value)
                return alg;
        }

        return null;
    }

    boolean isECDSA(){
        switch (this) {
            case ALG_SIGN_SECP256R1_ECDSA_SHA256_RAW:
            case ALG_SIGN_SECP256R1_ECDSA_SHA256_DER:
            case ALG_SIGN_SECP256K1_ECDSA_SHA256_RAW:
            case ALG_SIGN_SECP256K1_ECDSA_SHA256_DER:
                return true;
        }
        // SM2 falls through here, so it counts as neither ECDSA nor RSA.
        return false;
    }

    boolean isRSA(){
        switch(this){
            case ALG_SIGN_RSASSA_PSS_SHA256_RAW:
            case ALG_SIGN_RSASSA_PSS_SHA256_DER:
            case ALG_SIGN_RSA_EMSA_PKCS1_SHA256_RAW:
            case ALG_SIGN_RSA_EMSA_PKCS1_SHA256_DER:
                return true;
        }
        return false;
    }
}
