package com.ixvivik.insidetesla.enums;

//used to differentiate which item views are populating the Time Off recycler view
public enum TimeOffItemType {
	/**
	 * UNKNOWN is 0 so a view type with no match can fall back to a default row.
	 */
	UNKNOWN(0),
	ACCRUAL_VIEW(1),
	HEADER_VIEW(2),
	LEAVE_REQUEST_DETAIL(3);

	private final int value;

	TimeOffItemType(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
