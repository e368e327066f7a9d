/*
 * Gives each request kind a fixed integer code and maps a code back to its constant, so a plain
 * int passed between screens can be turned back into a named case. The codes run from 0 to 36 with
 * no gaps or repeats, so fromInt can match at most one constant.
 */
package com.ixvivik.insidetesla.enums;

public enum RequestCodeType {
    NOTHING(0),
    CULINARY_LOCATION_BASIC(1),
    INCIDENT_COLLEAGUE_EMPLOYEE_BASIC(2),
    INCIDENT_POINT_OF_CONTACT_EMPLOYEE_BASIC(3),
    INCIDENT_LOCATION_LOCATION_DETAIL(4),
    INCIDENT_LOCATION_JOB_ITEM(5),
    INCIDENT_STATE(6),
    INCIDENT_COUNTRY(7),
    SETTINGS_LOCATION_DETAIL(8),
    PERFORMANCE(9),
    FORCE_UPDATE(10),
    GOAL_EDIT_GOAL_TYPE(11),
    GOAL_EDIT_GOAL_STATUS(12),
    GOAL_EDIT_DELETE(13),
    INCIDENT_INVOLVEMENT(14),
    INCIDENT_INJURY(15),
    ONGOING_CONVERSATION_SUBMIT(16),
    SCHEDULE_DISCARD_CHANGES(17),
    SCHEDULE_CREATE_UNAVAILABILITY(18),
    SCHEDULE_DELETE_UNAVAILABILITY(19),
    SCHEDULE_UPDATE_UNAVAILABILITY(20),
    SCHEDULE_CANCEL(21),
    COIN_RECEIVED(22),
    EMPLOYEE_MOBILE_BADGE_ADD(23),
    EMPLOYEE_MOBILE_BADGE_REMOVE(24),
    AUTH_CODE(25),
    EMPLOYEE_MOBILE_BADGE_READER_ACTION(26),
    ENABLE_BLUETOOTH(27),
    BADGE_REQUEST_SUCCESSFUL_SUBMISSION(28),
    NAVIGATE_FROM_BADGE_PHOTO_PORTAL(29),
    BIOMETRICS(30),
    MOBILE_BADGE_LOCATION_WARNING(31),
    GLOBAL_MESSAGE(32),
    BLOCK_ACCESS(33),
    NOTIFICATIONS_SETTINGS_ACCESS(34),
    SECRET_LEVEL_FLAPPY_AVIAN_START(35),
    SECRET_LEVEL_FLAPPY_AVIAN_END(36);


    private final int value;

    RequestCodeType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans every constant in declaration order and returns the one whose code equals the
     * argument; for example fromInt(25) gives AUTH_CODE.
     */
    public static RequestCodeType fromInt(int value) {
        for (RequestCodeType requestCodeType : values()) {
            if (requestCodeType.getValue() == value) {
                return requestCodeType;
            }
        }
        // Any code outside 0 to 36, such as -1 or 37, falls through to null, so callers must
        // handle a missing match.
        return null;
    }
}
