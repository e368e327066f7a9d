package com.mellarel.security.mobileaccess;

import com.mellarel.security.libasn.AsnObject;
import com.mellarel.security.libasn.AsnTag;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Registers itself with the updates service and keeps an in-memory list of Digital IDs that
 * mirrors the database, which is used for matching and notifications.
 */
class DigitalIdService implements ChildUpdateServiceDelegate {

    // The ASN encoding format used by the Cloud.
    private static final String ASN_ENCRYPTED_FORMAT = "digitalIdAsn1-v1/ecies-v1";
    private static final String FRONT_POSTFIX = "_front.jpeg";
    private static final String REAR_POSTFIX = "_rear.jpeg";
    private static final Logger LOG = LoggerFactory.getLogger(DigitalIdService.class);
    // A copy of any Digital IDs that have been deleted so that we can not only notify of the
    // removal but also delete the associated files from storage.
    private final List<DigitalId> mRemovedDigitalIds = new ArrayList<>();
    // A reference to a database opener, which should return the Database instance.
    private final DatabaseOpener mDatabaseOpener;
    // An RxJava subject that broadcasts updates for consumption.
    private final PublishSubject<DigitalIdUpdateEvent> mChangeSubject = PublishSubject.create();
    // An RxJava subject that broadcasts any errors to be consumed.
    private final PublishSubject<DigitalIdError> mErrorSubject = PublishSubject.create();
    // A list of Digital IDs (excluding any updates that are yet to be applied).
    private final List<DigitalId> mDigitalIds;
    private final E2eEncryptionService mE2eEncryptionService;


    DigitalIdService(
            UpdatesService updatesService,
            E2eEncryptionService e2eEncryptionService,
            DatabaseOpener databaseOpener) {
        mE2eEncryptionService = e2eEncryptionService;
        mDatabaseOpener = databaseOpener;
        updatesService.addChildService(this);
        // Loading runs after registration; a load failure is only emitted on mErrorSubject, which
        // has no subscribers yet at construction, so it is effectively only logged.
        mDigitalIds = loadDigitalIds();
    }

    @Override
    public ChildServiceType getServiceType() {
        return ChildServiceType.DIGITAL_ID;
    }

    Observable<DigitalIdUpdateEvent> getDigitalIdUpdates() {
        // The snapshot is taken at subscription time; if the list is empty, subscribers see
        // nothing until the next change.
        if (!mDigitalIds.isEmpty()) {
            // If there are persisted Digital IDs then immediately emit an update event
            // followed by any further updates that will be received whilst subscribed.
            return Observable.merge(
                    Observable.just(
                            new DigitalIdUpdateEvent(mDigitalIds, Collections.emptyList())),
                    mChangeSubject);
        } else {
            return mChangeSubject;
        }
    }

    Observable<DigitalIdError> getDigitalIdUpdateErrors() {
        return mErrorSubject;
    }

    /**
     * Returns the directory storing the front and rear side images of Digital IDs:
     * [...]/com.mellarel.security.mobileaccess/digitalId.v2
     * File names are [encodedCredentialId]_[encodedDigitalId][_front|_rear].jpeg.
     *
     * The ids are encoded in Base64UrlSafe format (not standard Base64 format) since
     * '/' cannot be used in a file name.
     *
     * Also creates the digitalId.v2 directory if it does not exist.
     */
    private File getDigitalIdDir() {
        File dataStorageDir = mDatabaseOpener.configuredPath().getParentFile();
        File mobileAccessDir = new File(dataStorageDir, "com.mellarel.security.mobileaccess");
        File digitalIdDir = new File(mobileAccessDir, "digitalId.v2");
        // mkdirs returns false when the directory already exists, so a false result is not an
        // error here.
        if (digitalIdDir.mkdirs()) {
            LOG.trace("Digital ID Directory created");
        }
        return digitalIdDir;
    }

    /**
     * The previous directory [...]/com.mellarel.security.mobileaccess/digitalId, where files were
     * named [encodedDigitalId][_front|_rear].jpeg.
     */
    private File getPre850DigitalIdDir() {
        File dataStorageDir = mDatabaseOpener.configuredPath().getParentFile();
        File mobileAccessDir = new File(dataStorageDir, "com.mellarel.security.mobileaccess");
        return new File(mobileAccessDir, "digitalId");
    }

