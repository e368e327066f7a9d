/*
 * Builds the rows of a profile menu. Each row is a ProfileItem: profileItemType tells the view how
 * to draw it, and featureType names its action. The order is fixed: photo, summary, then help if
 * enabled, settings, release notes if enabled, stop impersonating if enabled, test zone if
 * enabled, and sign out last. The optional rows depend on SessionHelper checks and the session's
 * impersonation id, so every call builds a new list that reflects the session at that moment.
 * stopImpersonating clears the id, and later calls then leave out the stop-impersonating row.
 */
package com.ixvivik.insidetesla.viewmodel

import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.AppCodeType
import com.ixvivik.insidetesla.enums.FeatureType
import com.ixvivik.insidetesla.enums.ProfileItemType
import com.ixvivik.insidetesla.helper.ColorHelper
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.helper.TextSizeHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.ui.ProfileItem

import java.util.Locale

import javax.inject.Inject

class MenuViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Code in this package reads the id through StringHelper.hasValue: the stop-impersonating row
     * below and the header in MediaPlayerViewModel.
     */
    fun stopImpersonating() {
        Session.setImpersonationId(null)
    }

    fun getMenuFeatureList(): List<ProfileItem> {

        val menuFeatureList = mutableListOf<ProfileItem>()

        // The two header rows set no title or icon. They carry the session's employee detail for
        // the view to draw.
        menuFeatureList.add(ProfileItem().apply {
            profileItemType = ProfileItemType.EMPLOYEE_PHOTO
            employeeDetail = Session.getEmployeeDetail()
        })

        menuFeatureList.add(ProfileItem().apply {
            profileItemType = ProfileItemType.EMPLOYEE_SUMMARY
            featureType = FeatureType.PROFILE
            employeeDetail = Session.getEmployeeDetail()
        })

        // Help is shown only when its feature flag is active.
        if (SessionHelper.isFeatureActive(FeatureType.HELP)) {
            menuFeatureList.add(ProfileItem().apply {
                title = StringHelper.getString(R.string.title_help)
                titleColorId = ColorHelper.foregroundHighContrast()
                featureType = FeatureType.HELP
                profileItemType = ProfileItemType.FEATURE
                imageResourceId = R.drawable.ic_help
                titleSize = TextSizeHelper.normal()
            })
        }

        // Settings has no condition and is always present.
        menuFeatureList.add(ProfileItem().apply {
            title = StringHelper.getString(R.string.title_settings)
            titleColorId = ColorHelper.foregroundHighContrast()
            featureType = FeatureType.SETTINGS
            profileItemType = ProfileItemType.FEATURE
            imageResourceId = R.drawable.ic_gear
            titleSize = TextSizeHelper.normal()
        })

        // Release notes is the only row that also sets a description, with its own low-contrast
        // color and small text size.
        if (SessionHelper.isFeatureActive(FeatureType.RELEASE_NOTES)) {
            menuFeatureList.add(ProfileItem().apply {
                title = StringHelper.getString(R.string.title_release_notes)
                titleColorId = ColorHelper.foregroundHighContrast()
                descriptionColorId = ColorHelper.foregroundLowContrast()
                featureType = FeatureType.RELEASE_NOTES
                profileItemType = ProfileItemType.FEATURE
                imageResourceId = R.drawable.ic_info
                titleSize = TextSizeHelper.normal()
                descSize = TextSizeHelper.small()
                // valueOf throws IllegalArgumentException when no AppCodeType constant matches the
                // upper-cased string. The result is used only in the non-prod description.
                val appCodeType = AppCodeType.valueOf("prdas".uppercase(Locale.getDefault()))
                // In prod the description is only the version. Other environments add the app
                // code's value in parentheses.
                description = if (SessionHelper.isProd()) {
                    "v2024.2.1.1170"
                } else {
                    "v2024.2.1.1170 (${appCodeType.value})"
                }
            })
        }

        // The row needs both the feature flag and an impersonation id, so it appears only while
        // impersonation is in effect.
        if (SessionHelper.isFeatureActive(FeatureType.IMPERSONATION) && StringHelper.hasValue(Session.getImpersonationId())) {
            menuFeatureList.add(ProfileItem().apply {
                title = StringHelper.getString(R.string.button_stop_impersonating)
                titleColorId = ColorHelper.foregroundHighContrast()
                featureType = FeatureType.IMPERSONATION
                profileItemType = ProfileItemType.FEATURE
                imageResourceId = R.drawable.ic_sign_out
                titleSize = TextSizeHelper.normal()
            })
        }

        // The test zone depends on SessionHelper.isQaAccessible rather than on a feature flag.
        if (SessionHelper.isQaAccessible()) {
            menuFeatureList.add(ProfileItem().apply {
                title = StringHelper.getString(R.string.button_test_zone)
                titleColorId = ColorHelper.foregroundHighContrast()
                featureType = FeatureType.TEST_ZONE
                profileItemType = ProfileItemType.FEATURE
                imageResourceId = R.drawable.ic_pixel_button_a
                titleSize = TextSizeHelper.normal()
            })
        }

        // Sign out has no condition and always ends the list.
        menuFeatureList.add(ProfileItem().apply {
            title = StringHelper.getString(R.string.title_sign_out)
            titleColorId = ColorHelper.foregroundHighContrast()
            featureType = FeatureType.SIGN_OUT
            profileItemType = ProfileItemType.FEATURE
            imageResourceId = R.drawable.ic_sign_out
            titleSize = TextSizeHelper.normal()
        })

        return menuFeatureList

    }


}
