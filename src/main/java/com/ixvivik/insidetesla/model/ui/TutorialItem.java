/*
 * Plain holder for one tutorial step's layout, resources, step count and texts.
 */
package com.ixvivik.insidetesla.model.ui;

public class TutorialItem {
    public int layoutId;
    public int resId;
    public int animationId;
    public int stepCount;
    public String title;
    public String description;
}
