/*
 * Declares an empty class with no members or superclass in this package.
 */
package com.ixvivik.insidetesla.fragment;

public class TimeOffDatesFragment {
}
