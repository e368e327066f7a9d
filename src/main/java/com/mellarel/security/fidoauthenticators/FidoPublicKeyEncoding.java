/*
 * Maps FIDO public key encoding constants to their 16-bit codes and back.
 */
package com.mellarel.security.fidoauthenticators;

enum FidoPublicKeyEncoding
{
   ALG_KEY_ECC_X962_RAW((short) 0x0100),
   ALG_KEY_ECC_X962_DER((short) 0x0101),
   ALG_KEY_RSA_2048_RAW((short) 0x0102),
   ALG_KEY_RSA_2048_DER((short) 0x0103);

   public final short value;

   FidoPublicKeyEncoding(short value)
   {
      this.value = value;
   }

   /**
    * Does a linear search over the constants and returns null for any unknown code.
    */
   static FidoPublicKeyEncoding parse(short value)
   {
      for (FidoPublicKeyEncoding val : FidoPublicKeyEncoding.values()) {
         if (val.value == value) {
            return val;
         }
      }
      return null;
   }
}
