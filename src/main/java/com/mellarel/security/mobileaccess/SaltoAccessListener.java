/*
 * Callbacks for peripheral discovery and for completion; at completion the result and the error
 * are each nullable.
 */
package com.mellarel.security.mobileaccess;

import androidx.annotation.Nullable;

public interface SaltoAccessListener {
    void onPeripheralFound();

    void onSaltoAccessCompleted(@Nullable SaltoAccessResult saltoAccessResult, @Nullable SaltoError error);
}