    private File resolveFrontSideFile(byte[] credentialId, byte[] digitalId) {
        // Both ids go into the name so that the same Digital ID under two credentials maps to
        // different files, for example "AQ_Ag_front.jpeg" for credential {1} and id {2}.
        String fileNamePrefix = Util.encodeBase64UrlSafe(credentialId) + "_"
                + Util.encodeBase64UrlSafe(digitalId);
        File digitalIdDir = getDigitalIdDir();
        return new File(digitalIdDir, fileNamePrefix + FRONT_POSTFIX);
    }

    private File resolveRearSideFile(byte[] credentialId, byte[] digitalId) {
        String fileNamePrefix = Util.encodeBase64UrlSafe(credentialId) + "_" + Util.encodeBase64UrlSafe(digitalId);
        File digitalIdDir = getDigitalIdDir();
        return new File(digitalIdDir, fileNamePrefix + REAR_POSTFIX);
    }

    /**
     * Persists the updates to the database and also the local digital list.
     *
     * <p>There are two updates types: ADD_OR_UPDATE and DELETE.
     *
     * <p><b>ADD_OR_UPDATE</b>
     * The update is deserialized, its images are written to storage and the Digital ID is added
     * to (or updated in) the database and the local list.
     *
     * <p><b>DELETE</b>
     * Any Digital IDs that are listed for deletion and match the credential are removed.
     *
     * @param credential The relevant Mobile Credential.
     * @param digitalIdUpdate An update containing new or updated Digital IDs or a list of IDs that
     *                    need to be deleted.
     * @return The list of Digital ID updates that were processed.
     */
    @Override
    public Object save(Database db, MobileCredential credential, MobileCredentialUpdate digitalIdUpdate) {
        // Cleared even when there is nothing to process, so onAfterSave never reports removals
        // from an earlier save.
        mRemovedDigitalIds.clear();
        if (digitalIdUpdate.digitalIds.isEmpty()){
            // There are no digital ids to process so just return.
            return Collections.emptyList();
        }

        for (DigitalIdUpdate update : digitalIdUpdate.digitalIds) {
            int existingDigitalIdIndex = -1;
            boolean newFrontSideSaved = false;
            // Search for an existing Digital ID and get the array index of it if found.
            for (int i = 0; i < mDigitalIds.size(); i++) {
                DigitalId digitalId = mDigitalIds.get(i);
                // A match needs both the id bytes and the credential id, because ids are only
                // unique per credential.
                if (Arrays.equals(digitalId.getId(), update.id)
                        && digitalId.getCredentialId().equals(credential.getId())){
                    existingDigitalIdIndex = i;
                    break;
                }
            }

            if (update.updateType == CloudItemUpdateType.ADD_OR_UPDATE) {
                File frontSide = null;
                File rearSide = null;
                try {
                    com.mellarel.security.mobileaccess.DigitalId newOrUpdatedId = deserializeUpdate(
                            update, credential);
                    byte[] credentialId = Util.decodeBase64(credential.getId());
                    byte[] digitalId = newOrUpdatedId.getId();
                    frontSide = resolveFrontSideFile(credentialId, digitalId);
                    // The rollback below deletes files only if the front side was written, so a
                    // rear file written before a failure is kept when the front write failed.
                    newFrontSideSaved = Util.writeToInternalStorage(frontSide,
                            newOrUpdatedId.getFrontSide());
                    if (newOrUpdatedId.getRearSide() != null) {
                        rearSide = resolveRearSideFile(credentialId, digitalId);
                        Util.writeToInternalStorage(rearSide, newOrUpdatedId.getRearSide());
                    }

                    Database.DigitalId digitalIdUpdateDb = new Database.DigitalId(credentialId,
                            digitalId,
                            newOrUpdatedId.getName(), newOrUpdatedId.getActivationTime(),
                            newOrUpdatedId.getExpiryTime(), newOrUpdatedId.getStatusValue(),
                            newOrUpdatedId.getStatusType().toString(),
                            newOrUpdatedId.getSourceSiteFacilityId());
                    // The database write comes after the files, so a failure here triggers the
                    // file cleanup in the catch block.
                    db.addDigitalId(digitalIdUpdateDb);

                    LOG.info("Digital ID update received for credential {} ({})",
                            credential.getId(), newOrUpdatedId.getId());
                    if (existingDigitalIdIndex >= 0) {
                        // The Digital ID already exists so update the array element
                        mDigitalIds.set(existingDigitalIdIndex, newOrUpdatedId);
                    } else {
                        // This is a new Digital ID so just add it to the list
                        mDigitalIds.add(newOrUpdatedId);
                    }
                } catch (Exception | EncryptionError e) {
                    LOG.error("Error trying to add Digital ID to the database", e);
                    if (newFrontSideSaved && existingDigitalIdIndex < 0) {
                        if (!frontSide.delete()) {
                            LOG.error("Failed to delete Digital ID from storage");
                        }
                        if (rearSide != null && !rearSide.delete()) {
                            LOG.error("Failed to delete Digital ID from storage");
                        }
                    }
                    // Errors are handled per update, so one bad update does not stop the rest of
                    // the batch from being processed.
                    onError(credential, new DigitalIdError.AddIdFailed(e));
                }

            } else if (update.updateType == CloudItemUpdateType.DELETE) {
                try {
                    // The database delete runs even when the ID is not in the in-memory list, and
                    // only then are files removed and a removal reported.
                    db.deleteDigitalId(Util.decodeBase64(credential.getId()), update.id);
                    LOG.info("Digital ID deleted from credential {} ({})", credential.getId(), update.id);
                    if (existingDigitalIdIndex >= 0) {
                        com.mellarel.security.mobileaccess.DigitalId deletedDigitalId =
                                mDigitalIds.remove(existingDigitalIdIndex);
                        byte[] credentialId = Util.decodeBase64(credential.getId());
                        byte[] digitalId = deletedDigitalId.getId();
                        File frontSideFile = resolveFrontSideFile(credentialId, digitalId);
                        if (!frontSideFile.delete()) {
                            LOG.error("Front side of Digital ID was not deleted - {}",
                                    frontSideFile.getName());
                        }
                        // The rear file is deleted only if the in-memory ID had a rear side,
                        // because no rear file is written otherwise.
                        if (deletedDigitalId.getRearSide() != null) {
                            File rearSideFile = resolveRearSideFile(credentialId, digitalId);
                            if (!rearSideFile.delete()) {
                                LOG.error("Rear side of Digital ID was not deleted - {}",
                                        rearSideFile.getName());
                            }
                        }
                        mRemovedDigitalIds.add(deletedDigitalId);
                    }
                } catch (Exception | DigitalIdError e){
                    LOG.error("Error trying to delete Digital ID from the database", e);
                    onError(credential, new DigitalIdError.DeleteIdFailed(e));
                }
            }
        }

        // Returns every update in the input, including failed ones; onAfterSave reports only those
        // whose ID is found in the list.
        return digitalIdUpdate.digitalIds;
    }

