/*
 * Integer codes 0 to 3 for track item kinds, with UNKNOWN as 0.
 */
package com.ixvivik.insidetesla.enums;

public enum TrackItemType {
	UNKNOWN(0),
	PUNCH(1),
	SEPARATOR(2),
	FEATURE(3);

	private final int value;

	TrackItemType(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
