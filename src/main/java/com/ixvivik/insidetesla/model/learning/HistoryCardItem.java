/*
 * Mutable holder of a title int and two parallel groups of image, count and text ints.
 */
package com.ixvivik.insidetesla.model.learning;

public class HistoryCardItem {
    public int titleId;
    public int infoImageId1;
    public int infoCount1;
    public int infoTextId1;
    public int infoImageId2;
    public int infoCount2;
    public int infoTextId2;
}
