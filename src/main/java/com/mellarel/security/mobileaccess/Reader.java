package com.mellarel.security.mobileaccess;

import android.os.Parcelable;

/**
 * Parcelable, so readers can travel between Android components in Intents and Bundles.
 */
public interface Reader extends Parcelable {

    /**
     * @return The reader's ID.
     */
    String getId();

    /**
     * @return The reader's name.
     */
    String getName();
}
