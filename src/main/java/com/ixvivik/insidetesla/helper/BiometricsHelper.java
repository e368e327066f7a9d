/*
 * Declares a public class with no fields or methods.
 */
package com.ixvivik.insidetesla.helper;

public class BiometricsHelper {
}
