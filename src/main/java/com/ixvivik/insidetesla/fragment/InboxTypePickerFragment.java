/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.ixvivik.insidetesla.fragment;

public class InboxTypePickerFragment {

}
