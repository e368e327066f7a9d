package com.mellarel.security.mobileaccess;

import rx.Observable;

/**
 * Single-method contract for reader authentication; results are delivered through the returned
 * Observable.
 */
interface AuthenticationProcess {
	/**
	 *  Authenticates with the reader.
	 *  This will return an Observable of AuthenticationResult
	 */
	Observable<AuthenticationResult> authenticate();
}
