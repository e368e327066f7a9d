package com.mellarel.security.mobileaccess;

// Mode of door opening behaviour for Salto.
public enum SaltoOpeningMode {
    STANDARD_MODE,
    OFFICE_MODE
}
