/*
 * Static helpers that read and update the shared Session state, so callers need no injected
 * objects. setDataFromAppInfo copies server configuration into Session. That includes the
 * comma-separated disabled-feature, home-feature, dev, QA and beta access lists, which
 * isFeatureActive, isHomeFeatureActive and the access checks parse again on every call. Other
 * methods manage the access-token expiry, per-game high scores, per-feature first-visit flags and
 * the banner notification built from a push message or background extras. clearAccessToken and
 * clearSession put these fields back to empty or default values, using the same defaults that
 * setDataFromAppInfo falls back on.
 */
package com.ixvivik.insidetesla.helper;

import android.net.ParseException;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.AppCodeType;
import com.ixvivik.insidetesla.enums.EmployeeType;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.PushInfoType;
import com.ixvivik.insidetesla.model.configuration.AppInformation;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.secretLevel.HighScore;
import com.ixvivik.insidetesla.model.ui.PushInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/*
 * This class to be used for functions that require SessionComponents but have preference to want to be kept out of SessionComponents
 *  and doesn't need to access to DI
 */
public class SessionHelper {
    /**
     * Returns true only when a stored expiry parses and the current time is not after it, so the
     * exact expiry instant still counts as valid.
     */
    public static boolean isAccessTokenValid() {
        try {
            if (!StringHelper.hasValue(Session.getAccessTokenExpirationTime())) {
                return false;
            }

            // The stored text must match this pattern, with milliseconds and a numeric zone
            // offset; any other form throws and lands in the catch below.
            DateTime accessTokenExpirationTime = DateTime.parse(
                    Session.getAccessTokenExpirationTime(),
                    DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            );

            return !DateTime.now().isAfter(accessTokenExpirationTime);

        } catch (Exception e) {
            ConfigHelper.logException(e, "SessionHelper:isAccessTokenValid", "Access Expiration date parsing failure");
            // Clearing the unparseable expiry makes later calls stop at the hasValue check and
            // return false without logging again.
            Session.setAccessTokenExpirationTime(null);
        }

        return false;
    }

