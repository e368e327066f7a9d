/*
 * Holds only the title text for a single check box row.
 */
package com.ixvivik.insidetesla.model.ui;

public class CheckBoxItem {

    public String title;
}
