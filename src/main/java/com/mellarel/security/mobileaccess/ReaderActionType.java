package com.mellarel.security.mobileaccess;

/**
 * The ReaderActionType enum represents an action that can be performed by a {@link Reader}.
 */
public enum ReaderActionType {
    /**
     * The RequestAccess action.
     * <p>
     * This is the action performed by a default {@link BleReader}, and does not need enumeration.
     */
    REQUEST_ACCESS,

    /**
     * The Enumerate action.
     * <p>
     * Use this action to enumerate all actions that this {@link BleReader} supports.
     */
    ENUMERATE,

    /**
     * An Arm override action.
     */
    ARM,

    /**
     * A Disarm override action.
     */
    DISARM,

    /**
     * A Mode 1 override action.
     */
    MODE1,

    /**
     * A Mode 2 override action.
     */
    MODE2,

    /**
     * A Schedule override action.
     */
    SCHEDULE,

    /**
     * An Arm Mode 1 override action.
     */
    ARM_MODE1,

    /**
     * An Arm Mode 2 override action.
     */
    ARM_MODE2,

    /**
     * A Disarm Mode 1 override action.
     */
    DISARM_MODE1,

    /**
     * A Disarm Mode 2 override action.
     */
    DISARM_MODE2,

    /**
     * An Output override action.
     */
    OUTPUT
}
