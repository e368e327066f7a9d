package com.mellarel.security.mobileaccess;

/**
 * A database transaction: committed if complete() was called before close(), else rolled back.
 */
interface Transaction extends AutoCloseable {
    void complete();

    void rollback();

    /**
     * Redeclared without a throws clause, so try-with-resources needs no catch.
     */
    @Override
    void close();
}
