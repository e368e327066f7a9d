/*
 * Persists app settings and cached server data in the default SharedPreferences of the context
 * returned by App.getAppContext(), through static set/get pairs that each share one key string.
 * Every call fetches the preferences afresh and writes with apply(), so the next getter sees the
 * new value at once while the disk write finishes in the background. Plain values are stored as
 * strings, booleans or ints. Objects, lists and maps are turned into JSON with Gson and parsed
 * back with the same type when read. On an unset key each getter returns a fixed default; for the
 * JSON-backed getters that default is "" or null, which makes Gson return null.
 */
package com.ixvivik.insidetesla.model.configuration;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.model.employee.EmployeeDetail;
import com.ixvivik.insidetesla.model.organization.Country;
import com.ixvivik.insidetesla.model.organization.LocationsAndRegions;
import com.ixvivik.insidetesla.model.secretLevel.HighScore;
import com.ixvivik.insidetesla.model.ui.PushInfo;

import java.util.List;
import java.util.Map;

public class Session {

    /**
     * The setter and getter share the key "appVersionFromApi"; renaming it on one side only would
     * leave the getter returning "" every time.
     */
    public static void setAppVersionFromApi(String version) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("appVersionFromApi", version).apply();
    }

    public static String getAppVersionFromApi() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("appVersionFromApi", "");
    }

    /**
     * The string is stored as received, with no splitting or checking, and the getter returns ""
     * until the first set.
     */
    public static void setDisabledFeatureString(String disabledFeatureString) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("disabledFeatureString", disabledFeatureString).apply();
    }

    /**
     * An empty string means either that nothing was stored or that an empty string was stored; the
     * two cases cannot be told apart here.
     */
    public static String getDisabledFeatureString() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("disabledFeatureString", "");
    }

    public static void setHomeFeatureList(String homeFeatureList) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("homeFeatureList", homeFeatureList).apply();
    }

    public static String getHomeFeatureList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("homeFeatureList", "");
    }

    /**
     * The boxed Boolean is unboxed for putBoolean, so a null argument throws NullPointerException;
     * setIsDebug, setBlockAccess and setBadgeAccess behave the same way.
     */
    public static void setAllowUpdateSkip(Boolean allowUpdateSkip) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putBoolean("allowUpdateSkip", allowUpdateSkip).apply();
    }

    /**
     * Returns false until a value is stored, so skipping stays off by default.
     */
    public static Boolean getAllowUpdateSkip() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getBoolean("allowUpdateSkip", false);
    }

    public static void setIsDebug(Boolean isDebug) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putBoolean("isDebug", isDebug).apply();
    }

    /**
     * Reads the same "isDebug" key that setIsDebug writes and returns false when it is unset.
     */
    public static Boolean isDebug() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getBoolean("isDebug", false);
    }

    /**
     * Stored as an int, unlike the String field with the same JSON name in AppInformation, so the
     * caller converts the value before calling.
     */
    public static void setAndroidRssi(int rssi) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putInt("androidRssi", rssi).apply();
    }

    /**
     * Returns -47 when nothing has been stored yet.
     */
    public static int getAndroidRssi() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getInt("androidRssi", -47);
    }

    public static void setBlockAccess(Boolean blockAccess) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putBoolean("blockAccess", blockAccess).apply();
    }

    /**
     * The flag and blockAccessVersion are separate keys; nothing here ties one to the other, so a
     * caller that needs both must set both.
     */
    public static Boolean getBlockAccess() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getBoolean("blockAccess", false);
    }

    public static void setBlockAccessVersion(String blockAccessVersion) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("blockAccessVersion", blockAccessVersion).apply();
    }

    public static String getBlockAccessVersion() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("blockAccessVersion", "");
    }

    public static void setDevAccessList(String devAccessList) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("devAccessList", devAccessList).apply();
    }

    public static String getDevAccessList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("devAccessList", "");
    }

    public static void setQaAccessList(String qaAccessList) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("qaAccessList", qaAccessList).apply();
    }

    public static String getQaAccessList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("qaAccessList", "");
    }

    public static void setBetaAccessList(String betaAccessList) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("betaAccessList", betaAccessList).apply();
    }

    public static String getBetaAccessList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("betaAccessList", "");
    }

    /**
     * Stored as plain text under "username", and the getter returns "" when unset.
     */
    public static void setUsername(String username) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("username", username).apply();
    }

    public static String getUsername() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("username", "");
    }

    /**
     * The token and its expiration are stored under two separate keys with separate apply calls,
     * so set them back to back if a reader needs them to match.
     */
    public static void setAccessToken(String accessToken) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("accessToken", accessToken).apply();
    }

    public static String getAccessToken() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("accessToken", "");
    }

    /**
     * The key is "expirationTime", which does not match the method name; the value stays text and
     * is not parsed here.
     */
    public static void setAccessTokenExpirationTime(String expirationTime) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("expirationTime", expirationTime).apply();
    }

    public static String getAccessTokenExpirationTime() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("expirationTime", "");
    }

    /**
     * Serializes the whole EmployeeDetail with a new Gson instance; passing null stores the JSON
     * text "null", which reads back as null.
     */
    public static void setEmployeeDetail(EmployeeDetail data) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(data);
        editor.putString("employeeDetail", json);
        editor.apply();
    }

    /**
     * An unset key gives "", and Gson returns null for empty input, so callers must handle a null
     * EmployeeDetail.
     */
    public static EmployeeDetail getEmployeeDetail() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        Gson gson = new Gson();
        String json = prefs.getString("employeeDetail", "");
        return gson.fromJson(json, EmployeeDetail.class);
    }

    /**
     * The location name, address and code are three independent keys, and nothing here keeps them
     * in step, so set all three together.
     */
    public static void setSelectedLocation(String location) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("selectedLocation", location).apply();
    }

    public static String getSelectedLocation() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("selectedLocation", "");
    }

    public static void setSelectedLocationAddress(String locationAddress) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("selectedLocationAddress", locationAddress).apply();
    }

    public static String getSelectedLocationAddress() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("selectedLocationAddress", "");
    }

    public static void setSelectedLocationCode(String locationCode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("selectedLocationCode", locationCode).apply();
    }

    public static String getSelectedLocationCode() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("selectedLocationCode", "");
    }

    /**
     * Stored under "enabledCompareValue" as an int; the getter returns -1 when the key has never
     * been set.
     */
    public static void setIsFingerprintEnabled(int isEnabled) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putInt("enabledCompareValue", isEnabled).apply();
    }

    public static int isFingerprintEnabled() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getInt("enabledCompareValue", -1);
    }

    public static void setIsNotificationsEnabled(boolean isEnabled) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putBoolean("isNotificationsEnabled", isEnabled).apply();
    }

    /**
     * Defaults to true, unlike most flags in this class, so notifications count as enabled until
     * something stores false.
     */
    public static boolean isNotificationsEnabled() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getBoolean("isNotificationsEnabled", true);
    }

    /**
     * Stores only the value it is given and does no incrementing; to count up, a caller reads
     * getCrashCount, adds one and writes the result back.
     */
    public static void setCrashCount(int crashCount) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putInt("crashCount", crashCount).apply();
    }

    public static int getCrashCount() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getInt("crashCount", 0);
    }

    /**
     * Stored as plain text, and the getter returns "" when no id has been set.
     */
    public static void setImpersonationId(String impersonationId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("impersonationId", impersonationId).apply();
    }

    public static String getImpersonationId() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("impersonationId", "");
    }

    /**
     * The card data is kept as a raw string and is not parsed as JSON here, unlike the
     * object-valued keys.
     */
    public static void setMobileBadgeCard(String data) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("mobileBadgeCard", data).apply();
    }

    public static String getMobileBadgeCard() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("mobileBadgeCard", "");
    }

    public static void setBadgeAccess(Boolean badgeAccess) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putBoolean("badgeAccess", badgeAccess).apply();
    }

    public static Boolean getBadgeAccess() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getBoolean("badgeAccess", false);
    }

    /**
     * Stored as a JSON array; the getter's TypeToken makes Gson rebuild LocationsAndRegions
     * elements rather than generic maps.
     */
    public static void setLocationsAndRegionsForBadgePickup(List<LocationsAndRegions> locationsAndRegions) {
        String json = new Gson().toJson(locationsAndRegions);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("locationsAndRegions", json).apply();
    }

    /**
     * Returns null, not an empty list, when nothing has been stored.
     */
    public static List<LocationsAndRegions> getLocationsAndRegionsForBadgePickup() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        String json = prefs.getString("locationsAndRegions", "");
        return new Gson().fromJson(json, new TypeToken<List<LocationsAndRegions>>() {
        }.getType());
    }

    /**
     * Uses the same JSON round trip as the badge pickup list, under its own key
     * "holidayCountryList".
     */
    public static void setHolidayCountryList(List<Country> countryList) {
        String json = new Gson().toJson(countryList);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("holidayCountryList", json).apply();
    }

    public static List<Country> getHolidayCountryList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        String json = prefs.getString("holidayCountryList", "");
        return new Gson().fromJson(json, new TypeToken<List<Country>>() {
        }.getType());
    }

    /**
     * Demo mode and dev mode are two independent boolean keys that both default to false.
     */
    public static void setDemoMode(boolean isEnabled) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putBoolean("demoMode", isEnabled).apply();
    }

    public static boolean getDemoMode() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getBoolean("demoMode", false);
    }

    public static void setDevMode(boolean isEnabled) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putBoolean("devMode", isEnabled).apply();
    }

    public static boolean getDevMode() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getBoolean("devMode", false);
    }

    /**
     * Stored as given; unlike most string getters, the getter returns null rather than "" when the
     * key is unset.
     */
    public static void setEncodedGallagherBadgePhoto(String encodedPhoto) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("encodedGallagherBadgePhoto", encodedPhoto).apply();
    }

    public static String getEncodedGallagherBadgePhoto() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getString("encodedGallagherBadgePhoto", null);
    }

    /**
     * Replaces the whole stored list on each call; to add one score, read the list, handle a null
     * result, change it and write it back.
     */
    public static void setHighScoreList(List<HighScore> list) {
        String json = new Gson().toJson(list);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("highScoreList", json).apply();
    }

    public static List<HighScore> getHighScoreList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        String json = prefs.getString("highScoreList", "");
        return new Gson().fromJson(json, new TypeToken<List<HighScore>>() {
        }.getType());
    }

    /**
     * Stored as an int and read back with a default of 0; setJumboVision follows the same pattern.
     */
    public static void setCustomTheme(int theme) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putInt("customTheme", theme).apply();
    }

    public static int getCustomTheme() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getInt("customTheme", 0);
    }

    /**
     * Rewrites the whole map on each call; the getter's default is null, so an unset map reads
     * back as null and a caller must create a new map before adding a first entry.
     */
    public static void setFirstVisitMap(Map<String, Boolean> visitMap) {
        String json = new Gson().toJson(visitMap);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("firstVisitMap", json).apply();
    }

    public static Map<String, Boolean> getFirstVisitMap() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        String json = prefs.getString("firstVisitMap", null);
        return new Gson().fromJson(json, new TypeToken<Map<String, Boolean>>() {
        }.getType());
    }

    public static void setJumboVision(int increment) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putInt("jumboVision", increment).apply();
    }

    public static int getJumboVision() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getInt("jumboVision", 0);
    }

    /**
     * The list is stored as JSON, and getMobileApplicationList returns null when it is unset.
     */
    public static void setMobileApplicationList(List<MobileApplication> list) {
        String json = new Gson().toJson(list);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("mobileApplicationList", json).apply();
    }

    public static List<MobileApplication> getMobileApplicationList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        String json = prefs.getString("mobileApplicationList", "");
        return new Gson().fromJson(json, new TypeToken<List<MobileApplication>>() {
        }.getType());
    }

    /**
     * Stored under the key "application" as a single JSON object; the getter rebuilds a
     * MobileApplication through Gson rather than through the Parcel constructor.
     */
    public static void setSelectedApplication(MobileApplication application) {
        String json = new Gson().toJson(application);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("application", json).apply();
    }

    public static MobileApplication getSelectedApplication() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        String json = prefs.getString("application", "");
        return new Gson().fromJson(json, MobileApplication.class);
    }

    /**
     * The key is "swiperNoSwiping", and the value defaults to false.
     */
    public static void setAppSwiperEnabled(boolean isEnabled) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putBoolean("swiperNoSwiping", isEnabled).apply();
    }

    public static boolean getAppSwiperEnabled() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getBoolean("swiperNoSwiping", false);
    }

    /**
     * Defaults to false, so automatic biometrics stays off until a caller enables it.
     */
    public static void setAutoBiometricsEnabled(boolean isEnabled) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putBoolean("isAutoBiometricsEnabled", isEnabled).apply();
    }

    public static boolean isAutoBiometricsEnabled() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return prefs.getBoolean("isAutoBiometricsEnabled", false);
    }

    /**
     * Stored as JSON; the getter's TypeToken for this non-generic class parses the same way as
     * passing PushInfo.class, and it returns null when the key is unset.
     */
    public static void setBannerNotification(PushInfo pushInfo) {
        String json = new Gson().toJson(pushInfo);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("bannerNotification", json).apply();
    }

    public static PushInfo getBannerNotification() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        String json = prefs.getString("bannerNotification", "");
        return new Gson().fromJson(json, new TypeToken<PushInfo>() {
        }.getType());
    }

    /**
     * A null Uri is stored as "", so the getter can treat an empty value as no pending link.
     */
    public static void setPendingDeepLinkNavigationUri(Uri deepLinkUri) {
        String rawUriData = (deepLinkUri == null) ? "" : deepLinkUri.toString();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefs.edit().putString("pendingDeepLinkNavigationUri", rawUriData).apply();
    }

    /**
     * Reverses the setter: a missing or empty value gives null, and anything else goes through
     * Uri.parse; for example, storing null and then reading gives null.
     */
    public static Uri getPendingDeepLinkNavigationUri() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        String rawUriData = prefs.getString("pendingDeepLinkNavigationUri", "");
        Uri deepLinkUri = null;
        // Checks for null as well as empty before parsing, so Uri.parse only ever receives
        // non-empty text.
        if (rawUriData != null && rawUriData.isEmpty() == false) {
            deepLinkUri = Uri.parse(rawUriData);
        }
        return deepLinkUri;
    }
}
