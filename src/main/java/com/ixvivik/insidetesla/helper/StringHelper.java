/*
 * Static string utilities for blank checks, resource text, date reformatting, email and number
 * checks, compact number display, location-code trimming and coloured text spans. Most methods
 * catch their own failures and return an empty string or false instead of throwing, and resource
 * lookups log the failure first.
 */
package com.ixvivik.insidetesla.helper;

import android.content.Context;
import android.icu.text.DecimalFormat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;

import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.enums.FeatureType;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class StringHelper {
    /**
     * Whitespace-only text counts as no value, so "  " gives false.
     */
    public static boolean hasValue(String value) {
        try {
            return value != null && !value.trim().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    public static String getString(Context context, int resId) {
        try {
            // A null context falls back to the application context; any lookup failure is logged
            // and gives an empty string.
            if (context == null) {
                return getString(resId);
            }

            return context.getString(resId);
        } catch (Exception e) {
            ConfigHelper.logException(e, "StringHelper:getString", "GetString on context failure");
            return "";
        }
    }

    public static String getString(int resId) {
        try {
            return App.getAppContext().getString(resId);
        } catch (Exception e) {
            ConfigHelper.logException(e, "StringHelper:getString", "GetString on App context failure");
            return "";
        }
    }

    /**
     * Parses with fromFormat and prints with toFormat; text that does not match fromFormat gives
     * an empty string.
     */
    public static String toDateTimeString(String fromFormat, String toFormat, String dateTime) {
        try {
            DateTime current = DateTime.parse(dateTime, DateTimeFormat.forPattern(fromFormat));
            return current.toString(toFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isValidEmail(String username) {
        if (!hasValue(username)) return false;
        return Patterns.EMAIL_ADDRESS.matcher(username).matches();
    }

    public static boolean isValidTeslaEmail(String username) {
        // The domain suffix check is case-sensitive and runs before the general email pattern.
        if (!username.endsWith("@company.example")) {
            return false;
        }
        return isValidEmail(username);
    }

    public static boolean isFeatureEqual(String feature, FeatureType inTest) {
        return feature.equalsIgnoreCase(inTest.getValue());
    }

    public static boolean isNumeric(String strNum) {
        if (strNum == null) {
            return false;
        }
        try {
            // parseDouble also accepts forms such as "1e3", "NaN" and surrounding whitespace, so
            // these count as numeric.
            Double.parseDouble(strNum);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }


    public static String decimalFormat(Number n)
    {
        char[] c = new char[]{' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long value = n.longValue();

        // go up a level every 3 digits
        int digitGroup = (int) Math.floor(Math.log10(value));
        // Each magnitude step covers three decimal digits. Example: 1234567 has digitGroup 6 and
        // magnitude 2, so it is divided by 10^6 and shown as "1.2M".
        int magnitude = digitGroup/3;

        // if value is smaller than 1000, just display
        if (digitGroup < 3 || magnitude >= 7){
            // Values below 1000 are shown whole, with grouping. Zero and negative values also land
            // here, because log10 gives negative infinity or NaN, and those cast to int give a
            // negative number or zero.
            DecimalFormat decimalFormat = new DecimalFormat("#,##0");
            return decimalFormat.format(value);
        }

        String decimalPattern = "#0.0";
        double shortened = value/Math.pow(10, magnitude * 3);
        DecimalFormat df = new DecimalFormat(decimalPattern);
        return df.format(shortened) +  c[magnitude];
    }

    public static String cleanLocation(String location, int startAt){
        if (location == null) return "";

        // Drops the first startAt dash-separated segments; for example, "A-B-C" with startAt 1
        // gives "B-C".
        String[] split_code = location.split("-");

        // A negative startAt, or one that leaves no segment to keep, returns the input unchanged,
        // as with startAt 3 on "A-B-C".
        if (startAt < 0 || split_code.length < startAt+1){
            // no need to clean, the code is already short enough
            return location;
        }

        StringBuilder locationName = new StringBuilder();
        for (int i = startAt; i < split_code.length; i++){
            locationName.append(split_code[i]);
            if (i != split_code.length - 1) {
                locationName.append("-");
            }
        }

        return locationName.toString();
    }

    public static String colorString(int color) { //convert color int to HTML string
        // Drops alpha and zero-pads to six digits, so 0xFF0000FF gives "#0000ff".
        return String.format("#%06x", color & 0xFFFFFF);
    }

    public static SpannableStringBuilder spanBuilder(ArrayList<String> text, ArrayList<Integer> color) {
        SpannableStringBuilder res = new SpannableStringBuilder();
        // Both lists must be non-null and the same length, or an empty builder is returned; each
        // text is coloured over its full length, with an uncoloured space between items.
        if (text == null || color == null || text.size() != color.size()) {
            return res;
        }

        for (int i = 0; i < text.size(); i += 1) {
            SpannableString coloredText = new SpannableString(text.get(i));
            coloredText.setSpan(new ForegroundColorSpan(color.get(i)), 0, coloredText.length(), 0);
            res.append(coloredText);
            if (i != text.size() - 1) {
                res.append(" ");
            }
        }

        return res;
    }
}
