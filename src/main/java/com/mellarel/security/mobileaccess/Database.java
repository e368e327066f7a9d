package com.mellarel.security.mobileaccess;

import com.mellarel.security.fidoauthenticators.FidoASMPersistenceAppRegistration;

import java.io.Closeable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Interacts with the persistent state of the Mobile Access SDK.
 */
@SuppressWarnings("MethodOnlyUsedFromInnerClass")
interface Database extends Closeable {
	/**
	 * Closes the database.
	 */
	@Override
	void close();

	/**
	 * Starts a database transaction.
	 *
	 * @return the transaction that has been started.
	 */
	Transaction beginTransaction();

	/**
	 * Stores the {@code iv} for use when encrypting the E2E secret key using "AES/GCM/NoPadding".
	 *
	 * @see #setEncryptedE2eSecretKey
	 */
	void setE2eIv(String iv);

	/**
	 * Stores the secret key used when encrypting digital ids and TOTP secrets using
	 * "AES/GCM/NoPadding". The {@code encryptedKey} is itself encrypted with an Android Keystore
	 * key using "AES/GCM/NoPadding" with the IV previously set by {@link #setE2eIv}.
	 *
	 * @see #setE2eIv
	 */
	void setEncryptedE2eSecretKey(String encryptedKey);

	/**
	 * Retrieves the {@code iv} for use when encrypting the E2E secret key using "AES/GCM/NoPadding".
	 *
	 * @see #getEncryptedE2eSecretKey
	 */
	String getE2eIv();

	/**
	 * Retrieves the secret key used when encrypting digital ids and TOTP secrets using
	 * "AES/GCM/NoPadding". The {@code encryptedKey} is itself encrypted with an Android Keystore
	 * key using "AES/GCM/NoPadding" with the IV previously set by {@link #setE2eIv}.
	 *
	 * @see #getE2eIv
	 */
	String getEncryptedE2eSecretKey();

	/**
	 * Sets the URI to use for the end-to-end key downloads task for the mobile credential
	 * {@code credentialId}.
	 */
	void setLastUpdateUri(byte[] credentialId, URI uri);

	/**
	 * Gets the URI to use for the end-to-end key downloads task for the mobile credential
	 * {@code credentialId}.
	 *
	 * @see #setLastUpdateUri(byte[], URI)
	 */
	URI getLastUpdateUri(byte[] credentialId);

	/**
	 * Sets the date and time from which to request E2E updates. This is used for E2E updates
	 * downloads that are not associated with a specific mobile credential, e.g. the salto key
	 * downloads.
	 */
	void setLastUpdateTime(Date time);

	/**
	 * Gets the date and time from which to request E2E updates. This is used for E2E updates
	 * downloads that are not associated with a specific mobile credential, e.g. the salto key
	 * downloads.
	 *
	 * @see #setLastUpdateTime(Date)
	 */
	Date getLastUpdateTime();

	/**
	 * Removes all the {@link E2eUpdate}s with the given ids.
	 */
	void deleteE2eUpdates(List<Long> ids);

	/**
	 * Gets any {@link E2eUpdate}s for {@code credentialId} that occurred after the update with id
	 * {@code since}. The return E2E updates are ordered from oldest to newest.
	 */
	List<E2eUpdate> getE2eUpdates(byte[] credentialId, long since);

	/**
	 * Gets any {@link E2eUpdate}s for {@code credentialId} of type {@code updateType} that occurred
	 * after the update with id {@code since}.
	 * The return E2E updates are ordered from oldest to newest.
	 */
	List<E2eUpdate> getE2eUpdates(byte[] credentialId, E2eUpdateType updateType, long since);

	/**
	 * Gets the number of {@link E2eUpdate}s for {@code credentialId}.
	 */
	long getE2eUpdatesCount(byte[] credentialId);

	/**
	 * Gets the number of {@link E2eUpdate}s for {@code credentialId} of type {@code updateType}.
	 */
	long getE2eUpdatesCount(byte[] credentialId, E2eUpdateType updateType);

