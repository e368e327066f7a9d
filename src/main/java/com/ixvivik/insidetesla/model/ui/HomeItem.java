/*
 * Plain holder for one entry tagged by HomeItemType, with three text fields, optional CmsContent,
 * color and resource ids and a FeatureType, and it is not Parcelable.
 */
package com.ixvivik.insidetesla.model.ui;

import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.HomeItemType;
import com.ixvivik.insidetesla.model.cms.CmsContent;

public class HomeItem {

    public HomeItemType homeItemType;
    public String title;
    public String details;
    public String description;
    public CmsContent cmsContent;
    public int titleColorId;
    public int detailsColorId;
    public int resourceId;
    public FeatureType featureType;
}
