package com.mellarel.security.mobileaccess;

import java.io.File;

/**
 * Opens connections to a {@link Database}.
 */
interface DatabaseOpener {
	/**
	 * Returns the directory path where the database is stored.
	 */
	File configuredPath();

	/**
	 * Opens the database and returns a {@link Database} for interacting with its contents.
	 */
	Database openDatabase();
}
