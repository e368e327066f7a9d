/*
 * Plain holder for one tracking row: type, feature, image resource, title and description with
 * their color ids, and a caret-hiding flag.
 */
package com.ixvivik.insidetesla.model.ui;

import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.TrackItemType;

public class TrackItem {
    public TrackItemType trackItemType;
    public FeatureType featureType;
    public int imageResourceId;
    public String title;
    public int titleColorId;
    public String description;
    public int descriptionColorId;
    public boolean hideCaret;
}
