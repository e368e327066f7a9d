/*
 * Holds one news entry for display, pairing CMS content with a section title, button text and an
 * item type, and gives it value equality over those four fields.
 */
package com.ixvivik.insidetesla.model.ui;

import com.ixvivik.insidetesla.enums.NewsItemType;
import com.ixvivik.insidetesla.model.cms.CmsContent;

import java.util.Objects;

public class NewsItem {
    public CmsContent cmsContent;
    public String sectionTitle;
    public String buttonText;
    public NewsItemType newsItemType;

    @Override
    public boolean equals(Object other) {
        // Check for self-comparison.
        if (this == other)
            return true;

        // Check null returns false.
        if (other == null)
            return false;

        // Make sure class matches. Can't compare with classes of different types.
        if (getClass() != other.getClass())
            return false;

        NewsItem that = (NewsItem)other;
        // Objects.equals counts two null fields as equal, so items with matching nulls compare
        // equal; the enum type can use != because each constant is a single instance.
        if (!Objects.equals(this.cmsContent, that.cmsContent)
                || !Objects.equals(this.sectionTitle, that.sectionTitle)
                || !Objects.equals(this.buttonText, that.buttonText)
                || this.newsItemType != that.newsItemType)
            return false;

        return true;
    }
}
