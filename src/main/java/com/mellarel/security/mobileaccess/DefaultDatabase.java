/*
 * Stores mobile access credentials, FIDO registrations, notifications, per-credential key material
 * and queued end-to-end updates in one SQLite file, and brings its schema up to version 18 when
 * the file is opened. Reads and writes run under one static lock, so calls from different threads
 * or instances are serialized. Writes that touch several rows go through SqliteTransaction, whose
 * savepoint is kept only if complete() runs before close(). Binary ids are usually put into the
 * SQL text as hex blob literals, because query arguments can only be strings. Dates are stored as
 * whole seconds since the epoch.
 */
package com.mellarel.security.mobileaccess;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mellarel.security.fidoauthenticators.Base64;
import com.mellarel.security.fidoauthenticators.FidoASMPersistenceAppRegistration;
import com.mellarel.security.fidoauthenticators.FidoASMPersistenceKeyHandle;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * SQLite-backed implementation of Database, with the schema migrations that keep older files
 * readable.
 */
class DefaultDatabase implements Database
{
    /**
     * Target schema version for upgradeDatabase. A new migration block must raise this number, or
     * the constructor will not run that block on existing files.
     */
    private static final int CURRENT_DB_VERSION = 18;

    /**
     * Static, so it is shared by every instance and by SqliteTransaction. Java monitors are
     * reentrant, so a method that already holds it can still open a transaction, which takes it
     * again.
     */
    private static final Object sLock = new Object();

    /**
     * Single connection opened in the constructor and closed by close(); each method here uses it.
     */
    private final SQLiteDatabase mDatabase;

    /**
     * Returns a new savepoint on this connection. Callers use it in try-with-resources and call
     * complete() as the last step, so an exception leaves the savepoint to be rolled back.
     */
    @Override
    public SqliteTransaction beginTransaction() {
        return new SqliteTransaction(mDatabase);
    }

    /**
     * Inserts a new credential row with a plain INSERT, so a CredentialID that already exists
     * fails on the primary key instead of overwriting.
     */
    @Override
    public void addMobileCredential(final MobileCredential credential) {
        synchronized (sLock) {
            // Milliseconds are cut to whole seconds to match how RegistrationDate is read back;
            // for example 90,500 ms is stored as 90.
            final long registrationDate = credential.registrationDate.getTime() / 1000;
            // A missing session URI is stored as NULL, and the ACTIVE_ONLY filter then leaves that
            // credential out.
            final String sessionUrl = credential.sessionUri != null ? credential.sessionUri.toString() : null;
            executeUpdate("INSERT INTO MobileCredential(CredentialID, FacilityID, Name, RegistrationDate, SessionUrl, Revoked) VALUES(?,?,?,?,?,?)",
                    credential.credentialId,
                    credential.facilityId,
                    credential.name,
                    registrationDate,
                    sessionUrl,
                    credential.revoked);
        }
    }

    /**
     * Replaces SessionUrl on the single row whose blob CredentialID matches; no row changes if the
     * id is unknown.
     */
    @Override
    public void setMobileCredentialSessionUri(final byte[] credentialId, final URI uri) {
        synchronized (sLock) {
            executeUpdate(
                    "UPDATE MobileCredential SET SessionUrl = ? WHERE CredentialID = " + sqliteLiteral(credentialId),
                    uri);
        }
    }

    /**
     * Binds the credential id and key fields as parameters; execSQL bind arguments are Objects, so
     * byte arrays go in as blobs here.
     */
    @Override
    public void addFidoCredential(final FidoCredential credential) {
        synchronized (sLock) {
            executeUpdate(
                    "INSERT INTO FidoCredential (CredentialID, AppID, AAID, KeyID) VALUES (?, ?, ?, ?);",
                    credential.credentialId,
                    credential.appId,
                    credential.aaid,
                    credential.keyId);
        }
    }