    @Override
    public void onAfterSave(MobileCredential credential, Object saved) {
        // This cast relies on save always returning the list of DigitalIdUpdate it was given.
        List<DigitalIdUpdate> digitalIdUpdates = (List<DigitalIdUpdate>) saved;
        if (digitalIdUpdates.isEmpty()) {
            // There are no digital ids so just notify and return.
            mChangeSubject.onNext(new DigitalIdUpdateEvent(Collections.emptyList(), Collections.emptyList()));
            return;
        }


        List<com.mellarel.security.mobileaccess.DigitalId> updatedDigitalIds = new ArrayList<>();
        for (DigitalIdUpdate update : digitalIdUpdates) {
            if (update.updateType == CloudItemUpdateType.ADD_OR_UPDATE) {
                // Find the saved Digital ID matching this update.
                for (com.mellarel.security.mobileaccess.DigitalId digitalId : mDigitalIds) {
                    if (Arrays.equals(digitalId.getId(), update.id)
                            && digitalId.getCredentialId().equals(credential.getId())) {
                        updatedDigitalIds.add(digitalId);
                        break;
                    }
                }
            }
        }

        // Notify of the changes
        mChangeSubject.onNext(new DigitalIdUpdateEvent(updatedDigitalIds, mRemovedDigitalIds));
    }