	/**
	 * Adds {@code digitalId} to the database.
	 */
	void addDigitalId(DigitalId digitalId);

	/**
	 * Removes the digital id with the given credential ID and id.
	 */
	void deleteDigitalId(byte[] credentialId, byte[] id);

	/**
	 * Removes all the digital ids with the given credential ID
	 */
	void deleteDigitalIdsForCredential(byte[] credentialId);

	/**
	 * Gets all the digital ids.
	 */
	List<DigitalId> getDigitalIds();

	/**
	 * Adds {@code saltoKey} to the database.
	 */
	void addSaltoKey(SaltoKey saltoKey);

	/**
	 * Removes the salto key with the given credential ID and id
	 */
	void deleteSaltoKey(byte[] credentialId, UUID saltoServerId);

	/**
	 * Removes all the salto keys with the given credential ID
	 */
	void deleteSaltoKeysForCredential(byte[] credentialId);

	/**
	 * Gets all the salto keys.
	 */
	List<SaltoKey> getSaltoKeys();

	/**
	 * Adds {@code aperioKey} to the database.
	 */
	void addAperioKey(AperioKey aperioKey);

	/**
	 * Removes the aperio key with the given credential ID and fid
	 */
	void deleteAperioKey(byte[] credentialId, int fid);

	/**
	 * Removes all the aperio keys with the given credential ID
	 */
	void deleteAperioKeyForCredential(byte[] credentialId);

	/**
	 * Gets all the aperio keys.
	 */
	List<AperioKey> getAperioKeys();

	/**
	 * Adds {@code siteE2eKey} to the database.
	 */
	void addSiteE2eKey(SiteE2eKey siteE2eKey);

	/**
	 * Removes all the site E2E keys with the given credential ID
	 */
	void deleteSiteE2eKeysForCredential(byte[] credentialId);

	/**
	 * Gets all the site E2E keys.
	 */
	List<SiteE2eKey> getSiteE2eKeys();

	/**
	 * Adds {@code fidoCredential} to the database.
	 */
	void addFidoCredential(FidoCredential fidoCredential);

	/**
	 * Removes the fido credential with the given credential ID
	 */
	void deleteFidoCredential(byte[] credentialId);

	/**
	 * Gets the fido credentials for the given application id.
	 */
	List<FidoCredential> getFidoCredentials(int applicationId);

	/**
	 * Gets the fido credential with the given id
	 */
	List<FidoCredential> getFidoCredentials(byte[] credentialId);

	/**
	 * Whether there is any fido credentials for this user
	 */
	boolean containsFidoCredentials();

	/**
	 * Returns the facility ids of the sites to which authentication registrations have been made.
	 *
	 * @see #addRegistration
	 * @see #deleteRegistration
	 */
	int[] getRegisteredFacilityIds();

	/**
	 * Updates the key handle associated with the given FIDO registration details.
	 */
	void updateKeyHandle(String appId, String username, String keyHandle);

	/**
	 * Removes an authentication registration with the given details.
	 *
	 * @see #addRegistration
	 * @see #getRegisteredFacilityIds
	 */
	void deleteRegistration(String appId, String facetId, String username, String keyHandle);

	/**
	 * Registers a new FIDO authentication registration with the given details.
	 *
	 * @see #getRegisteredFacilityIds
	 * @see #getRegistrations(String, String)
	 */
	void addRegistration(String appId, String facetId, String username, String certificate, String keyHandle);

	/**
	 * Adds an E2E update for the given credential of a given type to the database.
	 */
	void addE2eUpdate(byte[] credentialId, E2eUpdateType e2eUpdateType, byte[] data);

	/**
	 * Retrieves the FIDO registrations for the given {@code applicationId} and {@code facetId}.
	 *
	 * @see #addRegistration
	 */
	FidoASMPersistenceAppRegistration[] getRegistrations(String applicationId, String facetId);

