package com.mellarel.security.mobileaccess;

import android.app.Application;

import com.mellarel.security.fidoauthenticators.FidoAuthenticatorsHelpers;

import java.io.File;
import java.security.Security;
import java.util.EnumSet;
import java.util.Map;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * This class is responsible for initiating the MobileAccess SDK and providing an instance of {@link MobileAccess}
 *
 */
public class MobileAccessProvider {
    /**
     * Public so that callers can size TOTP validation windows to match the SDK, which uses 30
     * seconds.
     */
    @SuppressWarnings("WeakerAccess")
    public static final Long TOTP_ALLOWABLE_TIME_WINDOW_SECONDS = 30L;
    /**
     * The single process-wide instance. It is null until configure succeeds, and both configure
     * and getInstance read it under the class lock.
     */
    private static MobileAccess sMobileAccess;

    /**
     * Initialise and retrieve an instance of {@link MobileAccess}
     *
     * @param application Provides a context containing components whose life-span is tied to the
     *                    Application object
     * @param dbPath      Optional database path for this instance of MobileAccess
     * @return A new instance of MobileAccess
     * @see #configure(Application, String, NotificationsConfiguration, EnumSet, CloudTlsValidationMode, Map)
     */
    public static MobileAccess configure(Application application, String dbPath, String hostDomain, String fcmSenderId) {
        // Authenticators are set up before the full configure runs, so they are in place when
        // DefaultMobileAccess is built. Only this overload does this step.
        FidoAuthenticatorsHelpers.setupAuthenticators();
        // This overload enables no optional SdkFeatures, so features such as Bluetooth access stay
        // off. It also requires any valid TLS certificate and passes no options.
        return configure(application, dbPath, new NotificationsConfiguration(hostDomain, null, fcmSenderId, null), EnumSet.noneOf(SdkFeature.class), CloudTlsValidationMode.ANY_VALID_CERTIFICATE_REQUIRED, null);
    }

    /**
     * Initialise and retrieve an instance of {@link MobileAccess}.
     * There can only be ONE instance of MobileAccess at a given time.
     * Attempting to configure a second instance with throw an error.
     *
     * @param application            Provides a context containing components whose life-span is tied to the
     *                               Application object
     * @param dbPath                 Optional database path for this instance of MobileAccess
     * @param notificationsConfiguration Notifications configuration, see {@link NotificationsConfiguration} for
     *                               more information.
     * @param sdkFeatureSet          Set of optional {@link SdkFeature}s to be enabled/disabled.
     *                               To learn about the list of features and their default settings,
     *                               see {@link SdkFeature}
     * @param tlsValidationMode mode for validating TLS certificates when sending MC network requests to the cloud.
     * @param options maybe null - see {@link GooseProperties}
     * @return A new instance of MobileAccess
     */
    public synchronized static MobileAccess configure(Application application, String dbPath,
                                                      NotificationsConfiguration notificationsConfiguration,
                                                      EnumSet<SdkFeature> sdkFeatureSet,
                                                      CloudTlsValidationMode tlsValidationMode,
                                                      Map<String, Object> options) {
        // Only one instance may exist. A second call fails instead of replacing the live instance
        // and its listeners.
        if (sMobileAccess != null) {
            throw new FatalError("Cannot call configure twice");
        }

        // When no path is given, the database goes in the no-backup files directory, so it is kept
        // out of device backups.
        if (dbPath == null) {
            dbPath = new File(application.getNoBackupFilesDir(), "com.mellarel.security.mobileaccess.db").getPath();
        }

        // Any existing provider registered as "BC" is removed before the BouncyCastleProvider is
        // added. Without the removal, the add would be skipped while a "BC" provider is already
        // registered.
        Security.removeProvider("BC");
        Security.addProvider(new BouncyCastleProvider());

        // sMobileAccess is assigned only after the constructor returns. If construction throws, it
        // stays null and configure can be called again.
        sMobileAccess = new DefaultMobileAccess(application, dbPath,
            tlsValidationMode, sdkFeatureSet, notificationsConfiguration, options);
        return sMobileAccess;
    }

    /**
     * Retrieve the {@link MobileAccess} instance
     *
     * @return An instance of {@link MobileAccess}
     */
    public synchronized static MobileAccess getInstance() {
        // Read into a local so the null check and the return use the same value.
        MobileAccess instance = sMobileAccess;

        if (instance == null) {
            throw new FatalError("Call configure before calling getInstance");
        }

        return instance;
    }
}