    @Override
    public void onError(MobileCredential credential, Throwable error) {
        // When the credential has been deleted in the cloud, this handler removes its IDs instead
        // of reporting an error.
        if (error instanceof CloudNetworkConnectionError.MobileCredentialNotFound) {
            LOG.info("Mobile credential has been deleted - deleting associated Digital IDs");
            deleteIdsForCredential(credential);
        } else {
            DigitalIdError digitalIdError;
            if (error instanceof DigitalIdError) {
                digitalIdError = (DigitalIdError) error;
            } else {
                // Any other error is wrapped so that subscribers only ever receive DigitalIdError.
                digitalIdError = new DigitalIdError.Unexpected(error);
            }
            mErrorSubject.onNext(digitalIdError);
        }
    }

    @Override
    public void onSharedCredentialsRevoked(Collection<RevokedSharedCredential> revokedSharedCredentials) {
        final List<DigitalId> deletedDigitalIds = new ArrayList<>();
        for (DigitalId digitalId : mDigitalIds){
            for (RevokedSharedCredential revokedSharedCredential : revokedSharedCredentials){
                if (digitalId.getCredentialId().equals(revokedSharedCredential.getCredentialId())
                        && digitalId.getSourceSiteFacilityId() == revokedSharedCredential.getRevokedFacilityId()){
                    deletedDigitalIds.add(digitalId);
                    break;
                }
            }
        }
        if (deletedDigitalIds.isEmpty()) {
            LOG.trace("No Digital IDs to be removed for revoked shared credentials.");
        } else {
            // Only the in-memory list and subscribers are updated here; neither the database rows
            // nor the image files are deleted.
            mDigitalIds.removeAll(deletedDigitalIds);
            mChangeSubject.onNext(new DigitalIdUpdateEvent(Collections.emptyList(), deletedDigitalIds));
        }
    }

    /**
     * Deletes all Digital IDs from the database under the field credentialId
     * @param credential The mobile credential of the associated Digital IDs to be deleted
     */
    void deleteIdsForCredential(MobileCredential credential) {
        List<DigitalId> deletedDigitalIds = new ArrayList<>();
        for (DigitalId digitalId : mDigitalIds) {
            if (digitalId.getCredentialId().equals(credential.getId())) {
                deletedDigitalIds.add(digitalId);
            }
        }
        if (deletedDigitalIds.isEmpty()) {
            LOG.info("No Digital IDs linked to deleted mobile credential for site: {}",
                    credential.getFacilityName());
            // If there are no digital IDs for the credential then we can just return.
            return;
        }
        try (Database database = mDatabaseOpener.openDatabase()) {
            database.deleteDigitalIdsForCredential(Util.decodeBase64(credential.getId()));
        } catch (Exception e) {
            LOG.error("Failed to delete Digital IDs linked to deleted mobile credential for site: {}",
                    credential.getFacilityName());
            onError(credential, new DigitalIdError.DeleteIdFailed(e));
            return;
        }
        // The list is trimmed only after the database delete succeeds, so memory and storage stay
        // consistent; image files are not removed.
        mDigitalIds.removeAll(deletedDigitalIds);
        mChangeSubject.onNext(new DigitalIdUpdateEvent(Collections.emptyList(), deletedDigitalIds));
    }

