/*
 * Resolves color resources into ARGB ints for the app's UI. Most getters pick a light or dark
 * variant of one named color by asking Session.getCustomTheme() on every call, so a theme change
 * takes effect at the next call with no cached value to reset; the rest return one fixed color
 * whatever the theme. approvalColorConverter maps approval category labels onto four chip colors.
 * Every lookup goes through App.getAppContext(), so the application context must exist before any
 * of these methods are called.
 */
package com.ixvivik.insidetesla.helper;

import androidx.core.content.ContextCompat;

import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.model.configuration.Session;

// provides static methods for use across the app for color schemes and settings
public class ColorHelper {

    /**
     * Only a custom theme value of exactly 1 selects the light palette; any other value, including
     * 0 or an unexpected number, falls through to the dark one.
     */
    public static int primary() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_primary);
        }
        // ContextCompat.getColor returns a resolved ARGB int, not a resource id, so the result can
        // go straight to setters such as setTextColor or setBackgroundColor.
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_primary);
    }

    /**
     * Positive, warning and negative follow the same light-or-dark rule, giving three status
     * colors for each theme.
     */
    public static int secondaryPositive() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_secondary_positive);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_secondary_positive);
    }

    public static int secondaryWarning() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_secondary_warning);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_secondary_warning);
    }

    public static int secondaryNegative() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_secondary_negative);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_secondary_negative);
    }

    /**
     * The three foreground getters give high, normal and low contrast colors for the current
     * theme.
     */
    public static int foregroundHighContrast() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_foreground_high_contrast);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_foreground_high_contrast);
    }

    public static int foreground() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_foreground);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_foreground);
    }

    public static int foregroundLowContrast() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_foreground_low_contrast);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_foreground_low_contrast);
    }
    public static int highlight() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_highlight);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_highlight);
    }
    public static int foregroundOnPrimary() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_foreground_on_primary);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_foreground_on_primary);
    }
    public static int foregroundPrimary() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_foreground_primary);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_foreground_primary);
    }
    public static int foregroundNegative() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_foreground_negative);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_foreground_negative);
    }

    /**
     * The border and background getters use the same theme test, so switching the theme changes
     * every themed color together.
     */
    public static int border() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_border);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_border);
    }
    /**
     * The background getters give three levels, primary to tertiary, each with its own light and
     * dark resource.
     */
    public static int backgroundPrimary() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_background_primary);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_background_primary);
    }
    public static int backgroundSecondary() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_background_secondary);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_background_secondary);
    }
    public static int backgroundTertiary() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_background_tertiary);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_background_tertiary);
    }

    /**
     * The transparent variants are separate color resources; no alpha is applied in code.
     */
    public static int backgroundPrimaryTransparent() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_background_primary_transparent);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_background_primary_transparent);
    }
    public static int backgroundSecondaryTransparent() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_background_secondary_transparent);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_background_secondary_transparent);
    }
    public static int backgroundTertiaryTransparent() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.light_background_tertiary_transparent);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.dark_background_tertiary_transparent);
    }

    /**
     * The light theme (value 1) gets black; every other value gets white.
     */
    public static int blackWhite() {
        if (Session.getCustomTheme() == 1) {
            return ContextCompat.getColor(App.getAppContext(), R.color.black);
        }
        return ContextCompat.getColor(App.getAppContext(), R.color.white);
    }

    /**
     * From here on the getters ignore the theme and always return the same color resource.
     */
    public static int lavenderDark() {
        return ContextCompat.getColor(App.getAppContext(), R.color.lavender_dark);
    }

    public static int temperature100() {
        return ContextCompat.getColor(App.getAppContext(), R.color.temperature_100f);
    }

    public static int brandRed() {
        return ContextCompat.getColor(App.getAppContext(), R.color.brand_red);
    }

    public static int brandCoolGrey1() {
        return ContextCompat.getColor(App.getAppContext(), R.color.brand_cool_grey_1);
    }

    public static int brandCoolGrey4() {
        return ContextCompat.getColor(App.getAppContext(), R.color.brand_cool_grey_4);
    }

    public static int brandCoolGrey7() {
        return ContextCompat.getColor(App.getAppContext(), R.color.brand_cool_grey_7);
    }

    public static int brandCoolGrey10() {
        return ContextCompat.getColor(App.getAppContext(), R.color.brand_cool_grey_10);
    }

    public static int brandNeutralBlack() {
        return ContextCompat.getColor(App.getAppContext(), R.color.brand_neutral_black);
    }

    /**
     * Maps a category label to a chip color by exact, case-sensitive string match; a label outside
     * the lists returns 0, which as a color int is fully transparent black, and a null category
     * throws a NullPointerException from the switch.
     */
    public static int approvalColorConverter(String category){
        switch (category) {
            // These five categories share the pink chip; each case without its own return falls
            // through to the next label.
            case "Leave":
            case "Benefits":
            case "Performance":
            case "Job Change":
            case "Offboarding":
                return ContextCompat.getColor(App.getAppContext(), R.color.chip_pink);
            // For example "Payroll" falls through to here and gets the green chip.
            case "Compensation":
            case "Policy":
            case "Payroll":
                return ContextCompat.getColor(App.getAppContext(), R.color.chip_green);
            // "Headcount Request" and "Headcount" are both listed because matching is exact and
            // one would not cover the other.
            case "Hiring":
            case "Immigration":
            case "I-9":
            case "Headcount Request":
            case "Headcount":
                return ContextCompat.getColor(App.getAppContext(), R.color.chip_purple);
            // "Access Request Exception" and "Access" each need their own entry for the same
            // exact-match reason.
            case "Time & Attendance":
            case "Travel & Expense":
            case "Assets":
            case "IT Access":
            case "Tesla Access":
            case "Critical":
            case "Time Sensitive":
            case "Personal":
            case "Access Request Exception":
            case "Access":
                return ContextCompat.getColor(App.getAppContext(), R.color.chip_orange);
        }
        // Reached for any unlisted label, such as "leave" in lower case, since matching is exact.
        return 0;
    }

}
