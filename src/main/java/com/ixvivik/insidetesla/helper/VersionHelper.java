/*
 * Compares dotted numeric version strings field by field and returns a negative, zero or positive
 * result, like a comparator. Fields are read as integers, so "1.10" is newer than "1.9". Trailing
 * zero fields are ignored, so "1.2" equals "1.2.0".
 */
package com.ixvivik.insidetesla.helper;

public class VersionHelper {

    public static int compare(String version1, String version2) {
        // A null argument, or any field that is not a plain integer (an empty one included), makes
        // this method throw rather than return.
        if (version1.equals(version2)) {
            return 0;
        }

        int version1Index = 0;
        int version2Index = 0;
        int valueCompare;

        while (true) {
            int version1Dot = version1.indexOf('.', version1Index);
            int version2Dot = version2.indexOf('.', version2Index);

            // compare fields
            int version1IndexValue = Integer.parseInt(
                    version1Dot < 0 ? version1.substring(version1Index) : version1.substring(version1Index, version1Dot)
            );
            int version2IndexValue = Integer.parseInt(
                    version2Dot < 0 ? version2.substring(version2Index) : version2.substring(version2Index, version2Dot)
            );

            valueCompare = ((Integer) version1IndexValue).compareTo(version2IndexValue);

            // move to next fields; an index of 0 means there are no more fields
            version1Index = version1Dot + 1;
            version2Index = version2Dot + 1;

            // The loop stops at the first differing field or when either string runs out of
            // fields. For "1.2" against "1.2.0", it stops after the second field with indices 0
            // and 4.
            if (valueCompare != 0 || version1Index <= 0 || version2Index <= 0) {
                break;
            }
        }

        // if a version has more fields, it is bigger only when those fields hold a non-zero value.
        if (valueCompare == 0) {
            // Only a zero result with fields left over reaches this point. The larger index
            // belongs to the string that still has fields, and the remaining characters decide the
            // result.
            if (version1Index > version2Index) {
                return VersionHelper.containsNonZeroValue(version1, version1Index) ? 1 : 0;
            }
            if (version1Index < version2Index) {
                return VersionHelper.containsNonZeroValue(version2, version2Index) ? -1 : 0;
            }
        }

        return valueCompare;
    }

    private static boolean containsNonZeroValue(String versionValue, int versionIndex) {
        for (int i = versionIndex; i < versionValue.length(); ++i) {
            char ch = versionValue.charAt(i);
            if (ch != '0' && ch != '.') {
                return true;
            }
        }
        return false;
    }
}