    /**
     * Retrieves the Digital IDs stored in the database and converts them to
     * {@link DigitalId} objects and returns a list of them.
     *
     * @return A List of DigitalId objects.
     */
    private List<DigitalId> loadDigitalIds() {
        List<DigitalId> digitalIds = new ArrayList<>();
        // Check to see if upgrading from the previous directory layout
        File pre850DigitalIdDir = getPre850DigitalIdDir();
        // The old directory is tested once up front, so it is still in place while every row's
        // files are moved.
        boolean isUpgrade = pre850DigitalIdDir.exists();

        try (Database database = mDatabaseOpener.openDatabase()) {
            for (Database.DigitalId digitalIdDb : database.getDigitalIds()) {
                byte[] frontSide;
                byte[] rearSide;
                try {
                    if (isUpgrade) {
                        // Move the files from the previous directory into the new one.
                        upgradeExistingDigitalIdFiles(digitalIdDb.credentialId, digitalIdDb.id);
                    }
                    File frontSideFile = resolveFrontSideFile(digitalIdDb.credentialId, digitalIdDb.id);
                    File rearSideFile = resolveRearSideFile(digitalIdDb.credentialId, digitalIdDb.id);
                    frontSide = Util.readFromInternalStorage(frontSideFile);
                    // A missing file reads as null, which is fine for the optional rear side but a
                    // load error for the front side.
                    rearSide = Util.readFromInternalStorage(rearSideFile);
                } catch (IOException e) {
                    // Any single unreadable ID aborts the whole load, and the catch below returns
                    // an empty list.
                    throw new DigitalIdError.FileLoadError(e);
                }
                if (frontSide == null) {
                    throw new DigitalIdError.FileLoadError(
                            "Failed to load Digital ID from internal storage"
                    );
                }
                // rearSide is allowed to be null.
                digitalIds.add(new DigitalId(
                        Util.encodeBase64(digitalIdDb.credentialId),
                        digitalIdDb.id,
                        digitalIdDb.name,
                        digitalIdDb.activationTime,
                        digitalIdDb.expiryTime,
                        digitalIdDb.statusValue,
                        digitalIdDb.statusType,
                        frontSide,
                        rearSide,
                        digitalIdDb.sourceSiteFacilityId
                ));
            }
            // delete only succeeds on an empty directory, so leftover files keep the old
            // directory, and the upgrade runs again on the next load.
            if (isUpgrade && pre850DigitalIdDir.delete()) {
                LOG.info("upgrading digitalId files was successful");
            }
        } catch (Exception | DigitalIdError error) {
            LOG.error("Loading Digital IDs from the database failed", error);
            mErrorSubject.onNext(new DigitalIdError.DatabaseLoadError(error));

            return new ArrayList<>();
        }

        return digitalIds;
    }

    /**
     * Decrypts an update and attempts to deserialize it to an ASN Object
     * and returns a new DigitalID if successful.
     *
     * @param update  The Digital ID update containing the the encoding and encryption
     *                information.
     * @param credential The Mobile Credential to which the Digital ID update is related to.
     * @return A new com.mellarel.security.mobileaccess.DigitalId object.
     * @throws DigitalIdError If the update cannot be deserialized into a Digital ID object
     */

    private com.mellarel.security.mobileaccess.DigitalId deserializeUpdate(
            DigitalIdUpdate update, MobileCredential credential)
            throws DigitalIdError, Exception, EncryptionError {

        // Decode the Base64 encrypted payload.
        byte[] digitalIdAsnObject = update.data != null ? Util.decodeBase64(update.data) : null;
        if (digitalIdAsnObject == null) {
            throw new DigitalIdError.DeserializationError("Digital ID update missing data");
        }
        // The format is checked after the data is decoded but before decryption, so an unsupported
        // payload is never decrypted.
        if (update.format == null || !update.format.equals(ASN_ENCRYPTED_FORMAT)) {
            throw new DigitalIdError.DeserializationError("Unsupported Digital ID update format");
        }
        byte[] decrypted;
        decrypted = mE2eEncryptionService.decrypt(digitalIdAsnObject);
        // Parse the decrypted data as an ASN object that contains a DigitalId object.
        AsnObject asn = AsnObject.derDecode(decrypted);
        if (asn == null) {
            throw new DigitalIdError.DeserializationError("Failed to decode Digital ID ASN Object");
        }
        // The fields of the Digital ID; the required ones are checked once all children are read.
        String schemaId = null;
        String tokenType = null;
        Date activationTime = null;
        Date expiryTime = null;
        String statusValue = null;
        String statusType = null;
        byte[] frontSide = null;
        byte[] rearSide = null;

        if (!asn.getTag().equals(AsnTag.Simple.SEQUENCE)){
            throw new DigitalIdError.DeserializationError("Digital ID ASN was not a Sequence");
        }
        List<AsnObject> children = asn.getChildren() != null ? asn.getChildren() :
                Collections.emptyList();
        for (AsnObject child : children) {
            if (child.getTag().equals(AsnTag.Simple.OBJECT_IDENTIFIER)) {
                // A missing value is treated as an empty byte array, so the decoder always
                // receives a non-null input.
                byte[] value = child.getValue() != null ? child.getValue() : new byte[] {};
                schemaId = AsnObject.decodeObjectIdentifier(value);
                continue;
            }

            if (child.getTag().equals(AsnTag.Simple.SEQUENCE)) {
                List<AsnObject> innerChildren = child.getChildren() != null ? child.getChildren()
                    : Collections.emptyList();
                byte[] data = null;
                String oid = null;
                for (AsnObject innerChild : innerChildren) {
                    if (innerChild.getTag().equals(AsnTag.Simple.OBJECT_IDENTIFIER)) {
                        byte[] value = innerChild.getValue() != null ? innerChild.getValue()
                                : new byte[] {};
                        oid = AsnObject.decodeObjectIdentifier(value);
                    } else {
                        // Within an inner sequence, the last value that is not an OID wins as the
                        // field data.
                        data = innerChild.getValue();
                    }
                }
                if (oid == null) {
                    throw new DigitalIdError.DeserializationError(
                            "ASN Object is corrupt during deserialization" );
                }
                // Unknown OIDs are ignored, which lets newer fields be added without breaking
                // parsing.
                switch(oid) {
                    case "1.2.999.6.7.2": {
                        tokenType = Util.optStringUtf8(data);
                        break;
                    }
                    case "1.2.999.6.7.3": {
                      activationTime = data != null ? AsnObject.decodeGeneralizedTime(data) : null;
                      break;
                    }
                    case "1.2.999.6.7.4": {
                        expiryTime = data != null ? AsnObject.decodeGeneralizedTime(data) : null;
                        break;
                    }
                    case "1.2.999.6.7.5.1": {
                        statusValue = Util.optStringUtf8(data);
                      break;
                    }
                    case "1.2.999.6.7.5.2": {
                        statusType = Util.optStringUtf8(data);
                        break;
                    }
                    case "1.2.999.6.7.6": {
                        frontSide = data;
                        break;
                    }
                    case "1.2.999.6.7.7": {
                        rearSide = data;
                        break;
                    }
                }
            }
        }
        // Activation time, expiry time and the rear side are optional; the other fields must be
        // present.
        if (schemaId == null || tokenType == null || statusValue == null || statusType == null || frontSide == null) {
            // If any part of these fields are null then we can't continue.
            throw new DigitalIdError.DeserializationError(
                    "Failed to deserialize Digital ID ASN Object correctly");
        }
        return new com.mellarel.security.mobileaccess.DigitalId(
                credential.getId(),
                update.id,
                tokenType,
                activationTime,
                expiryTime,
                statusValue,
                statusType,
                frontSide,
                rearSide,
                update.sourceSiteFacilityId
        );
    }

