/*
 * A registration failure with an ASM status code, UAF_ASM_STATUS_ERROR unless one is given, and no
 * cause.
 */
package com.mellarel.security.fidoauthenticators;

class FidoRegistrationException extends FidoASMException
{
   FidoRegistrationException(String message) {
      super(message, FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null);
   }
   FidoRegistrationException(String message, FidoASMStatusCode code) {
      super(message, code, null);
   }
}
