/*
 * Wraps the URI of a cloud API link. Two links are equal, and hash the same, exactly when their
 * hrefs are equal, so they work as map keys.
 */
package com.mellarel.security.mobileaccess;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A hypermedia link of the cloud API: {"href": "..."}.
 */
class Link {
    final URI href;

    Link(URI href) {
        this.href = href;
    }

    Link(JSONObject json) throws JSONException {
        try {
            href = new URI(json.getString("href"));
        } catch (URISyntaxException e) {
            // Turns a malformed href into a JSONException, so callers parsing JSON handle a single
            // exception type.
            throw new JSONException("Invalid href: " + e.getMessage());
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Link && href.equals(((Link) o).href);
    }

    @Override
    public int hashCode() {
        return href.hashCode();
    }
}