	/**
	 * Returns the number of FIDO registrations made to the given {@code applicationId}.
	 *
	 * @see #addRegistration
	 */
	String getRegistrationCount(String applicationId);

	/**
	 * Sets the number of FIDO registrations made to the given {@code applicationId}.
	 *
	 * @see #addRegistration
	 */
	void setRegistrationCount(String applicationId, String count);

	/**
	 * Adds {@code totpSecret} to the database.
	 */
	void addTotpSecret(TotpSecret totpSecret);

	/**
	 * Removes all TOTP secrets with the given credential ID
	 */
	void deleteTotpSecret(byte[] credentialId);

	/**
	 * Gets all the TOTP secrets.
	 */
	List<TotpSecret> getTotpSecrets();

	/**
	 * Adds {@code sharedCredential} under {@code credentialId}.
	 */
	void addSharedCredential(byte[] credentialId, SharedCredential sharedCredential);

	/**
	 * Removes the shared credential with id {@code facilityId} of the mobile credential with id
	 * {@code credentialId}.
	 */
	void deleteSharedCredential(byte[] credentialId, int facilityId);

	/**
	 * Removes all the shared credentials of the mobile credential with id {@code credentialId}.
	 */
	void deleteSharedCredentials(byte[] credentialId);

	/**
	 * Gets the shared credentials of the mobile credential with id {@code credentialId}.
	 */
	List<SharedCredential> getSharedCredentials(byte[] credentialId);

	/**
	 * Adds {@code mobileCredential} to the database.
	 */
	void addMobileCredential(MobileCredential mobileCredential);

	/**
	 * Returns the list of {@link MobileCredential}s that match {@code mobileCredentialFilter}.
	 *
	 * @param mobileCredentialFilter the filter to apply when retrieving the mobile credentials
	 */
	List<MobileCredential> getMobileCredentials(MobileCredentialFilter mobileCredentialFilter);

	/**
	 * Gets the notification with the given ID, or {@code null} if not found.
	 */
	BroadcastNotification getNotification(Long id);

	/**
	 * Returns the list of push notifications.
	 */
	List<BroadcastNotification> getNotifications();

	/**
	 * Sets the status of the notification with the given ID.
	 */
	void setNotificationStatus(Long id, NotificationStatus status);

	/**
	 * Deletes all notifications with any of the given IDs.
	 */
	void deleteNotifications(Long[] ids);

	/**
	 * Adds a notification to the database.
	 *
	 * @return a copy of the given notification, but possibly with an ID that was assigned by the database.
	 */
	BroadcastNotification addNotification(BroadcastNotification notification);

	/**
	 * Deletes the mobile credential with the given ID.
	 */
	void deleteMobileCredential(byte[] credentialId);

	/**
	 * Deletes the mobile credential with given provisioning {@code facilityId}.
	 */
	void deleteMobileCredential(int facilityId);

	/**
	 * Gets the {@link MobileCredential} with the given ID.
	 *
	 * @return {@code null} if no mobile credential was found for {@code credentialId}.
	 */
	MobileCredential getMobileCredential(byte[] credentialId);

	/**
	 * Marks the mobile credential with the given ID as revoked.
	 */
	void markMobileCredentialRevoked(byte[] credentialId);

	/**
	 * Sets the session URI of the mobile credential with ID {@code credentialId} to
	 * {@code sessionUri}.
	 *
	 * @see #findMobileCredentialToUse(int)
	 */
	void setMobileCredentialSessionUri(byte[] credentialId, URI sessionUri);

	/**
	 * Finds a mobile credential that can be used to access the partition with id {@code
	 * siteFacilityId}. If multiple such mobile credentials exist, it returns any one of them. This
	 * method is used when requesting an authentication session to get options for how to use it to
	 * connect back to the partition server.
	 *
	 * @return {@code null} if no existing mobile credential has been registered against the given
	 * site; otherwise the id of the mobile credential chosen.
	 * @see #setMobileCredentialSessionUri(byte[], URI)
	 */
	byte[] findMobileCredentialToUse(int siteFacilityId);