    /**
     * A feature counts as active unless it appears in the disabled list; users with dev access,
     * features with a blank value and a missing list all short-circuit to true.
     */
    public static boolean isFeatureActive(FeatureType featureType) {
        if (isDevAccessible()) return true;
        if (!StringHelper.hasValue(featureType.getValue())) return true;
        if (!StringHelper.hasValue(Session.getDisabledFeatureString())) return true;

        // Entries are compared ignoring case but are not trimmed, so with a disabled list of "a,
        // b" the entry " b" does not match a feature whose value is "b".
        String[] disabledFeatureStringArr = Session.getDisabledFeatureString().split(",");

        for (String x : disabledFeatureStringArr) {
            if (StringHelper.isFeatureEqual(x, featureType)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isHomeFeatureActive(FeatureType featureType) {
        // A home feature must be both active and listed in the comma-separated home list; a
        // disabled feature stays hidden even when listed.
        if (!isFeatureActive(featureType)) return false;
        String[] homeFeatureStringArr = Session.getHomeFeatureList().split(",");

        for (String x : homeFeatureStringArr) {
            if (StringHelper.isFeatureEqual(x, featureType)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isDevAccessible() {
        return isEmployeeIdInList(Session.getDevAccessList());
    }

    /**
     * Access is layered: dev access implies QA access, and QA access implies beta access, whatever
     * the later lists hold.
     */
    public static boolean isQaAccessible() {
        return isDevAccessible() || isEmployeeIdInList(Session.getQaAccessList());
    }

    public static boolean isBetaAccessible() {
        // Without QA access, beta access needs both the BETA feature enabled and the employee id
        // in the beta list.
        return isQaAccessible()
                || ( isFeatureActive(FeatureType.BETA)
                    && isEmployeeIdInList(Session.getBetaAccessList()) );
    }

    /**
     * Matches the signed-in employee id, ignoring case, against each comma-separated entry; gives
     * false when no employee or id is stored.
     */
    private static boolean isEmployeeIdInList(String list) {
        if (Session.getEmployeeDetail() != null && Session.getEmployeeDetail().employeeId != null) {
            String[] arr = list.split(",");
            for (String str : arr) {
                if (str.equalsIgnoreCase(Session.getEmployeeDetail().employeeId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasPermission(String permission) {
        // Demo mode grants every permission; otherwise the permission must be an exact entry of
        // the employee's permission list.
        if (Session.getDemoMode()) return true;
        if (permission == null || Session.getEmployeeDetail() == null || Session.getEmployeeDetail().permissionList == null)
            return false;

        return Session.getEmployeeDetail().permissionList.contains(permission);
    }

    public static String getEmployeeType(int employeeTypeId) {
        // Maps the employee type to a display label; any type without a case here yields an empty
        // string.
        switch (EmployeeType.valueOf(employeeTypeId)) {
            case REGULAR:
                return "Employee";
            case FIXED_TERM:
                return "Fixed Term";
            case INTERN:
                return "Intern";
            case APPRENTICE:
                return "Apprentice";
            case EXPAT:
                return "Expat";
            case CONTINGENT_WORKER:
                return "Contractor";
            case OTHER:
                return "Other";
            case SEASONAL:
                return "Seasonal";
            default:
                return "";
        }
    }

    // game helper functions
    public static void setHighScore(HighScore newHighScore, boolean highIsBetter)
    {
        // get existing list of scores
        List<HighScore> highScoreList = Session.getHighScoreList();

        // check for existing scores and list
        if ((highScoreList == null || highScoreList.isEmpty()))
        {
            // list is empty, create a new list and save the score
            highScoreList = new ArrayList<>();
            highScoreList.add(newHighScore);
            Session.setHighScoreList(highScoreList);
            return;
        }

        // loop through list to find correct game
        for (int i=0; i < Session.getHighScoreList().size(); i++)
        {
            // Games are matched by name ignoring case, so each game keeps at most one entry as
            // long as every write goes through this method.
            if (highScoreList.get(i).gameName.equalsIgnoreCase(newHighScore.gameName))
            {
                // Ties keep the stored score. Example with a stored 50: a new 70 replaces it when
                // highIsBetter is true and is ignored when false, while a new 30 does the
                // opposite.
                if (highIsBetter){
                    // if higher score is better, see if new score is higher
                    if (newHighScore.score > highScoreList.get(i).score)
                    {
                        // new score is higher!, replace the high score in the list
                        highScoreList.set(i, newHighScore );
                        Session.setHighScoreList(highScoreList);
                    }
                }
                else{
                    // lower score is better, see if new score is lower
                    if (newHighScore.score < highScoreList.get(i).score)
                    {
                        // new score is lower!, replace the high score in the list
                        highScoreList.set(i, newHighScore );
                        Session.setHighScoreList(highScoreList);
                    }
                }
                // Returning here skips the append below whether or not the score was replaced.
                return;
            }
        }

        // if we got here, the game wasn't found in the list yet, add new game
        highScoreList.add(newHighScore);
        Session.setHighScoreList(highScoreList);
    }

    /**
     * Returns the first entry whose game name matches ignoring case, or null when the list is
     * missing or holds no such game.
     */
    public static HighScore getHighScore(String game_name){
        // get existing list of high scores
        List<HighScore> highScoreList = Session.getHighScoreList();

        // check for existing scores and list
        if ((highScoreList == null || highScoreList.isEmpty()))
        {
            // list is empty, nothing to find
            return null;
        }

        // loop through list to find correct game
        for (int i=0; i < Session.getHighScoreList().size(); i++)
        {
            if (highScoreList.get(i).gameName.equalsIgnoreCase(game_name))
            {
                return highScoreList.get(i);
            }
        }

        // if we got here, the game wasn't found in the list
        return null;
    }

    /**
     * Flags are keyed by the feature's value string, so feature types sharing a value share one
     * flag; the map is created when absent and written back to Session.
     */
    public static void setFirstVisit(FeatureType featureType, boolean val){
        Map<String, Boolean> myMap;

        if (Session.getFirstVisitMap() == null){
            myMap = new HashMap<>();
        } else{
            myMap = Session.getFirstVisitMap();
        }

        myMap.put(featureType.getValue(), val);
        Session.setFirstVisitMap(myMap);
    }

    public static boolean getFirstVisit(FeatureType featureType){
        // Default return should be true
        if (featureType == null){
            // A null feature gives false.
            return false;
        }

        // With no map yet, an empty one is stored and the visit counts as first; a feature with no
        // stored flag also counts as first.
        if (Session.getFirstVisitMap() == null) {
            Map<String, Boolean> myMap = new HashMap<>();
            Session.setFirstVisitMap(myMap);
            return true;
        }

        Boolean res = Session.getFirstVisitMap().get(featureType.getValue());

        if (res == null){
            return true;
        }

        return res;
    }

    // for developer mode
    private static ArrayList<String> devEnvironmentsList() {
        // The order is the default environment label from resources, then "stg", then "uat".
        ArrayList<String> devEnvironmentsList = new ArrayList<>();

        devEnvironmentsList.add(StringHelper.getString(R.string.text_dev_mode_default));
        devEnvironmentsList.add("stg");
        devEnvironmentsList.add("uat");

        return devEnvironmentsList;
    }

    public static void setEnvironmentsData() {
        // Runs only while the DEVELOPER_MODE feature is active, which users with dev access always
        // pass.
        if (!isFeatureActive(FeatureType.DEVELOPER_MODE)) return;

        HashMap<String, String> environmentVariables = new HashMap<>();
        environmentVariables.put("SSOURL", getVariableOverride(null, null, true));
        environmentVariables.put("SSOClientID", "YOUR_SSO_CLIENT_ID");
        environmentVariables.put("LearningCoursesBaseURL", getVariableOverride(null,null, true));
        environmentVariables.put("HROSAPIBaseURL", getVariableOverride(null, null,true));
        environmentVariables.put("SSOCallback", getVariableOverride(null, null,true));
        environmentVariables.put("SSOCallbackDomain", getVariableOverride(null, null,true));
    }

    public static void setDataFromAppInfo(AppInformation appInformation) {
        // The Android-specific version wins; the generic appVersion is used only when it is null.
        String androidAppVersion = appInformation.androidAppVersion != null ? appInformation.androidAppVersion : appInformation.appVersion;
        Session.setAppVersionFromApi(androidAppVersion);
        Session.setDisabledFeatureString(appInformation.disabledFeatureString);
        Session.setHomeFeatureList(appInformation.homeFeatureList);
        Session.setBlockAccessVersion(appInformation.blockAccessVersion);

        Session.setDevAccessList(appInformation.devAccessList);
        Session.setQaAccessList(appInformation.qaAccessList);
        Session.setBetaAccessList(appInformation.betaAccessList);

        try {
            // Missing flags default to "false" and the RSSI defaults to "-47".
            // Boolean.parseBoolean yields true only for "true" in any case, so "yes" or "1"
            // becomes false.
            Session.setAllowUpdateSkip(Boolean.parseBoolean(appInformation.allowUpdateSkip == null ? "false" : appInformation.allowUpdateSkip));
            Session.setIsDebug(Boolean.parseBoolean(appInformation.isDebug == null ? "false" : appInformation.isDebug));
            Session.setAndroidRssi(Integer.parseInt(appInformation.androidRssi == null ? "-47" : appInformation.androidRssi));
            Session.setBlockAccess(Boolean.parseBoolean(appInformation.blockAccess == null ? "false" : appInformation.blockAccess));
        } catch (ParseException error) {
            // These fallback values are the same defaults that clearSession sets.
            Session.setAllowUpdateSkip(false);
            Session.setIsDebug(false);
            Session.setAndroidRssi(-47);
            Session.setBlockAccess(false);
        }
    }

    // get the remote message and set it for the banner notification to be displayed
    public static void setBannerNotificationFromMessage(RemoteMessage remoteMessage) {
        // A banner needs both a data payload and a notification block; if either is missing, the
        // stored banner is cleared.
        if (remoteMessage.getData().isEmpty() || remoteMessage.getNotification() == null) {
            Session.setBannerNotification(null);
            return;
        }

        PushInfo pushInfo = new PushInfo();
        pushInfo.title = remoteMessage.getNotification().getTitle();
        pushInfo.body = remoteMessage.getNotification().getBody();
        pushInfo.url = remoteMessage.getData().get("url");
        pushInfo.sound = remoteMessage.getData().get("sound");
        // expirationTime and persist stay null when their keys are absent; otherwise they are
        // parsed, and persist is lower-cased first, so "TRUE" gives true.
        pushInfo.expirationTime = remoteMessage.getData().get("expirationTime") == null ? null : Long.parseLong(Objects.requireNonNull(remoteMessage.getData().get("expirationTime")));
        pushInfo.contentType = remoteMessage.getData().get("contentType");
        pushInfo.contentId = remoteMessage.getData().get("contentId");
        pushInfo.rawContent = remoteMessage.getData().get("rawContent");
        pushInfo.type = PushInfoType.fromString(remoteMessage.getData().get("type"));
        pushInfo.persist = remoteMessage.getData().get("persist") == null ? null : Boolean.parseBoolean(Objects.requireNonNull(remoteMessage.getData().get("persist")).toLowerCase());
        pushInfo.icon = remoteMessage.getData().get("icon");
        pushInfo.image = remoteMessage.getData().get("image");

        Session.setBannerNotification(pushInfo);
    }

    // get the background extras bundle and set it for the banner notification to be displayed
    public static boolean setBannerNotificationFromBackgroundPush(Bundle extras) {
        // Null extras clear the banner and return false; any other bundle stores a new PushInfo
        // and returns true, even if none of its keys are recognised.
        if (extras == null) {
            Session.setBannerNotification(null);
            return false;
        }

        PushInfo pushInfo = new PushInfo();

        // Unknown keys are skipped. Only expirationTime, type and persist guard against a
        // non-string value, which leaves that field unset.
        for (String key : extras.keySet()) {
            switch (key) {
                case "url":
                    pushInfo.url = (String) extras.get(key);
                    break;
                case "sound":
                    pushInfo.sound = (String) extras.get(key);
                    break;
                case "expirationTime":
                    try {
                        pushInfo.expirationTime = Long.parseLong((String) extras.get(key));
                    } catch (ClassCastException exception) {
                        // value is not a string, skip it
                    }
                    break;
                case "contentType":
                    pushInfo.contentType = (String) extras.get(key);
                    break;
                case "contentId":
                    pushInfo.contentId = (String) extras.get(key);
                    break;
                case "rawContent":
                    pushInfo.rawContent = (String) extras.get(key);
                    break;
                case "type":
                    try {
                        pushInfo.type = PushInfoType.fromString((String) extras.get(key));
                    } catch (ClassCastException exception) {
                        // value is not a string, skip it
                    }
                    break;
                case "persist":
                    try {
                        pushInfo.persist = Boolean.parseBoolean((String) extras.get(key));
                    } catch (ClassCastException exception) {
                        // value is not a string, skip it
                    }
                    break;
                case "title":
                    pushInfo.title = (String) extras.get(key);
                    break;
                case "body":
                    pushInfo.body = (String) extras.get(key);
                    break;
                case "icon":
                    pushInfo.icon = (String) extras.get(key);
                    break;
                case "image":
                    pushInfo.image = (String) extras.get(key);
                    break;
            }
        }

        Session.setBannerNotification(pushInfo);
        return true;
    }

    public static boolean isProd() {
        // The app code is fixed text, upper-cased before the enum lookup; it counts as production
        // for either PRD or PRDAS.
        AppCodeType appCodeType = AppCodeType.valueOf("prdas".toUpperCase(Locale.getDefault()));
        return appCodeType == AppCodeType.PRD || appCodeType == AppCodeType.PRDAS;
    }

    // cleanup functions
    public static void clearAccessToken() {
        // Token and expiry are cleared together, so isAccessTokenValid returns false afterwards.
        Session.setAccessToken(null);
        Session.setAccessTokenExpirationTime(null);
    }

    /**
     * Resets the session to its signed-out state. The RSSI of -47 and the false flags match the
     * defaults in setDataFromAppInfo, the fingerprint setting goes to -1 and notifications go back
     * to enabled.
     */
    public static void clearSession() {
        Session.setAppVersionFromApi(null);
        Session.setDisabledFeatureString(null);
        Session.setHomeFeatureList(null);
        Session.setAllowUpdateSkip(false);
        Session.setIsDebug(false);
        Session.setAndroidRssi(-47);
        Session.setBlockAccess(false);
        Session.setBlockAccessVersion(null);

        clearAccessToken();

        Session.setUsername(null);
        Session.setEmployeeDetail(null);
        Session.setSelectedLocation(null);
        Session.setSelectedLocationAddress(null);
        Session.setSelectedLocationCode(null);
        Session.setIsFingerprintEnabled(-1);
        Session.setBadgeAccess(false);
        Session.setHolidayCountryList(null);
        Session.setIsNotificationsEnabled(true);
        Session.setEncodedGallagherBadgePhoto(null);
        Session.setCustomTheme(0);
        Session.setDemoMode(false);
        Session.setDevAccessList(null);
        Session.setQaAccessList(null);
        Session.setBetaAccessList(null);
        Session.setDevMode(false);
        // Clearing the first-visit map makes getFirstVisit report a first visit for every feature
        // again; the high score list is not touched here.
        Session.setFirstVisitMap(null);
        Session.setJumboVision(0);
        Session.setMobileApplicationList(null);
        Session.setSelectedApplication(null);
        Session.setAppSwiperEnabled(false);
        Session.setAutoBiometricsEnabled(false);
        Session.setBannerNotification(null);
    }

    public static String getVariableOverride(String variable, String envOverride, boolean suffixFormat) {
        return "";
    }
}