    /**
     * Checks if the files exist for the given Digital ID in the previous directory and moves them
     * to the version 2 digitalId directory.
     * This is only needed for existing digital ids stored by an older version of the SDK.
     * @param credentialId the credential id of a mobile credential
     * @param digitalId the digital id of the credential
     */
    private void upgradeExistingDigitalIdFiles(final byte[] credentialId, final byte[] digitalId) {
        // Old files were named only by the digital id, and the new name adds the credential id as
        // a prefix.
        String encodedDigitalId = Util.encodeBase64UrlSafe(digitalId);
        String newFileNamePrefix = Util.encodeBase64UrlSafe(credentialId) + "_" + encodedDigitalId;

        File legacyRootDir = getPre850DigitalIdDir(); // [...]/com.mellarel.security.mobileaccess/digitalId/
        File updateApiRootDir = getDigitalIdDir(); // [...]/com.mellarel.security.mobileaccess/digitalId.v2/

        // Rename the existing front and rear View files if they exist.
        File existingFrontSideFile = new File(legacyRootDir, encodedDigitalId + FRONT_POSTFIX);
        if (existingFrontSideFile.exists()) {
            File newFront = new File(updateApiRootDir, newFileNamePrefix + FRONT_POSTFIX);
            // A failed rename is only logged, and the later read of the new path then finds no
            // front side.
            if (!existingFrontSideFile.renameTo(newFront)) {
                LOG.warn("Cannot rename pre850FrontSideFile to file name {}", newFront.getAbsolutePath());
            }
        }
        File existingRearSideFile = new File(legacyRootDir, encodedDigitalId + REAR_POSTFIX);
        if (existingRearSideFile.exists()) {
            File newRear = new File(updateApiRootDir, newFileNamePrefix + REAR_POSTFIX);
            if (!existingRearSideFile.renameTo(newRear)) {
                LOG.warn("Cannot rename pre850RearSideFile to file name {}", newRear.getAbsolutePath() );
            }
        }
    }
}