	/**
	 * A registered FIDO Relaying Party authentication credential for a user.
	 */
	class FidoCredential {
		/**
		 * The credential ID of the mobile credential this FIDO credential belongs to;
		 * deleteFidoCredential and getFidoCredentials(byte[]) match on this value.
		 */
		byte[] credentialId;
		String appId;
		byte[] aaid;
		byte[] keyId;

		FidoCredential(byte[] credentialId, String appId, byte[] aaid, byte[] keyId) {
			this.credentialId = credentialId;
			this.appId = appId;
			this.aaid = aaid;
			this.keyId = keyId;
		}
	}

	/**
	 * A shared credential received from an G5 partition.
	 *
	 * <p>This encrypted data received from the site is decrypted when retrieved from the database.
	 */
	class SharedCredential {
		/**
		 * Together with the owning credential ID, this is the key that deleteSharedCredential
		 * matches on.
		 */
		int facilityId;
		String name;

		SharedCredential(String name, int facilityId) {
			this.facilityId = facilityId;
			this.name = name;
		}
	}

	/**
	 * The fields of a mobile credential that the database stores.
	 */
	class MobileCredential {
		byte[] credentialId;
		int facilityId;
		String name;
		Date registrationDate;
		boolean revoked;
		URI sessionUri;

		/**
		 * Used when building a credential in memory; the stored values are set as given, with no
		 * conversion.
		 */
		public MobileCredential(byte[] credentialId, int facilityId, String name, Date registrationDate, URI sessionUri, boolean revoked) {
			this.credentialId = credentialId;
			this.facilityId = facilityId;
			this.name = name;
			this.registrationDate = registrationDate;
			this.sessionUri = sessionUri;
			this.revoked = revoked;
		}

		/**
		 * Used when reading a row back from the database, where the date is held in whole seconds
		 * and the URI as text.
		 */
		public MobileCredential(byte[] credentialId, int facilityId, String name, long registrationDate, String sessionUri, boolean revoked) {
			this.credentialId = credentialId;
			this.facilityId = facilityId;
			this.name = name;
			// Seconds are multiplied by 1000 because Date counts milliseconds, so 1700000000
			// becomes 1700000000000 ms. The multiply is done in long arithmetic, so realistic
			// second counts do not overflow.
			this.registrationDate = new Date((registrationDate * 1000));
			this.revoked = revoked;
			try {
				// A null stored URI stays null, so a credential without a session URI can still be
				// read back.
				this.sessionUri = sessionUri != null ? new URI(sessionUri) : null;
			} catch (URISyntaxException e) {
				// Stored URIs are expected to parse. A failure means the stored state is
				// inconsistent rather than a caller error, so it is raised as an unchecked
				// exception.
				throw new IllegalStateException("The database has a malformed URI stored in it");
			}
		}
	}

	/**
	 * A push notification received from a mobile credential.
	 */
	class BroadcastNotification {
		/**
		 * Zero here means the database has not assigned an ID yet; copy relies on that to keep the
		 * existing ID.
		 */
		long id;
		byte[] credentialId;
		String title;
		String body;
		Date occurrenceTime;
		NotificationStatus status;

		BroadcastNotification(long id, byte[] credentialId, String title, String body, Date occurrenceTime, NotificationStatus status) {
			this.id = id;
			this.credentialId = credentialId;
			this.title = title;
			this.body = body;
			this.occurrenceTime = occurrenceTime;
			this.status = status;
		}

		/**
		 * @return a copy of this notification, but with ID {@code newId}, or the current ID if
		 * {@code newId} is 0.
		 */
		BroadcastNotification copy(long newId) {
			// A newId of 0 keeps the current ID, so copy(0) gives an identical copy. Field objects
			// such as credentialId and occurrenceTime are shared with the original, not
			// duplicated.
			return new BroadcastNotification(newId != 0 ? newId : id, credentialId, title, body, occurrenceTime, status);
		}
	}

