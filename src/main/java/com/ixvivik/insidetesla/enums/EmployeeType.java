package com.ixvivik.insidetesla.enums;

/** Employee types by their employeeTypeId. */
public enum EmployeeType {
    REGULAR(1),
    FIXED_TERM(2),
    INTERN(3),
    APPRENTICE(4),
    EXPAT(5),
    CONTINGENT_WORKER(6),
    OTHER(7),
    SEASONAL(8);

    private final int value;

    EmployeeType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with the given id; throws IllegalArgumentException for an unknown id. */
    public static EmployeeType valueOf(int value) {
        for (EmployeeType type : EmployeeType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown employee type id " + value);
    }
}
