/*
 * Marker annotation for methods; because its retention is SOURCE it is dropped at compilation and
 * cannot be read by reflection at run time.
 */
package com.ixvivik.insidetesla.extension;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface AnimateMethod {
}