	/**
	 * A TOTP secret for the recipient of a mobile credential.
	 *
	 * <p>The secret is encrypted when stored in the database.
	 */
	class TotpSecret {
		/**
		 * Both fields are final, so a secret cannot be repointed after construction. The arrays
		 * themselves are still shared and mutable.
		 */
		final byte[] credentialId;
		final byte[] value;

		TotpSecret(byte[] credentialId, byte[] value) {
			this.credentialId = credentialId;
			this.value = value;
		}
	}

	/**
	 * A Salto key received from an G5 partition.
	 *
	 * <p>The encrypted data received from the site is decrypted when retrieved from the database.
	 */
	class SaltoKey {
		byte[] credentialId;
		/**
		 * Together with the credential ID, this identifies the key that deleteSaltoKey removes.
		 */
		UUID saltoServerId;
		String name;
		String value;
		Date issueTime;
		Date expiryTime;
		int sourceSiteFacilityId;

		SaltoKey(byte[] credentialId, UUID saltoServerId, String name, String value, Date issueTime, Date expiryTime, int sourceSiteFacilityId) {
			this.credentialId = credentialId;
			this.saltoServerId = saltoServerId;
			this.name = name;
			this.value = value;
			this.issueTime = issueTime;
			this.expiryTime = expiryTime;
			this.sourceSiteFacilityId = sourceSiteFacilityId;
		}
	}

	/**
	 * An E2E update of type {@code updateType} to the mobile credential with credential ID
	 * {@code credentialId}.
	 */
	class E2eUpdate {
		/**
		 * An id that uniquely identifies this update within the database.
		 */
		long id;
		byte[] credentialId;
		E2eUpdateType updateType;
		byte[] data;

		/**
		 * The ID is assigned by the database. Callers pass the largest ID they have handled as
		 * "since" to getE2eUpdates, and pass IDs to deleteE2eUpdates to remove them.
		 */
		E2eUpdate(long id, byte[] credentialId, E2eUpdateType updateType, byte[] data) {
			this.id = id;
			this.credentialId = credentialId;
			this.updateType = updateType;
			this.data = data;
		}
	}

	/**
	 * A digital id received from an G5 partition.
	 *
	 * <p>The encrypted data received from the site is decrypted when retrieved from the database.
	 */
	class DigitalId {
		byte[] credentialId;
		/**
		 * Together with credentialId, this identifies the row that deleteDigitalId removes.
		 */
		byte[] id;
		String name;
		Date activationTime;
		Date expiryTime;
		String statusValue;
		String statusType;
		int sourceSiteFacilityId;

		DigitalId(byte[] credentialId, byte[] id, String name, Date activationTime, Date expiryTime, String statusValue, String statusType, int sourceSiteFacilityId) {
			this.credentialId = credentialId;
			this.id = id;
			this.name = name;
			this.activationTime = activationTime;
			this.expiryTime = expiryTime;
			this.statusValue = statusValue;
			this.statusType = statusType;
			this.sourceSiteFacilityId = sourceSiteFacilityId;
		}
	}

	/**
	 * An Aperio key received from an G5 partition.
	 *
	 * <p>The encrypted data received from the site is decrypted when retrieved from the database.
	 */
	class AperioKey {
		byte[] credentialId;
		int sourceSiteFacilityId;
		/**
		 * Held in the encrypted form received from the site.
		 */
		byte[] encryptedData;

		AperioKey(byte[] credentialId, int sourceSiteFacilityId, byte[] encryptedData) {
			this.credentialId = credentialId;
			this.sourceSiteFacilityId = sourceSiteFacilityId;
			this.encryptedData = encryptedData;
		}
	}

	/**
	 * An E2E key received from an G5 partition.
	 */
	class SiteE2eKey {
		byte[] credentialId;
		/**
		 * Raw key data as received; no decryption step is described for this type.
		 */
		byte[] data;

		SiteE2eKey(byte[] credentialId, byte[] data) {
			this.credentialId = credentialId;
			this.data = data;
		}
	}
}
