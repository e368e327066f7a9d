/*
 * Parses one page of a credential sync response into separate update lists per item kind, plus a
 * required next link. The JSON constructor fills the lists from optional arrays, while the other
 * constructors and the static factories build pages directly, often with only one kind filled.
 * Callers use syncCompleted to tell whether a page carried no items. equals compares pages by list
 * contents and the href of next.
 */
package com.mellarel.security.mobileaccess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MobileCredentialUpdate {
    /**
     * Each list starts as an empty mutable ArrayList so the JSON constructor can append to it; the
     * list constructor replaces these with the lists passed in.
     */
    List<NotificationUpdate> notifications = new ArrayList<>();
    List<SaltoKeyUpdate> saltoKeys = new ArrayList<>();
    List<TotpSecretUpdate> totpSecrets = new ArrayList<>();
    List<DigitalIdUpdate> digitalIds = new ArrayList<>();
    List<SiteE2eKeyUpdate> siteE2eKeys = new ArrayList<>();
    List<SharedCredentialUpdate> sharedCredentials = new ArrayList<>();
    /**
     * The list constructor takes no aperio keys, so on that path this keeps its empty initial
     * list.
     */
    List<AperioKeyUpdate> aperioKeys = new ArrayList<>();

    Link next;

    /**
     * Stores the given lists as passed, without copying, so callers may hand in immutable lists
     * such as Collections.emptyList().
     */
    MobileCredentialUpdate(List<NotificationUpdate> notifications,
                           List<SaltoKeyUpdate> saltoKeys,
                           List<TotpSecretUpdate> totpSecrets,
                           List<DigitalIdUpdate> digitalIds,
                           List<SiteE2eKeyUpdate> siteE2eKeys,
                           List<SharedCredentialUpdate> sharedCredentials,
                           Link next) {
        this.notifications = notifications;
        this.saltoKeys = saltoKeys;
        this.totpSecrets = totpSecrets;
        this.digitalIds = digitalIds;
        this.siteE2eKeys = siteE2eKeys;
        this.sharedCredentials = sharedCredentials;
        this.next = next;
    }

    /**
     * Every array key is optional: optJSONArray returns null when the key is missing, and that
     * kind then stays empty. Array elements must be JSON objects, since getJSONObject throws
     * JSONException otherwise.
     */
    MobileCredentialUpdate(JSONObject json) throws JSONException {
        final JSONArray notificationJson = json.optJSONArray("broadcastNotifications");
        if (notificationJson != null) {
            for (int i = 0; i < notificationJson.length(); i++) {
                // Notifications are built by constructor, so no null filtering happens here,
                // unlike the other kinds below.
                notifications.add(new NotificationUpdate(notificationJson.getJSONObject(i)));
            }
        }

        final JSONArray saltoKeysJson = json.optJSONArray("saltoKeys");
        if (saltoKeysJson != null) {
            for (int i = 0; i < saltoKeysJson.length(); i++) {
                // The from factories may return null, and such entries are skipped, so a list can
                // be shorter than its JSON array.
                final SaltoKeyUpdate update = SaltoKeyUpdate.from(saltoKeysJson.getJSONObject(i));
                if (update != null) {
                    saltoKeys.add(update);
                }
            }
        }

        final JSONArray totpSecretsJson = json.optJSONArray("totpSecrets");
        if (totpSecretsJson != null) {
            for (int i = 0; i < totpSecretsJson.length(); i++) {
                final TotpSecretUpdate update = TotpSecretUpdate.from(totpSecretsJson.getJSONObject(i));
                if (update != null) {
                    totpSecrets.add(update);
                }
            }
        }

        final JSONArray digitalIdsJson = json.optJSONArray("digitalIds");
        if (digitalIdsJson != null) {
            for (int i = 0; i < digitalIdsJson.length(); i++) {
                final DigitalIdUpdate update = DigitalIdUpdate.from(digitalIdsJson.getJSONObject(i));
                if (update != null) {
                    digitalIds.add(update);
                }
            }
        }

        final JSONArray siteE2eKeysJson = json.optJSONArray("siteE2eKeys");
        if (siteE2eKeysJson != null) {
            for (int i = 0; i < siteE2eKeysJson.length(); i++) {
                final SiteE2eKeyUpdate update = SiteE2eKeyUpdate.from(siteE2eKeysJson.getJSONObject(i));
                if (update != null) {
                    siteE2eKeys.add(update);
                }
            }
        }

        final JSONArray sharedCredentialJson = json.optJSONArray("sharedCredentials");
        if (sharedCredentialJson != null) {
            for (int i = 0; i < sharedCredentialJson.length(); i++) {
                final SharedCredentialUpdate update = SharedCredentialUpdate.from(sharedCredentialJson.getJSONObject(i));
                if (update != null) {
                    sharedCredentials.add(update);
                }
            }
        }

        final JSONArray aperioKeysJson = json.optJSONArray("aperioKeys");
        if (aperioKeysJson != null) {
            for (int i = 0; i < aperioKeysJson.length(); i++) {
                final AperioKeyUpdate update = AperioKeyUpdate.from(aperioKeysJson.getJSONObject(i));
                if (update != null) {
                    aperioKeys.add(update);
                }
            }
        }

        // Parsed last and required: if "next" is missing, getJSONObject throws JSONException and
        // the already filled lists are lost with the object.
        next = new Link(json.getJSONObject("next"));
    }

    /**
     * Builds a page with no items, so syncCompleted returns true and only the next link is
     * carried.
     */
    MobileCredentialUpdate(Link next) {
        this(Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                next);
    }

    /**
     * Builds a page holding only notifications; a non-empty list makes syncCompleted return false.
     */
    static MobileCredentialUpdate notificationUpdates(List<NotificationUpdate> updates, Link next) {
        return new MobileCredentialUpdate(updates,
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                next);
    }

    /**
     * Builds a page holding only salto keys; a non-empty list makes syncCompleted return false.
     */
    static MobileCredentialUpdate saltoKeyUpdate(List<SaltoKeyUpdate> saltoKeys, Link next) {
        return new MobileCredentialUpdate(Collections.emptyList(),
                saltoKeys,
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                next);
    }

    /**
     * True only when the notifications, salto key, TOTP secret, digital ID, site E2e key and
     * shared credential lists are all empty. Example: a page with two salto keys returns false;
     * one parsed from JSON with only "next" returns true.
     */
    public boolean syncCompleted() {
        return notifications.isEmpty() && saltoKeys.isEmpty() && totpSecrets.isEmpty()
                && digitalIds.isEmpty() && siteE2eKeys.isEmpty() && sharedCredentials.isEmpty();
    }

    @Override
    public boolean equals(final Object objectToCompare) {
        // instanceof is also false for null, so equals(null) returns false.
        if (!(objectToCompare instanceof MobileCredentialUpdate)) {
            return false;
        }

        final MobileCredentialUpdate updateToCompare = (MobileCredentialUpdate) objectToCompare;

        // Lists compare element by element through their elements' equals, and the next links
        // compare by href alone.
        return notifications.equals(updateToCompare.notifications) &&
                saltoKeys.equals(updateToCompare.saltoKeys) &&
                totpSecrets.equals(updateToCompare.totpSecrets) &&
                digitalIds.equals(updateToCompare.digitalIds) &&
                siteE2eKeys.equals(updateToCompare.siteE2eKeys) &&
                sharedCredentials.equals(updateToCompare.sharedCredentials) &&
                next.href.equals(updateToCompare.next.href);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