    /**
     * Lists the FIDO rows for one credential. The id must be inlined as a blob literal because
     * rawQuery arguments are strings, and a text argument never equals a BLOB value in SQLite.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<FidoCredential> getFidoCredentials(byte[] credentialId) {
        synchronized (sLock) {
            final List<FidoCredential> credentials;
            credentials = CursorUtils.<FidoCredential>arrayList(
                    executeQuery(
                            "SELECT AppID, AAID, KeyID from FidoCredential WHERE CredentialID = " + sqliteLiteral(credentialId)),
                    new Mapping<Cursor, FidoCredential>() {
                        @Override
                        public FidoCredential map(Cursor cursor) {
                            // Column order follows the SELECT: AppID text, then AAID and KeyID as
                            // blobs. The credential id comes from the argument, not from the row.
                            return new FidoCredential(
                                    credentialId,
                                    cursor.getString(0),
                                    cursor.getBlob(1),
                                    cursor.getBlob(2));

                        }});
            return credentials;
        }
    }

    /**
     * Returns every credential, or only usable ones when the filter is ACTIVE_ONLY; any other
     * filter value selects all rows.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<MobileCredential> getMobileCredentials(MobileCredentialFilter filter) {
        synchronized (sLock) {
            final String query;

            // Active means not revoked and holding a session URL, so credentials saved without a
            // URL are excluded until one is set.
            if (filter == MobileCredentialFilter.ACTIVE_ONLY) {
                query = "SELECT CredentialID, FacilityID, Name, RegistrationDate, SessionUrl, Revoked FROM MobileCredential WHERE Revoked = 0 AND SessionUrl IS NOT NULL";
            } else {
                query = "SELECT CredentialID, FacilityID, Name, RegistrationDate, SessionUrl, Revoked FROM MobileCredential";
            }

            final List<MobileCredential> credentials;
            credentials = CursorUtils.arrayList(
                    executeQuery(query),
                    new Mapping<Cursor, MobileCredential>() {
                @Override
                public MobileCredential map(Cursor cursor) {
                    // Revoked is true only for the stored value 1; any other number, such as 2, is
                    // read as not revoked.
                    return new MobileCredential(
                            cursor.getBlob(0),
                            cursor.getInt(1),
                            cursor.getString(2),
                            cursor.getLong(3),
                            cursor.getString(4),
                            cursor.getInt(5) == 1);

                }});
            return credentials;
        }
    }

    /**
     * Looks up one credential by id. CredentialID is the primary key in the migrated schema, so at
     * most one row can match, and null means the id is unknown.
     */
    @Override
    public MobileCredential getMobileCredential(final byte[] credentialId) {
        synchronized (sLock) {
            try (
                final Cursor results = executeQuery(
                        "SELECT FacilityID, Name, RegistrationDate, SessionUrl, Revoked FROM MobileCredential WHERE CredentialID = "
                                + sqliteLiteral(credentialId))) {
                // The cursor is closed by try-with-resources whichever branch returns.
                if (results.moveToNext()) {
                    return new MobileCredential(
                            credentialId,
                            results.getInt(0),
                            results.getString(1),
                            results.getLong(2),
                            results.getString(3),
                            results.getInt(4) == 1);
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Finds FIDO credentials through a join on CredentialID, picking those whose parent
     * MobileCredential belongs to the facility.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<FidoCredential> getFidoCredentials(int facilityId) {
        synchronized (sLock) {
            final List<FidoCredential> credentials;
            // The facility id goes in as a string argument. SQLite applies the INTEGER affinity of
            // FacilityID to it, so "42" compares equal to 42.
            credentials = CursorUtils.<FidoCredential>arrayList(
                    executeQuery(
                            "SELECT fc.CredentialID, AppID, AAID, KeyID FROM FidoCredential fc INNER JOIN MobileCredential mc ON fc.CredentialID = mc.CredentialID WHERE mc.FacilityID = ?",
                            String.valueOf(facilityId)),
                    new Mapping<Cursor, FidoCredential>() {
                        @Override
                        public FidoCredential map(Cursor cursor) {
                            return new FidoCredential(
                                    cursor.getBlob(0),
                                    cursor.getString(1),
                                    cursor.getBlob(2),
                                    cursor.getBlob(3));

                        }});
            return credentials;
        }
    }

    /**
     * Removes all FIDO rows for the credential; the MobileCredential row itself is left in place.
     */
    @Override
    public void deleteFidoCredential(final byte[] credentialId) {
        synchronized (sLock) {
            executeUpdate("DELETE FROM FidoCredential WHERE CredentialID = " + sqliteLiteral(credentialId));
        }
    }

    /**
     * Deletes every credential of a facility together with the sites shared from those
     * credentials.
     */
    @Override
    public void deleteMobileCredential(final int facilityId) {
        synchronized (sLock) {
            // This delete has to come first, because its subquery finds the credential ids through
            // the MobileCredential rows that the next statement removes.
            executeUpdate("DELETE FROM MobileCredentialSharedSites WHERE CredentialID IN (SELECT CredentialID FROM MobileCredential WHERE FacilityID = ?)", facilityId);
            executeUpdate("DELETE FROM MobileCredential WHERE FacilityID = ?", facilityId);
        }
    }

    /**
     * Removes the credential and its shared-site rows by id. Keys and FIDO rows stored against the
     * same id are removed by their own delete methods.
     */
    @Override
    public void deleteMobileCredential(byte[] credentialId) {
        synchronized (sLock) {
            executeUpdate("DELETE FROM MobileCredential WHERE CredentialID = " + sqliteLiteral(credentialId));
            executeUpdate("DELETE FROM MobileCredentialSharedSites WHERE CredentialId = " + sqliteLiteral(credentialId));
        }
    }

    /**
     * Reports whether any FIDO credential row exists. LIMIT 1 keeps the result list at zero or one
     * element.
     */
    @Override
    public boolean containsFidoCredentials() {
        synchronized (sLock) {
            final List<Object> results = CursorUtils.arrayList(
                    executeQuery("SELECT 1 FROM FidoCredential LIMIT 1;"), new Mapping<Cursor, Object>() {
                        @Override
                        public Object map(Cursor cursor) {
                            return 1;
                        }});
            return results.size() == 1;
        }
    }

    /**
     * Collects each facility the device can open, either through an owned credential or through a
     * shared site.
     */
    @Override
    public int[] getRegisteredFacilityIds() {
        synchronized (sLock) {
            // UNION removes duplicates across both selects. With owned facility 5 and shared
            // facilities 5 and 8, the result is 5 and 8, in no guaranteed order.
            final List<Integer> facilityIds = CursorUtils.arrayList(
                    executeQuery("SELECT FacilityID FROM MobileCredential UNION SELECT DISTINCT FacilityID FROM MobileCredentialSharedSites"),
                    new Mapping<Cursor, Integer>() {
                        @Override
                        public Integer map(Cursor value) {
                            return value.getInt(0);
                        }});

            // The boxed list is copied into a primitive array of the same size, one element per
            // distinct facility.
            final int[] result = new int[facilityIds.size()];
            int index = 0;
            for (final int facilityId : facilityIds) {
                result[index] = facilityId;
                index += 1;
            }
            return result;
        }
    }

    /**
     * Sets the Revoked flag on the matching row, which removes it from ACTIVE_ONLY results and
     * from findMobileCredentialToUse.
     */
    @Override
    public void markMobileCredentialRevoked(final byte[] credentialid) {
        synchronized (sLock) {
            executeUpdate(
                    "UPDATE MobileCredential SET Revoked = ? WHERE CredentialID = " + sqliteLiteral(credentialid),
                    true);
        }
    }

    /**
     * Reads the stored update URI for a credential; returns null both for an unknown id and for a
     * NULL column.
     */
    @Override
    public URI getLastUpdateUri(final byte[] credentialId) {
        synchronized (sLock) {
            try (
                final Cursor result = executeQuery(
                        "SELECT LastUpdateUri FROM MobileCredential WHERE CredentialID = "
                                + sqliteLiteral(credentialId))) {
                // isNull is checked so that URI.create is never given a null string.
                if (result.moveToNext() && !result.isNull(0)) {
                    return URI.create(result.getString(0));
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Overwrites LastUpdateUri for the matching credential; an unknown id changes nothing.
     */
    @Override
    public void setLastUpdateUri(final byte[] credentialId, final URI uri) {
        synchronized (sLock) {
            executeUpdate(
                    "UPDATE MobileCredential SET LastUpdateUri = ? WHERE CredentialID = "
                            + sqliteLiteral(credentialId),
                    uri);
        }
    }

    /**
     * Stores the time as whole seconds under the SingleValues key LastUpdatedTime, creating the
     * row on first use.
     */
    @Override
    public void setLastUpdateTime(final Date updateTimeUtc) {
        synchronized (sLock) {
            final long value = updateTimeUtc.getTime() / 1000;

            // INSERT OR IGNORE creates the row only when Name is new. The UPDATE then writes the
            // value in either case, and the savepoint keeps the two steps together.
            try (final Transaction transaction = beginTransaction()) {
                executeUpdate(
                        "INSERT OR IGNORE INTO SingleValues(Name, Value) VALUES(?,?)",
                        "LastUpdatedTime",
                        value);
                // Without this UPDATE, a second call would hit the existing primary key, be
                // ignored and keep the old time.
                executeUpdate(
                        "UPDATE SingleValues SET Value = ? WHERE Name = ?",
                        value,
                        "LastUpdatedTime");
                // Marks the savepoint for release; if anything before this throws, close() rolls
                // both statements back.
                transaction.complete();
            }
        }
    }

    /**
     * Turns stored seconds back into a Date, so a value of 90 becomes 90,000 ms. Returns null if
     * the time was never set.
     */
    @Override
    public Date getLastUpdateTime() {
        synchronized (sLock) {
            try (
                final Cursor result = executeQuery("SELECT Value FROM SingleValues WHERE Name = ?", "LastUpdatedTime")) {
                if (result.moveToNext() && !result.isNull(0)) {
                    return new Date(result.getLong(0) * 1000);
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Fetches one notification by numeric id, or null if none exists. The id is put into the SQL
     * text as its decimal string.
     */
    @Override
    public BroadcastNotification getNotification(Long notificationId) {
        synchronized (sLock) {
            try (
                final Cursor result = executeQuery("SELECT Id, CredentialID, Title, Body, OccurrenceTime, Status FROM Notifications WHERE Id = " + notificationId)) {
                if (!result.moveToNext()) {
                    return null;
                }
                return mapDataRowToDbNotification(result);
            }
        }
    }

    /**
     * Returns all stored notifications, mapped with the same column order as getNotification.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<BroadcastNotification> getNotifications() {
        synchronized (sLock) {
            final List<BroadcastNotification> notifications;
            notifications = CursorUtils.<BroadcastNotification>arrayList(
                    executeQuery(
                            "SELECT Id, CredentialID, Title, Body, OccurrenceTime, Status FROM Notifications"),
                    new Mapping<Cursor, BroadcastNotification>() {
                        @Override
                        public BroadcastNotification map(Cursor cursor) {
                            return mapDataRowToDbNotification(cursor);

                        }});
            return notifications;
        }
    }

    /**
     * Inserts the notification and returns a copy that carries the id the database assigned.
     */
    @Override
    public BroadcastNotification addNotification(BroadcastNotification notification) {
        synchronized (sLock) {
            // Occurrence time is stored in whole seconds; sub-second parts are dropped.
            final long occurrenceTime = notification.occurrenceTime.getTime() / 1000;
            executeUpdate(
                    "INSERT INTO Notifications(CredentialID, Title, Body, OccurrenceTime, Status) VALUES(?,?,?,?,?)",
                    notification.credentialId,
                    notification.title,
                    notification.body,
                    occurrenceTime,
                    notification.status.getValue());

            // Id is an INTEGER PRIMARY KEY and so aliases the rowid. last_insert_rowid() on the
            // same connection, read while the lock is still held, gives the id of this insert.
            try (
                final Cursor result = executeQuery("SELECT last_insert_rowid()")) {
                if (result.moveToNext() && !result.isNull(0)) {
                    // The copy is returned with the new id; the notification passed in is not
                    // changed by this method.
                    return notification.copy(result.getLong(0));
                } else {
                    throw new FatalError("The database did not produce a database ID");
                }
            }
        }
    }

    /**
     * Deletes notifications whose Id is in the list; TextUtils.join turns ids 3, 7 and 9 into the
     * clause IN (3,7,9).
     */
    @Override
    public void deleteNotifications(Long[] notificationIds) {
        synchronized (sLock) {
            executeUpdate(
                    "DELETE FROM Notifications WHERE Id in (" + TextUtils.join(",", notificationIds) + ")");
        }
    }

    /**
     * Updates the status of one notification, storing the status's integer value.
     */
    @Override
    public void setNotificationStatus(Long notificationId, NotificationStatus status) {
        synchronized (sLock) {
            executeUpdate(
                    "UPDATE Notifications SET Status = ? WHERE Id = " + notificationId,
                    status.getValue());
        }
    }

    /**
     * Loads all rows from SaltoKeys. The server id column holds the text form of a UUID and is
     * parsed back with UUID.fromString.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<SaltoKey> getSaltoKeys() {
        synchronized (sLock) {
            final List<SaltoKey> saltoKeys;
            saltoKeys = CursorUtils.<SaltoKey>arrayList(
                    executeQuery(
                            "SELECT CredentialId, SaltoServerId, Name, Value, IssueTime, ExpiryTime, SourceSiteFacilityId FROM SaltoKeys"),
                    new Mapping<Cursor, SaltoKey>() {
                        @Override
                        public SaltoKey map(Cursor cursor) {
                            return new SaltoKey(
                                    cursor.getBlob(0),
                                    UUID.fromString(cursor.getString(1)),
                                    cursor.getString(2),
                                    cursor.getString(3),
                                    !cursor.isNull(4) ? new Date(cursor.getLong(4) * 1000) : null,
                                    !cursor.isNull(5) ? new Date(cursor.getLong(5) * 1000) : null,
                                    cursor.getInt(6));

                        }
                    });
            return saltoKeys;
        }
    }

    /**
     * Inserts or updates a key identified by credential id and server id, the table's composite
     * primary key.
     */
    @Override
    public void addSaltoKey(SaltoKey saltoKey) {
        synchronized (sLock) {
            // INSERT OR IGNORE adds a row only for a new key pair; the following UPDATE then
            // refreshes the fields of an existing row.
            try (final Transaction transaction = beginTransaction()) {
                executeUpdate(
                        "INSERT OR IGNORE INTO SaltoKeys(CredentialId, SaltoServerId, Name, Value, IssueTime, ExpiryTime, SourceSiteFacilityId) VALUES(?,?,?,?,?,?,?)",
                        saltoKey.credentialId,
                        saltoKey.saltoServerId,
                        saltoKey.name,
                        saltoKey.value,
                        saltoKey.issueTime != null ? saltoKey.issueTime.getTime() / 1000 : null,
                        saltoKey.expiryTime != null ? saltoKey.expiryTime.getTime() / 1000 : null,
                        saltoKey.sourceSiteFacilityId);
                // SourceSiteFacilityId is not in this UPDATE, so a row that already exists keeps
                // the source facility it was first stored with.
                executeUpdate(
                        "UPDATE SaltoKeys SET Name = ?, Value = ?, IssueTime = ?, ExpiryTime = ? WHERE CredentialId = ? AND SaltoServerId = ?",
                        saltoKey.name,
                        saltoKey.value,
                        saltoKey.issueTime != null ? saltoKey.issueTime.getTime() / 1000 : null,
                        saltoKey.expiryTime != null ? saltoKey.expiryTime.getTime() / 1000 : null,
                        saltoKey.credentialId,
                        saltoKey.saltoServerId);
                transaction.complete();
            }
        }
    }

    /**
     * Removes a single key of one credential, matching the credential blob literal and the bound
     * server id.
     */
    @Override
    public void deleteSaltoKey(byte[] credentialId, UUID saltoServerId) {
        synchronized (sLock) {
            executeUpdate(
                    "DELETE FROM SaltoKeys WHERE CredentialId = "
                            + sqliteLiteral(credentialId)
                            + " AND SaltoServerId = ?",
                    saltoServerId);
        }
    }

    /**
     * Removes every key stored for the credential, from all source facilities.
     */
    @Override
    public void deleteSaltoKeysForCredential(byte[] credentialId) {
        synchronized (sLock) {
            executeUpdate(
                    "DELETE FROM SaltoKeys WHERE CredentialId = " + sqliteLiteral(credentialId));
        }
    }

    /**
     * Loads every stored TOTP secret as credential id and raw secret bytes.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<TotpSecret> getTotpSecrets() {
        synchronized (sLock) {
            final List<TotpSecret> totpSecrets;
            totpSecrets = CursorUtils.<TotpSecret>arrayList(
                    executeQuery(
                            "SELECT CredentialId, Value FROM TotpSecrets"),
                    new Mapping<Cursor, TotpSecret>() {
                        @Override
                        public TotpSecret map(Cursor cursor) {
                            return new TotpSecret(
                                    cursor.getBlob(0),
                                    cursor.getBlob(1));

                        }
                    });
            return totpSecrets;
        }
    }

    /**
     * Upserts the secret. CredentialID is the primary key, so each credential holds at most one
     * secret and a later call replaces it.
     */
    @Override
    public void addTotpSecret(TotpSecret totpSecret) {
        synchronized (sLock) {
            try (final Transaction transaction = beginTransaction()) {
                executeUpdate(
                        "INSERT OR IGNORE INTO TotpSecrets(CredentialId, Value) VALUES(?,?)",
                        totpSecret.credentialId,
                        totpSecret.value);
                executeUpdate(
                        "UPDATE TotpSecrets SET Value = ? WHERE CredentialId = ?",
                        totpSecret.value,
                        totpSecret.credentialId);
                transaction.complete();
            }
        }
    }

    /**
     * Deletes the TOTP secret of one credential, if it has one.
     */
    @Override
    public void deleteTotpSecret(byte[] credentialId) {
        synchronized (sLock) {
            executeUpdate(
                    "DELETE FROM TotpSecrets WHERE CredentialId = " + sqliteLiteral(credentialId));
        }
    }

    /**
     * Loads every per-credential site key row from SiteE2eKeys.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<SiteE2eKey> getSiteE2eKeys() {
        synchronized (sLock) {
            final List<SiteE2eKey> siteE2eKeys;
            siteE2eKeys = CursorUtils.<SiteE2eKey>arrayList(
                    executeQuery(
                            "SELECT CredentialId, SiteE2eKey FROM SiteE2eKeys"),
                    new Mapping<Cursor, SiteE2eKey>() {
                        @Override
                        public SiteE2eKey map(Cursor cursor) {
                            return new SiteE2eKey(
                                    cursor.getBlob(0),
                                    cursor.getBlob(1));

                        }
                    });
            return siteE2eKeys;
        }
    }

    /**
     * Upserts the site key for a credential; CredentialID is the primary key, so each credential
     * holds one key.
     */
    @Override
    public void addSiteE2eKey(SiteE2eKey siteE2eKey) {
        synchronized (sLock) {
            try (final Transaction transaction = beginTransaction()) {
                executeUpdate(
                        "INSERT OR IGNORE INTO SiteE2eKeys(CredentialId, SiteE2eKey) VALUES(?,?)",
                        siteE2eKey.credentialId,
                        siteE2eKey.data);
                // The UPDATE inlines both blobs as hex literals instead of binding them; it
                // matches the same row that the INSERT OR IGNORE created or skipped.
                executeUpdate(
                        "UPDATE SiteE2eKeys SET SiteE2eKey = "
                                + sqliteLiteral(siteE2eKey.data)
                                + " WHERE CredentialId = "
                                + sqliteLiteral(siteE2eKey.credentialId));
                transaction.complete();
            }
        }
    }

    /**
     * Removes the site key of one credential.
     */
    @Override
    public void deleteSiteE2eKeysForCredential(byte[] credentialId) {
        synchronized (sLock) {
            executeUpdate(
                    "DELETE FROM SiteE2eKeys WHERE CredentialId = " + sqliteLiteral(credentialId));
        }
    }

    /**
     * Loads all digital ids; NULL activation or expiry times map to null Dates, and other times
     * are converted from seconds.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<DigitalId> getDigitalIds() {
        synchronized (sLock) {
            final List<DigitalId> digitalIds;
            digitalIds = CursorUtils.<DigitalId>arrayList(
                    executeQuery(
                            "SELECT CredentialId, DigitalId, Name, ActivationTime, ExpiryTime, StatusValue, StatusType, SourceSiteFacilityId FROM DigitalIds"),
                    new Mapping<Cursor, DigitalId>() {
                        @Override
                        public DigitalId map(Cursor cursor) {
                            return new DigitalId(
                                    cursor.getBlob(0),
                                    cursor.getBlob(1),
                                    cursor.getString(2),
                                    !cursor.isNull(3) ? new Date(cursor.getLong(3) * 1000) : null,
                                    !cursor.isNull(4) ? new Date(cursor.getLong(4) * 1000) : null,
                                    cursor.getString(5),
                                    cursor.getString(6),
                                    cursor.getInt(7));

                        }
                    });
            return digitalIds;
        }
    }

    /**
     * Upserts a digital id keyed by credential id and digital id blob. As with the other key
     * tables, SourceSiteFacilityId is written only when the row is first created.
     */
    @Override
    public void addDigitalId(DigitalId digitalId) {
        synchronized (sLock) {
            try (final Transaction transaction = beginTransaction()) {
                executeUpdate(
                        "INSERT OR IGNORE INTO DigitalIds(CredentialId, DigitalId, Name, ActivationTime, ExpiryTime, StatusValue, StatusType, SourceSiteFacilityId) VALUES(?,?,?,?,?,?,?,?)",
                        digitalId.credentialId,
                        digitalId.id,
                        digitalId.name, digitalId.activationTime != null ? digitalId.activationTime.getTime() / 1000 : null,
                        digitalId.expiryTime != null ? digitalId.expiryTime.getTime() / 1000 : null,
                        digitalId.statusValue,
                        digitalId.statusType,
                        digitalId.sourceSiteFacilityId
                );
                executeUpdate(
                        "UPDATE DigitalIds SET Name = ?, ActivationTime = ?, ExpiryTime = ?, StatusValue = ?, StatusType = ?" +
                                "WHERE CredentialId = " + sqliteLiteral(digitalId.credentialId) + " AND DigitalId = " + sqliteLiteral(digitalId.id),
                        digitalId.name,
                        digitalId.activationTime != null ? digitalId.activationTime.getTime() / 1000 : null,
                        digitalId.expiryTime != null ? digitalId.expiryTime.getTime() / 1000 : null,
                        digitalId.statusValue,
                        digitalId.statusType);
                transaction.complete();
            }
        }
    }

    /**
     * Deletes one digital id of a credential, matching both blobs as literals.
     */
    @Override
    public void deleteDigitalId(byte[] credentialId, byte[] digitalId) {
        synchronized (sLock) {
            executeUpdate(
                    "DELETE FROM DigitalIds WHERE CredentialId = "
                            + sqliteLiteral(credentialId)
                            + "AND DigitalId ="
                            + sqliteLiteral(digitalId));
        }
    }

    /**
     * Deletes every digital id stored for the credential.
     */
    @Override
    public void deleteDigitalIdsForCredential(byte[] credentialId) {
        synchronized (sLock) {
            executeUpdate(
                    "DELETE FROM DigitalIds WHERE CredentialId = " + sqliteLiteral(credentialId));
        }
    }

    /**
     * Reads the stored encrypted secret key string, or null if none has been saved.
     */
    @Override
    public String getEncryptedE2eSecretKey() {
        synchronized (sLock) {
            try (final Cursor result = executeQuery("SELECT Value FROM SingleValues WHERE Name = ?", "EncryptedE2eSecretKey")) {
                if (result.moveToNext() && !result.isNull(0)) {
                    return result.getString(0);
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Saves the encrypted secret key using the same INSERT OR IGNORE plus UPDATE upsert in one
     * savepoint.
     */
    @Override
    public void setEncryptedE2eSecretKey(String value) {
        synchronized (sLock) {
            try (final Transaction transaction = beginTransaction()) {
                executeUpdate(
                        "INSERT OR IGNORE INTO SingleValues(Name, Value) VALUES(?,?)",
                        "EncryptedE2eSecretKey",
                        value);
                executeUpdate(
                        "UPDATE SingleValues SET Value = ? WHERE Name = ?",
                        value,
                        "EncryptedE2eSecretKey");
                transaction.complete();
            }
        }
    }

    /**
     * Reads the stored IV string from SingleValues, or null if absent.
     */
    @Override
    public String getE2eIv() {
        synchronized (sLock) {
            try (final Cursor result = executeQuery("SELECT Value FROM SingleValues WHERE Name = ?", "E2eIv")) {
                if (result.moveToNext() && !result.isNull(0)) {
                    return result.getString(0);
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Saves the IV with the same savepoint-wrapped upsert as the other SingleValues setters.
     */
    @Override
    public void setE2eIv(String value) {
        synchronized (sLock) {
            try (final Transaction transaction = beginTransaction()) {
                executeUpdate(
                        "INSERT OR IGNORE INTO SingleValues(Name, Value) VALUES(?,?)",
                        "E2eIv",
                        value);
                executeUpdate(
                        "UPDATE SingleValues SET Value = ? WHERE Name = ?",
                        value,
                        "E2eIv");
                transaction.complete();
            }
        }
    }

    /**
     * Records that a credential is shared with a facility, or renames an existing share; the
     * primary key is the credential and facility pair.
     */
    @Override
    public void addSharedCredential(byte[] credentialId, SharedCredential sharedCredential) {
        synchronized (sLock) {
            try (final Transaction transaction = beginTransaction()) {
                executeUpdate(
                        "INSERT OR IGNORE INTO MobileCredentialSharedSites(CredentialID, Name, FacilityID) VALUES(?,?,?)",
                        credentialId, sharedCredential.name, sharedCredential.facilityId);
                // Only Name changes here, because the other two columns are the key the row was
                // found by.
                executeUpdate(
                        "UPDATE MobileCredentialSharedSites SET Name = ? WHERE CredentialID = ? AND FacilityID = ?",
                        sharedCredential.name, credentialId, sharedCredential.facilityId);
                transaction.complete();
            }
        }
    }

    /**
     * Removes one facility's share of a credential together with every SaltoKeys, DigitalIds and
     * AperioKeys row that came from that facility.
     */
    @Override
    public void deleteSharedCredential(byte[] credentialId, int facilityId) {
        synchronized (sLock) {
            executeUpdate("DELETE FROM MobileCredentialSharedSites WHERE CredentialId = "
                    + sqliteLiteral(credentialId)
                    + " AND FacilityID = ?", facilityId);

            // Keys are matched by SourceSiteFacilityId, so keys of the same credential from other
            // facilities stay. TOTP secrets and site keys have no facility column and are not
            // affected.
            executeUpdate("DELETE FROM SaltoKeys WHERE CredentialId = "
                    + sqliteLiteral(credentialId)
                    + " AND SourceSiteFacilityId = ?", facilityId);

            executeUpdate("DELETE FROM DigitalIds WHERE CredentialId = "
                    + sqliteLiteral(credentialId)
                    + " AND SourceSiteFacilityId = ?", facilityId);

            executeUpdate("DELETE FROM AperioKeys WHERE CredentialId = "
                    + sqliteLiteral(credentialId)
                    + " AND SourceSiteFacilityId = ?", facilityId);
        }

    }

    /**
     * Removes every share row of the credential; the keys that came from those facilities are left
     * in their tables.
     */
    @Override
    public void deleteSharedCredentials(byte[] credentialId) {
        synchronized (sLock) {
            executeUpdate("DELETE FROM MobileCredentialSharedSites WHERE CredentialId = " + sqliteLiteral(credentialId));
        }
    }

    /**
     * Lists the facilities a credential is shared with, as name and facility id.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<SharedCredential> getSharedCredentials(byte[] credentialId) {
        synchronized (sLock) {
            final List<SharedCredential> sharedCredentials;
            sharedCredentials = CursorUtils.<SharedCredential>arrayList(
                    executeQuery(
                            "SELECT Name, FacilityID FROM MobileCredentialSharedSites WHERE CredentialID = "
                                    + sqliteLiteral(credentialId)),
                    new Mapping<Cursor, SharedCredential>() {
                        @Override
                        public SharedCredential map(Cursor cursor) {
                            return new SharedCredential(
                                    cursor.getString(0),
                                    cursor.getInt(1));

                        }});
            return sharedCredentials;
        }
    }

    /**
     * Chooses a credential id for a facility, preferring one the device owns and has not revoked.
     */
    @Override
    public byte[] findMobileCredentialToUse(int facilityId) {
        synchronized (sLock) {
            // LIMIT 1 returns one id even when several owned credentials match, with no ordering
            // between them.
            try (final Cursor results = executeQuery("SELECT CredentialID FROM MobileCredential WHERE FacilityID = ? AND Revoked = 0 LIMIT 1", String.valueOf(facilityId))) {
                if (results.moveToNext())
                    return results.getBlob(0);
            }

            // If no owned credential matches, any credential shared with the facility is used.
            // This lookup does not check Revoked.
            try (final Cursor results = executeQuery("SELECT CredentialID FROM MobileCredentialSharedSites WHERE FacilityID = ? LIMIT 1", String.valueOf(facilityId))) {
                if (results.moveToNext())
                    return results.getBlob(0);
            }

            // Null means the facility has neither an owned nor a shared credential.
            return null;
        }
    }

    /**
     * Builds FIDO registrations for an AAID, grouping key handles by app id.
     */
    @Override
    public FidoASMPersistenceAppRegistration[] getRegistrations(String callerID, String aaid) {
        // AAID is stored as its UTF-8 bytes, so the lookup encodes it the same way before putting
        // it into a blob literal.
        final byte[] aaidBytes = aaid.getBytes(StandardCharsets.UTF_8);
        final List<FidoDatabaseHelperObject> cursors;
        // Only the query runs under the lock; the grouping below works on the local list.
        synchronized (sLock) {
            cursors = CursorUtils.<FidoDatabaseHelperObject>arrayList(
                    executeQuery("SELECT AppID, KeyID, KeyHandle FROM FidoRegistration WHERE AAID = " + sqliteLiteral(aaidBytes)),
                    new Mapping<Cursor, FidoDatabaseHelperObject>() {
                        @Override
                        public FidoDatabaseHelperObject map(Cursor cursor) {
                            return new FidoDatabaseHelperObject(
                                    cursor.getString(0),
                                    cursor.getBlob(1),
                                    cursor.getString(2));

                        }});
        }

        final List<FidoASMPersistenceAppRegistration> registrations = new ArrayList<>();

        // Linear grouping: rows (A,k1), (B,k2), (A,k3) give two registrations, A with k1 and k3
        // and B with k2, in order of first appearance.
        for (final FidoDatabaseHelperObject dbo : cursors) {
            boolean updated = false;
            for (final FidoASMPersistenceAppRegistration asmReg : registrations) {
                if (dbo.appId.equals(asmReg.getAppID())) {
                    asmReg.addKeyHandle(new FidoASMPersistenceKeyHandle(dbo.keyID, dbo.keyHandle));
                    updated = true;
                    break;
                }
            }

            if (!updated) {
                registrations.add(new FidoASMPersistenceAppRegistration(dbo.appId, new FidoASMPersistenceKeyHandle[]{new FidoASMPersistenceKeyHandle(dbo.keyID, dbo.keyHandle)}));
            }
        }

        return registrations.toArray(new FidoASMPersistenceAppRegistration[registrations.size()]);
    }

    /**
     * Holds one FidoRegistration row while grouping; the binary key id is turned into URL-safe
     * Base64 text, the reverse of what addRegistration decodes.
     */
    static class FidoDatabaseHelperObject {
        final String keyID;
        String appId;
        String keyHandle;

        FidoDatabaseHelperObject(String appId, byte[] keyID, String keyHandle) {
            this.keyID = Base64.encodeBase64UrlSafe(keyID);
            this.appId = appId;
            this.keyHandle = keyHandle;
        }
    }

    /**
     * Stores a registration; the text key id is decoded from URL-safe Base64 into the bytes held
     * in the KeyID primary key column.
     */
    @Override
    public void addRegistration(String callerID, String aaid, String appId, String keyID, String keyHandle) {
        final byte[] aaidBytes = aaid.getBytes(StandardCharsets.UTF_8);
        final byte[] keyIDBytes = Base64.decodeBase64UrlSafe(keyID);
        synchronized (sLock) {
            // Column names are written as callerID and appID; SQLite matches column names without
            // regard to case, so they address CallerID and AppID.
            executeUpdate("INSERT INTO FidoRegistration (callerID, AAID, appID, KeyID, KeyHandle) VALUES (?, ?, ?, ?, ?);",
                    callerID, aaidBytes, appId, keyIDBytes, keyHandle);
        }
    }

    /**
     * Deletes by KeyID, the primary key of FidoRegistration, so at most one row is removed.
     */
    @Override
    public void deleteRegistration(String callerID, String aaid, String appId, String keyID) {
        final byte[] keyIDBytes = Base64.decodeBase64UrlSafe(keyID);
        synchronized (sLock) {
            executeUpdate("DELETE FROM FidoRegistration WHERE KeyID = " + sqliteLiteral(keyIDBytes));
        }
    }

    /**
     * Replaces the key handle for the row with this AAID and key id; both are bound as byte arrays
     * in the same encodings used when the row was added.
     */
    @Override
    public void updateKeyHandle(String aaid, String keyID, String keyHandle) {
        final byte[] aaidBytes = aaid.getBytes(StandardCharsets.UTF_8);
        final byte[] keyIDBytes = Base64.decodeBase64UrlSafe(keyID);

        synchronized (sLock) {
            executeUpdate("UPDATE FidoRegistration SET KeyHandle = ? WHERE AAID = ? AND KeyID = ?",
                    keyHandle, aaidBytes, keyIDBytes);
        }
    }

    /**
     * Reads the per-caller counter stored under RegistrationCounter- plus the caller id, so the
     * caller app1 uses RegistrationCounter-app1.
     */
    @Override
    public String getRegistrationCount(String callerId) {
        final String name = "RegistrationCounter-" + callerId;
        synchronized (sLock) {
            try (final Cursor result = executeQuery("SELECT Value FROM SingleValues WHERE Name = ?", name)) {
                if (result.moveToNext() && !result.isNull(0)) {
                    return result.getString(0);
                } else {
                    // A caller with no stored counter starts at 1.
                    return "1";
                }
            }
        }
    }

    /**
     * Stores the counter with an insert-if-missing then update, under the same key name the getter
     * builds.
     */
    @Override
    public void setRegistrationCount(String callerId, String count) {
        final String name = "RegistrationCounter-" + callerId;
        synchronized (sLock) {
            executeUpdate(
                    "INSERT OR IGNORE INTO SingleValues(Name, Value) VALUES(?,?)",
                    name,
                    count);
            executeUpdate(
                    "UPDATE SingleValues SET Value = ? WHERE Name = ?",
                    count,
                    name);
        }
    }

    /**
     * Queues an update for a credential; the payload is inlined as a blob literal while the id and
     * type are bound.
     */
    @Override
    public void addE2eUpdate(byte[] credentialId, E2eUpdateType updateType, byte[] data) {
        synchronized (sLock) {
            executeUpdate(
                    "INSERT INTO E2eUpdates(CredentialID, UpdateType, Data) VALUES(?,?," + sqliteLiteral(data) + ")",
                    credentialId,
                    updateType.getValue());
        }
    }

    /**
     * Returns up to maxResults queued updates for the credential, oldest first by Id.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<E2eUpdate> getE2eUpdates(byte[] credentialId, long maxResults) {
        synchronized (sLock) {
            return CursorUtils.<E2eUpdate>arrayList(
                    executeQuery(
                            "SELECT Id, CredentialID, UpdateType, Data FROM E2eUpdates WHERE CredentialID = "
                                    + sqliteLiteral(credentialId) + " ORDER BY Id ASC LIMIT ?", String.valueOf(maxResults)),
                    mapCursorToDbE2eUpdate());
        }
    }

    /**
     * Same as the other overload, but only updates of one type; the type's integer value is passed
     * as a string and compared against the INTEGER column.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<E2eUpdate> getE2eUpdates(byte[] credentialId, E2eUpdateType e2eUpdateType, long maxResults) {

        synchronized (sLock) {
            return CursorUtils.<E2eUpdate>arrayList(
                    executeQuery(
                            "SELECT Id, CredentialID, UpdateType, Data FROM E2eUpdates WHERE CredentialID = "
                                    + sqliteLiteral(credentialId) + " AND UpdateType = ? ORDER BY Id ASC LIMIT ?", String.valueOf(e2eUpdateType.getValue()), String.valueOf(maxResults)),
                    mapCursorToDbE2eUpdate());
        }
    }

    /**
     * Deletes queued updates by id, usually the ids returned by getE2eUpdates.
     */
    @Override
    public void deleteE2eUpdates(List<Long> ids) {
        // An empty list returns before taking the lock, so no SQL with an empty IN list is built.
        if (ids.isEmpty())
            return;

        synchronized (sLock) {
            executeUpdate("DELETE FROM E2eUpdates WHERE Id IN (" + TextUtils.join(",", ids) + ")");
        }
    }

    /**
     * Counts queued updates for a credential with DatabaseUtils.queryNumEntries and a where clause
     * holding the blob literal.
     */
    @Override
    public long getE2eUpdatesCount(byte[] credentialId) {
        synchronized (sLock) {
            return DatabaseUtils.queryNumEntries(mDatabase,
                    "E2eUpdates",
                    "CredentialID =" + sqliteLiteral(credentialId));
        }
    }

    /**
     * Counts queued updates of one type for a credential, with the type value written into the
     * where clause as a number.
     */
    @Override
    public long getE2eUpdatesCount(byte[] credentialId, E2eUpdateType e2eUpdateType) {
        synchronized (sLock) {
            return DatabaseUtils.queryNumEntries(mDatabase,
                    "E2eUpdates",
                    "CredentialID =" + sqliteLiteral(credentialId) + " AND UpdateType = " + e2eUpdateType.getValue());
        }
    }

    /**
     * Loads all rows from AperioKeys as credential id, source facility and encrypted blob.
     */
    @Override
    public List<AperioKey> getAperioKeys() {
        synchronized (sLock) {
            return CursorUtils.<AperioKey>arrayList(
                    executeQuery(
                            "SELECT CredentialId, SourceSiteFacilityID, EncryptedData FROM AperioKeys"),
                    new Mapping<Cursor, AperioKey>() {
                        @Override
                        public AperioKey map(Cursor cursor) {
                            return new AperioKey(
                                    cursor.getBlob(0),
                                    cursor.getInt(1),
                                    cursor.getBlob(2));

                        }
                    });
        }
    }

    /**
     * Upserts encrypted key data keyed by credential id and source facility.
     */
    @Override
    public void addAperioKey(AperioKey aperioKey) {
        synchronized (sLock) {
            try (final Transaction transaction = beginTransaction()) {
                executeUpdate(
                        "INSERT OR IGNORE INTO AperioKeys(CredentialId, SourceSiteFacilityID, EncryptedData) VALUES(?,?,?)",
                        aperioKey.credentialId,
                        aperioKey.sourceSiteFacilityId,
                        aperioKey.encryptedData);
                executeUpdate(
                        "UPDATE AperioKeys SET EncryptedData = ? WHERE CredentialId = ? AND SourceSiteFacilityID = ?",
                        aperioKey.encryptedData,
                        aperioKey.credentialId,
                        aperioKey.sourceSiteFacilityId);
                transaction.complete();
            }
        }
    }

    /**
     * Deletes the key of one credential that came from one source facility.
     */
    @Override
    public void deleteAperioKey(byte[] credentialId, int sourceSiteFacilityId) {
        synchronized (sLock) {
            executeUpdate(
                    "DELETE FROM AperioKeys WHERE CredentialId = "
                            + sqliteLiteral(credentialId)
                            + "AND SourceSiteFacilityId = ?", sourceSiteFacilityId);
        }
    }

    /**
     * Deletes that credential's keys from all source facilities.
     */
    @Override
    public void deleteAperioKeyForCredential(byte[] credentialId) {
        synchronized (sLock) {
            executeUpdate(
                    "DELETE FROM AperioKeys WHERE CredentialId = " + sqliteLiteral(credentialId));
        }
    }

    /**
     * Turns a byte array into an SQLite blob literal x'…' holding its hex text, for byte keys that
     * cannot be passed as query arguments.
     */
    private static String sqliteLiteral(byte[] data) {
        return "x'" + Util.byteArrayToHexString(data) + "'";
    }

    /**
     * Opens or creates the database file, then migrates it unless it already reports
     * CURRENT_DB_VERSION.
     */
    DefaultDatabase(File storagePath) {
        mDatabase = SQLiteDatabase.openOrCreateDatabase(storagePath, null);
        SqliteDatabaseHelper.ensureVersionTable(mDatabase);
        int databaseVersion = SqliteDatabaseHelper.determineVersion(mDatabase);

        // A fresh or older file runs every migration step above its version in one pass.
        if (databaseVersion != CURRENT_DB_VERSION) {
            upgradeDatabase(mDatabase, databaseVersion, CURRENT_DB_VERSION);
        }
    }

    /**
     * Returns the version of the database
     * @return the version number, or -1 if the version cannot be gotten
     */
    public int getVersion() {
        try {
            return SqliteDatabaseHelper.determineVersion(mDatabase);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Runs each migration whose step lies in the range from oldVersion (exclusive) to newVersion
     * (inclusive), in ascending order; from 12 to 18 that is the blocks for 13, 14, 15, 16, 17 and
     * 18. There are no blocks for 6 and 11.
     */
    static void upgradeDatabase(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every step runs inside one explicit transaction ended by the COMMIT below.
        database.execSQL("BEGIN");

        // Each block records its own version right after its DDL, so the helper's stored version
        // follows the steps as they run.
        if (oldVersion < 2 && newVersion >= 2) {
            database.execSQL("CREATE TABLE FidoCredential(CredentialID BLOB, FacilityID INTEGER, Name TEXT, AppID TEXT, AAID BLOB, KeyID BLOB)");
            SqliteDatabaseHelper.setVersion(database, 2);
        }

        if (oldVersion < 3 && newVersion >= 3) {
            database.execSQL("ALTER TABLE FidoCredential ADD COLUMN RegistrationDate INTEGER");
            SqliteDatabaseHelper.setVersion(database, 3);
        }

        // Splits credential data out of FidoCredential: one MobileCredential row per credential
        // id, then a narrower FidoCredential holding only FIDO fields.
        if (oldVersion < 4 && newVersion >= 4) {
            // The distinct ids are read into memory and the cursor is closed before the new table
            // is created and filled.
            final ArrayList<byte[]> credentialIds = new ArrayList<>();
            try (
                    final Cursor result = database.rawQuery("SELECT DISTINCT CredentialID FROM FidoCredential;", null)) {
                while (result.moveToNext()) {
                    credentialIds.add(result.getBlob(0));
                }
            }

            // IF NOT EXISTS lets this step run even if a MobileCredential table is already there.
            database.execSQL("CREATE TABLE IF NOT EXISTS MobileCredential(CredentialID BLOB PRIMARY KEY NOT NULL, FacilityID INTEGER, Name TEXT, RegistrationDate INTEGER, SessionUrl TEXT)");
            for (final byte[] credentialId : credentialIds) {
                try (
                        final Cursor credentialName = database.rawQuery(
                                String.format(
                                        "SELECT FacilityID, Name, RegistrationDate FROM FidoCredential WHERE CredentialID = x'%s' LIMIT 1;",
                                        Util.byteArrayToHexString(credentialId)),
                                null)) {
                    // LIMIT 1 means only the first FidoCredential row of each id supplies the
                    // facility, name and registration date.
                    while (credentialName.moveToNext()) {
                        final int facilityId = credentialName.getInt(0);
                        final String name = credentialName.getString(1);
                        final long registrationDate = credentialName.getLong(2);
                        final String mobileServer = "https://mobile-server.example";
                        // The session URL is built from a fixed base plus the credential id in
                        // URL-safe Base64.
                        final String sessionUrl = String.format("%s/api/mobile_credentials/%s/session", mobileServer, Util.encodeBase64UrlSafe(credentialId));
                        database.execSQL("INSERT INTO MobileCredential(CredentialID, FacilityID, Name, RegistrationDate, SessionUrl) VALUES(?,?,?,?,?)", new Object[] {
                                credentialId,
                                facilityId,
                                name,
                                registrationDate,
                                sessionUrl,
                        });
                    }
                }
            }
            // Create the new table, copy the values from the old table, then drop the old one and rename the new one.
            database.execSQL(
                    "CREATE TABLE new_FidoCredential(CredentialID BLOB, AppID TEXT, AAID BLOB, KeyID BLOB, FOREIGN KEY (CredentialID) REFERENCES MobileCredential(CredentialID));");
            // Only the four kept columns are copied, which removes FacilityID, Name and
            // RegistrationDate from FidoCredential.
            database.execSQL("INSERT INTO new_FidoCredential SELECT CredentialID, AppID, AAID, KeyID FROM FidoCredential;");
            database.execSQL("DROP TABLE IF EXISTS FidoCredential;");
            database.execSQL("ALTER TABLE new_FidoCredential RENAME TO FidoCredential;");

            SqliteDatabaseHelper.setVersion(database, 4);
        }

        if (oldVersion < 5 && newVersion >= 5) {
            // Existing rows get 0 explicitly, because a column added without a default would hold
            // NULL.
            database.execSQL("ALTER TABLE MobileCredential ADD COLUMN E2eKeyInCloud INTEGER");
            database.execSQL("UPDATE MobileCredential SET E2eKeyInCloud = 0");

            SqliteDatabaseHelper.setVersion(database, 5);
        }

        // Adds the update URI column and creates the tables for notifications, keys, digital ids
        // and single name-value settings.
        if (oldVersion < 7 && newVersion >= 7) {
            database.execSQL("ALTER TABLE MobileCredential ADD COLUMN LastUpdateUri TEXT");

            database.execSQL("CREATE TABLE Notifications(Id INTEGER PRIMARY KEY, CredentialID BLOB, Title TEXT, Body TEXT, OccurrenceTime INTEGER, Status INTEGER)");

            database.execSQL("CREATE TABLE SaltoKeys(" +
                    "CredentialID BLOB NOT NULL," +
                    "SaltoServerID TEXT NOT NULL," +
                    "Name TEXT," +
                    "Value TEXT," +
                    "IssueTime INTEGER," +
                    "ExpiryTime INTEGER," +
                    "PRIMARY KEY (CredentialID, SaltoServerID)" +
                    ")");

            database.execSQL("CREATE TABLE SiteE2eKeys(" +
                    "CredentialID BLOB NOT NULL," +
                    "SiteE2eKey BLOB NOT NULL," +
                    "PRIMARY KEY (CredentialID)" +
                    ")");

            database.execSQL("CREATE TABLE DigitalIds(" +
                    "CredentialID BLOB NOT NULL," +
                    "DigitalID BLOB NOT NULL," +
                    "Name TEXT NOT NULL," +
                    "ActivationTime INTEGER," +
                    "ExpiryTime INTEGER," +
                    "StatusValue TEXT NOT NULL," +
                    "StatusType TEXT NOT NULL," +
                    "PRIMARY KEY (CredentialID, DigitalID)" +
                    ")");

            database.execSQL("CREATE TABLE SingleValues(" +
                    "Name TEXT NOT NULL," +
                    "Value TEXT," +
                    "PRIMARY KEY (Name)" +
                    ")");

            SqliteDatabaseHelper.setVersion(database, 7);
        }

        if (oldVersion < 8 && newVersion >= 8) {
            // The NOT NULL column has default 0, so existing credentials start as not revoked.
            database.execSQL("ALTER TABLE MobileCredential ADD COLUMN Revoked INTEGER NOT NULL DEFAULT 0");

            SqliteDatabaseHelper.setVersion(database, 8);
        }

        // The rebuilt table copies seven columns and leaves out E2eKeyInCloud, which drops that
        // column from MobileCredential.
        if (oldVersion < 9 && newVersion >= 9) {
            // Create the new table, copy the values from the old table, then drop the old one.

            database.execSQL("ALTER TABLE MobileCredential RENAME TO MobileCredential_v8;");

            database.execSQL("CREATE TABLE IF NOT EXISTS MobileCredential(" +
                    "CredentialID BLOB PRIMARY KEY NOT NULL, " +
                    "FacilityID INTEGER, " +
                    "Name TEXT, " +
                    "RegistrationDate INTEGER, " +
                    "SessionUrl TEXT," +
                    "LastUpdateUri TEXT," +
                    "Revoked INTEGER NOT NULL DEFAULT 0" +
                    ")");

            // Rows are copied from the renamed table with every kept column listed by name.
            database.execSQL("INSERT INTO MobileCredential(CredentialID, FacilityID, Name, RegistrationDate, SessionUrl, LastUpdateUri, Revoked) " +
                    "SELECT CredentialID, FacilityID, Name, RegistrationDate, SessionUrl, LastUpdateUri, Revoked FROM MobileCredential_v8;");

            database.execSQL("DROP TABLE MobileCredential_v8");

            SqliteDatabaseHelper.setVersion(database, 9);
        }

        if (oldVersion < 10 && newVersion >= 10) {
            // DigitalIds is recreated empty with the same schema, so stored digital ids are
            // discarded at this step.
            database.execSQL("DROP TABLE DigitalIds");
            database.execSQL("CREATE TABLE DigitalIds(" +
                    "CredentialID BLOB NOT NULL," +
                    "DigitalID BLOB NOT NULL," +
                    "Name TEXT NOT NULL," +
                    "ActivationTime INTEGER," +
                    "ExpiryTime INTEGER," +
                    "StatusValue TEXT NOT NULL," +
                    "StatusType TEXT NOT NULL," +
                    "PRIMARY KEY (CredentialID, DigitalID)" +
                    ")");

            // Also removes the stored IV and encrypted secret key, after which both getters return
            // null until the values are set again.
            database.execSQL("DELETE FROM SingleValues WHERE NAME = 'E2eIv' OR  NAME = 'EncryptedE2eSecretKey';");

            SqliteDatabaseHelper.setVersion(database, 10);
        }

        // The shared-sites table is created fresh, and any earlier table of that name is dropped
        // with its rows.
        if (oldVersion < 12 && newVersion >= 12) {
            database.execSQL("DROP TABLE IF EXISTS MobileCredentialSharedSites;");
            database.execSQL("CREATE TABLE MobileCredentialSharedSites(" +
                    "CredentialID BLOB NOT NULL," +
                    "Name TEXT NOT NULL, " +
                    "FacilityID INTEGER NOT NULL," +
                    "PRIMARY KEY (CredentialID, FacilityID)" +
                    ")");

            SqliteDatabaseHelper.setVersion(database, 12);
        }

        if (oldVersion < 13 && newVersion >= 13) {
            // Existing digital ids and keys get source facility 0 through the column default.
            database.execSQL("ALTER TABLE DigitalIds ADD COLUMN SourceSiteFacilityId INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE SaltoKeys ADD COLUMN SourceSiteFacilityId INTEGER NOT NULL DEFAULT 0");

            SqliteDatabaseHelper.setVersion(database, 13);
        }

        if (oldVersion < 14 && newVersion >= 14) {
            // Copies KeyID, AppID and AAID from FidoCredential; CallerID and KeyHandle stay NULL
            // for migrated rows.
            database.execSQL("CREATE TABLE FidoRegistration(KeyID BLOB PRIMARY KEY, CallerID TEXT, AppID TEXT, AAID BLOB, KeyHandle TEXT);");

            // Migrate the data from the FidoCredential table into FidoRegistration

            database.execSQL("INSERT INTO FidoRegistration(KeyID, AppID, AAID) SELECT KeyID, AppID, AAID FROM FidoCredential");

            SqliteDatabaseHelper.setVersion(database, 14);
        }

        if (oldVersion < 15 && newVersion >= 15) {
            // Create table for TOTP secrets.

            database.execSQL("CREATE TABLE TotpSecrets(" +
                    "CredentialID BLOB NOT NULL," +
                    "Value BLOB NOT NULL," +
                    "PRIMARY KEY (CredentialID)" +
                    ")");

            SqliteDatabaseHelper.setVersion(database, 15);
        }

        if (oldVersion < 16 && newVersion >= 16) {
            database.execSQL("CREATE TABLE E2eUpdates(" +
                    "ID INTEGER PRIMARY KEY NOT NULL," +
                    "CredentialID BLOB NOT NULL," +
                    "UpdateType INTEGER NOT NULL," +
                    "Data BLOB NOT NULL)");

            SqliteDatabaseHelper.setVersion(database, 16);
        }

        if (oldVersion < 17 && newVersion >= 17) {
            database.execSQL("CREATE TABLE AperioKeys(" +
                    "CredentialID BLOB NOT NULL," +
                    "SourceSiteFacilityID INTEGER NOT NULL DEFAULT 0," +
                    "EncryptedData BLOB NOT NULL," +
                    "PRIMARY KEY (CredentialID, SourceSiteFacilityID)" +
                    ")");

            SqliteDatabaseHelper.setVersion(database, 17);
        }

        // Step 18 makes no schema change and only records the version number.
        if (oldVersion < 18 && newVersion >= 18) {
            SqliteDatabaseHelper.setVersion(database, 18);
        }

        // Writes the final version once more, whichever blocks ran.
        SqliteDatabaseHelper.setVersion(database, CURRENT_DB_VERSION);

        database.execSQL("COMMIT");

        // Sets SQLite's user_version through the Android API; this is separate from the helper's
        // version record that the constructor reads.
        database.setVersion(newVersion);
    }

    /**
     * Closes the shared connection; later calls on this instance use a closed database.
     */
    @Override
    public void close() {
        mDatabase.close();
    }

    /**
     * Runs a statement with Object bind arguments, which is how byte arrays, numbers and strings
     * are bound in the write methods.
     */
    private void executeUpdate(String sql, Object... bindArgs) {
        mDatabase.execSQL(sql, bindArgs);
    }

    /**
     * Runs a query whose arguments must be strings; the caller is responsible for the cursor it
     * returns.
     */
    private Cursor executeQuery(String sql, String... selectionArgs) {
        return mDatabase.rawQuery(sql, selectionArgs);
    }

    /**
     * Maps a row in the order Id, CredentialID, Title, Body, OccurrenceTime, Status, and turns the
     * stored seconds back into a Date.
     */
    private BroadcastNotification mapDataRowToDbNotification(final Cursor cursor) {
        return new BroadcastNotification(
                cursor.getLong(0),
                cursor.getBlob(1),
                cursor.getString(2),
                cursor.getString(3),
                new Date(cursor.getLong(4) * 1000),
                NotificationStatus.parse(cursor.getInt(5)));
    }

    /**
     * Shared mapper for both getE2eUpdates overloads, reading Id, CredentialID, UpdateType and
     * Data in that order.
     */
    private Mapping<Cursor, E2eUpdate> mapCursorToDbE2eUpdate() {
        return new Mapping<Cursor, E2eUpdate>() {
            @Override
            public E2eUpdate map(Cursor cursor) {
                return new E2eUpdate(
                        cursor.getLong(0),
                        cursor.getBlob(1),
                        E2eUpdateType.parse(cursor.getInt(2)),
                        cursor.getBlob(3));
            }
        };
    }

    /**
     * Savepoint-based transaction; since savepoints nest, a transaction opened inside another
     * commits only when the outer one does.
     */
    static class SqliteTransaction implements Transaction {
        private final SQLiteDatabase mDatabase;
        private final String mName;
        /**
         * Stays false until complete() is called, so a try block left by an exception rolls back
         * on close.
         */
        private boolean mCommitOnClose = false;

        /**
         * A random UUID name keeps nested savepoints apart, so each close releases only its own.
         */
        SqliteTransaction(SQLiteDatabase database) {
            this(database, UUID.randomUUID().toString());
        }

        SqliteTransaction(SQLiteDatabase database, String name) {
            mDatabase = database;
            mName = name;
            synchronized (sLock) {
                // Opening a savepoint outside any transaction starts one, and releasing the
                // outermost savepoint later commits it.
                database.execSQL("SAVEPOINT '" + mName + "'");
            }
        }

        /**
         * Only clears the commit flag; the actual undo happens in close().
         */
        @Override
        public void rollback() {
            mCommitOnClose = false;
        }

        /**
         * Must be the last call in the try block; the work is kept only when close() then runs.
         */
        @Override
        public void complete() {
            mCommitOnClose = true;
        }

        /**
         * Either releases the savepoint, keeping its changes, or rolls back to it and then
         * releases it.
         */
        @Override
        public void close() {
            synchronized (sLock) {
                if (mCommitOnClose) {
                    mDatabase.execSQL("RELEASE SAVEPOINT '" + mName + "'");
                } else {
                    mDatabase.execSQL("ROLLBACK TO SAVEPOINT '" + mName + "'");
                    // ROLLBACK TO leaves the savepoint open, so it also has to be released to
                    // remove it from the stack.
                    mDatabase.execSQL("RELEASE SAVEPOINT '" + mName + "'");
                }
            }
        }
    }

    /**
     * Returns the raw connection; statements run through it do not take sLock.
     */
    public SQLiteDatabase getSqliteDatabase() {
        return mDatabase;
    }
}
