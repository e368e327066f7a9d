/*
 * Describes one authenticator that the ASM reports and turns it into the JSON object used in a
 * GetInfo reply. Values that differ per authenticator come in through the constructor. The
 * assertion scheme, signing algorithm, attestation types, roaming flag, transaction display value
 * and icon are the same for every instance. toJson writes both groups into one object, folding the
 * enum sets into single values with each enum's combine method, and toJsonArray maps an array of
 * instances through toJson in order.
 */
package com.mellarel.security.fidoauthenticators;

import java.util.EnumSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FidoASMAuthenticatorInfo {
    /**
     * Deregister requests pass an index to asm.lookupAuthenticatorInfo to get an instance of this
     * class back, and toJson reports it under "authenticatorIndex".
     */
    final   short               authenticatorIndex;
    final   FidoVersion[]  asmVersions;
    final   boolean             isUserEnrolled;
    final   boolean             hasSettings;
    final   String              aaid;
    /**
     * toJson writes each of these enum sets as the single value returned by the enum's combine
     * method, not as an array of names.
     */
    final   EnumSet<FidoUserVerify> userVerification;
    final   EnumSet<FidoKeyProtection>  keyProtection;
    final   FidoMatcherProtection   matcherProtection;
    final   EnumSet<FidoAttachmentHint> attachmentHint;
    final   boolean             isSecondFactorOnly;
    final   String              title;
    final   String              description;
    /**
     * The caller's list is kept by reference, so changes made to it after construction appear in
     * later toJson output.
     */
    final   List<String>        keyIds;

    // internal fields

    final   String                  assertionScheme = "UAFV1TLV";       // fixed
    final   FidoAuthenticationAlgorithm authenticationAlgorithm = FidoAuthenticationAlgorithm.ALG_SIGN_SECP256R1_ECDSA_SHA256_RAW;
    /**
     * toJson copies each int here into a fresh JSON array, so an entry added here is reported for
     * every authenticator.
     */
    final   int[]                   attestationTypes = new int[] { FidoTags.TAG_ATTESTATION_BASIC_SURROGATE };
    final   boolean                 isRoamingAuthenticator = false;
    final   int                     tcDisplay = 0;
    /**
     * Inline image data, written unchanged under "icon" for every authenticator.
     */
    final   String                  icon = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAE8AAAAvCAYAAACiwJfcAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAAahSURBVGhD7Zr5bxRlGMf9KzTB8AM/YEhE2W7pQZcWKKBclSpHATlELARE7kNECCA3FkWK0CKKSCFIsKBcgVCDWGNESdAYidwgggJBiRiMhFc/4wy8884zu9NdlnGTfZJP2n3nO++88913fveBBx+PqCzJkTUvBbLmpUDWvBTImpcCSZvXLCdX9R05Sk19bb5atf599fG+/erA541q47aP1LLVa9SIyVNUi8Ii8d5kGTsi30NFv7ai9n7QZPMwbdys2erU2XMqUdy8+ZcaNmGimE8yXN3RUd3a18nF0fUlovZ+0CTzWpd2Vj+eOm1bEyy6Dx4i5pUMGWveo506q227dtuWBIuffr6oWpV0FPNLhow1751Nm21LvPH3rVtWjfz66Lfql8tX7FRl9YFSXsmSseb9ceOGbYk7MNUcGPg8ZsbMe9rfQUaaV/JMX9sqdzDCSvp0kZHmTZg9x7bLHcMnThb16eJ+mVfQq8yaUZQNG64iXZ+0/kq6uOZFO0QtatdWKfXnRQ99Bj91R5OIFnk54jN0mkUiqlO3XDW+Ml+98mKB6tW7rWpZcPc+0zg4tLrYlUc86E6eGDjIMubVpcusearfgIYGRk6brhZVr/JcHzooL7550jedLExopWcApi2ZUqhu7JLvrVsQU81zkzOPeemMRYvVuQsX7PbiDQY5JvZonftK+1VY8H9utx530h0ob+jmRYqj6ouaYvEenW/WlYjp8cwbMm682tPwqW1R4tj/2SH13IRJYl4moZvXpiSqDr7dXtQHxa/PK3/+BWsK1dTgHu6V8tQJ3bwFkwpFrUOQ50s1r3levm8zZcq17+BBaw7K8lEK5qzkYeark9A8p7P3GzDK+nd3DQow+6UC8SVN82iuv38im7NtaXtV1CVq6Rgw4pksmbdi3bu2De7YfaBBxcqfvqPrUjFQNTQ22lfdUVVT68rTJKF5DnSmUjgdqg4mSS9pmsfDJR3G6ToH0iW9aV7LWLHYXKllTDt0LTAtkYIaamp1QjVv++uyGUxVdJ0DNVXSm+b1qRxpl84ddfX1Lp1O/d69tsod0vs5hGre9xu8o+fpLR1cGhNTD6Z57C9KMWXefJdOZ94bb9oqd1ROnS7qITTzHimMqivbO3g0DdVyk3WQBhBztK35YKNdOnc8O3acS6fDZFgKaXLsEJp5rdrliBqp89cJcs/m7Tvs0rkjGfN4b0kPoZn3UJuIOrnZ22yP1fmvUx+O5gSqebV1m+zSuYNVhq7TWbDiLVvljplLlop6CLXP+2qtvGLIL/1vimISdMBgzSoFZyu6Tqd+jzxgsPaV9BCqee/NjYk6v6lK9cwiUc/STtf1HDpM3b592y7h3Thx5ozK69HLpYWuAwaqS5cv26q7ceb8efVYaReP3iFU8zj1knSwZXHMmnCjY0Ogalo7UQfSCM3qQQr2H/XFP7ssXx45Yl91ByeCep4moZoH+1fG3xD4tT7x8kwyj8nwb9ev26V0B6d+7H4zKvudAH537FjqyzOHdJnHEuzmXq/WjxObvNMbv7nhywsX2aVsWtC8+48aLeapE7p5wKZi0A2AQRV5nvR4E+uJc+b61kApqInxBgmd/4V5QP/mt18HDC7sRHftmeu5lmhV0rn/ALX232bqd4BFnDx7Vi1cWS2uff0IbB47qexxmUj9QutYjupd3tYD6abWBBMrh+apNbOKrNF1+ugCa4riXGfwMPPtViavhU3YMOAAnuUb/R07L0yOSeOadE88ApsXFGff30ynhlJgM51CU6vN9EzgnpvHBFUyiVraePiwJ53DF5ZTZnomENg85kNUd2oJi2Wpr4OmmkfN4x4zHfiVFc8Dv8NzuhNqOidilGvA6DGueZwO78AAQn6ciEk6+rw5VcvjvqNDYPOoIUwaKShrxAuXLlkH4aYuGfMYDc10WF5Ta31hPJOfcUhrU/JlINi6c6elRYdBpo6++Yfjx61lGNfRm4MD5rJ1j3FoGHnjDSBNarYUgMLyMszKpb7tXpoHfPs8h3Wp1LzNfNk54XxC1wDGUmYzXYefh6z/cKtVm4EBxa9VQGDzYr3LrUMRjHEKkk7zaFKYQA2hGQU1z+85NFWpXDrkz3vx10GqxQ6BzeNboBk5n8k4nebRh+k1hWfxTF0D1EyWUs5nv+dgQqKaxzuCdE0isHl02NQ8ah0mXr12La3m0f9wik9+wLNTMY/86MPo8yi31OfxmT6PWoqG9+DZukYna56mSZt5WWSy5qVA1rwUyJqXAlnzkiai/gHSD7RkTyihogAAAABJRU5ErkJggg==";

    FidoASMAuthenticatorInfo(
            short authenticatorIndex,
            FidoVersion[] asmVersions,
            boolean isUserEnrolled,
            boolean hasSettings,
            String aaid,
            EnumSet<FidoUserVerify> userVerification,
            EnumSet<FidoKeyProtection> keyProtection,
            FidoMatcherProtection matcherProtection,
            EnumSet<FidoAttachmentHint> attachmentHint,
            boolean isSecondFactorOnly,
            String title,
            String description,
            List<String> keyIds)
    {
        // Every argument is stored as given, with no null or range checks. A null enum set or
        // matcherProtection only fails later, when toJson or isSecondFactorAuthenticator
        // dereferences it.
        this.authenticatorIndex = authenticatorIndex;
        this.asmVersions = asmVersions;
        this.isUserEnrolled = isUserEnrolled;
        this.hasSettings = hasSettings;
        this.aaid = aaid;
        this.userVerification = userVerification;
        this.keyProtection = keyProtection;
        this.matcherProtection = matcherProtection;
        this.attachmentHint = attachmentHint;
        this.isSecondFactorOnly = isSecondFactorOnly;
        this.title = title;
        this.description = description;
        this.keyIds = keyIds;
    }

    // true if the authenticator verifies the user by passcode or fingerprint
    public boolean isSecondFactorAuthenticator() {
        // Either flag alone is enough, so a set holding only other methods, or an empty set, gives
        // false.
        return userVerification.contains(FidoUserVerify.USER_VERIFY_PASSCODE) ||
                userVerification.contains(FidoUserVerify.USER_VERIFY_FINGERPRINT);
    }

    JSONObject toJson() throws JSONException {
        // The attestation types are rebuilt into a new JSON array on every call, so no JSON state
        // is shared between calls.
        JSONArray attTypes = new JSONArray();
        for (int i : attestationTypes)
            attTypes.put(i);
        JSONObject result = new JSONObject();
        result.put("authenticatorIndex", authenticatorIndex);
        result.put("asmVersions", FidoVersion.toJsonArray(asmVersions));
        result.put("isUserEnrolled", isUserEnrolled);
        result.put("hasSettings", hasSettings);
        result.put("aaid", aaid);
        result.put("assertionScheme", assertionScheme);
        // Enum-typed fields are written as their numeric value field, not as their names.
        result.put("authenticationAlgorithm", authenticationAlgorithm.value);
        result.put("attestationTypes", attTypes);
        result.put("userVerification", FidoUserVerify.combine(userVerification));
        result.put("keyProtection", FidoKeyProtection.combine(keyProtection));
        result.put("matcherProtection", matcherProtection.value);
        result.put("attachmentHint", FidoAttachmentHint.combine(attachmentHint));
        result.put("isSecondFactorOnly", isSecondFactorOnly);
        result.put("isRoamingAuthenticator", isRoamingAuthenticator);
        // Always an empty array, so no extension IDs are advertised.
        result.put("supportedExtensionIDs", new JSONArray());
        result.put("tcDisplay", tcDisplay);
        result.put("title", title);
        result.put("description", description);
        result.put("icon", icon);
        // The Java List is passed straight to put, and org.json stores a Collection as a JSON
        // array.
        result.put("keyIds", keyIds);
        return result;

    }

    /**
     * Output order matches input order. A JSONException from any element aborts the whole array.
     */
    static JSONArray toJsonArray(FidoASMAuthenticatorInfo[] infos) throws JSONException {
        JSONArray result = new JSONArray();
        for (FidoASMAuthenticatorInfo info : infos)
            result.put(info.toJson());
        return result;
    }
}
