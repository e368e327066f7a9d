/*
 * Declares a class with no fields, methods or superclass beyond Object.
 */
package com.ixvivik.insidetesla.fragment;

public class ParkingFragment {
}
