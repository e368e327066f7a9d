/*
 * Pairs a CulinarySchedule with a CulinaryItemType. Values are set only through the two-argument
 * constructor and read through getters, since the fields are private and have no setters. The
 * no-argument constructor leaves both fields null.
 */
package com.ixvivik.insidetesla.model.ui;

import com.ixvivik.insidetesla.enums.CulinaryItemType;
import com.ixvivik.insidetesla.model.organization.CulinarySchedule;

public class CulinaryItem {
    private CulinarySchedule culinarySchedule;
    private CulinaryItemType culinaryItemType;

    public CulinaryItem() {
    }

    public CulinaryItem(CulinarySchedule culinarySchedule, CulinaryItemType culinaryItemType) {
        this.culinarySchedule = culinarySchedule;
        this.culinaryItemType = culinaryItemType;
    }

    public CulinarySchedule getCulinarySchedule() {
        return culinarySchedule;
    }

    public CulinaryItemType getCulinaryItemType() {
        return culinaryItemType;
    }
}
