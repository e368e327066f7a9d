/*
 * Holds the title, body and occurrence time of one notification from a credential update, built
 * either from JSON or directly, with value equality over all three fields.
 */
package com.mellarel.security.mobileaccess;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationUpdate {

    String title;
    String body;
    Date occurrenceTime;

    NotificationUpdate(JSONObject json) throws JSONException {
        // A missing title or body takes the default from optString instead of throwing.
        title = json.optString("title");
        body = json.optString("body");
        try {
            occurrenceTime = DateUtils.ParseUtcDateTime(json.optString("occurrenceTime"));
        } catch (ParseException e) {
            // A bad date is rethrown as JSONException so callers handle a single exception type;
            // the parse cause is not attached.
            throw new JSONException("Malformed JSON received for occurrenceTime");
        }
    }

    NotificationUpdate(String title, String body, Date occurrenceTime) {
        this.title = title;
        this.body = body;
        this.occurrenceTime = occurrenceTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NotificationUpdate)) {
            return false;
        }
        NotificationUpdate objectNotification = (NotificationUpdate) obj;
        boolean isEqual = title.equals(objectNotification.title) &&
                body.equals(objectNotification.body) &&
                occurrenceTime.equals(objectNotification.occurrenceTime);
        return isEqual;
    }

    @Override
    public int hashCode() {
        // The hash combines the same three fields that equals compares, so equal updates hash
        // alike.
        int result = 7;
        result = 31 * result + title.hashCode();
        result = 31 * result + body.hashCode();
        result = 31 * result + occurrenceTime.hashCode();
        return result;
    }
}
