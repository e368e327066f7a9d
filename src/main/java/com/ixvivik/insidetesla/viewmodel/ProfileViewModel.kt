/*
 * Assembles the ordered rows of the profile screen and the content blocks of the total rewards
 * statement page from session state and string resources. getProfileFeatureList starts with the
 * employee header and the personal details section, then appends each optional block only when
 * SessionHelper reports its feature active, in a fixed order: vehicle registration, compensation,
 * total rewards, uniform. Section rows use large low-contrast titles; feature rows use normal
 * high-contrast titles with an icon and a feature type. Both lists are built fresh on each call.
 */
package com.ixvivik.insidetesla.viewmodel

import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.ContentBuilderItemType
import com.ixvivik.insidetesla.enums.EmployeeType
import com.ixvivik.insidetesla.enums.FeatureType
import com.ixvivik.insidetesla.enums.ProfileItemType
import com.ixvivik.insidetesla.helper.ColorHelper
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.helper.TextSizeHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.ui.ContentBuilderItem
import com.ixvivik.insidetesla.model.ui.ProfileItem

import javax.inject.Inject

class ProfileViewModel @Inject constructor() : BaseViewModel() {

    fun getProfileFeatureList(): List<ProfileItem> {
        var profileItemList = ArrayList<ProfileItem>()

        // One variable is reused for every row, so each row needs a fresh ProfileItem before its
        // fields are set; the list keeps the object already added, and changing it would alter
        // that row.
        var profileItemType = ProfileItem()

        profileItemType.profileItemType = ProfileItemType.EMPLOYEE_DETAIL
        // Holds whatever Session.getEmployeeDetail() is at build time; later changes need the list
        // rebuilt.
        profileItemType.employeeDetail = Session.getEmployeeDetail()

        profileItemList.add(profileItemType)

        // The personal details section is added unconditionally, so it shows even when vehicle
        // registration is off and no row follows it.
        profileItemType = ProfileItem()
        profileItemType.title = StringHelper.getString(R.string.title_personal_details)
        profileItemType.profileItemType = ProfileItemType.SECTION
        profileItemType.titleColorId =ColorHelper.foregroundLowContrast()
        profileItemType.titleSize = TextSizeHelper.large()
        profileItemList.add(profileItemType)

        // feature is active
        if (SessionHelper.isFeatureActive(FeatureType.VEHICLE_REGISTRATION)) {
            profileItemType = ProfileItem()
            profileItemType.title = StringHelper.getString(R.string.title_personal_vehicle_info)
            profileItemType.titleColorId  =  ColorHelper.foregroundHighContrast()
            // Feature rows carry a featureType; section rows leave it unset.
            profileItemType.featureType = FeatureType.VEHICLE_REGISTRATION
            profileItemType.profileItemType = ProfileItemType.FEATURE
            profileItemType.imageResourceId = R.drawable.ic_vehicle
            profileItemType.titleSize = TextSizeHelper.normal();
            profileItemList.add(profileItemType)
        }

        // Pay slip adds its own compensation header together with its row, so in this list the
        // header never appears without the row.
        if (SessionHelper.isFeatureActive(FeatureType.PAY_SLIP)) {
            profileItemType = ProfileItem()
            profileItemType.title = StringHelper.getString(R.string.title_compensation)
            profileItemType.profileItemType = ProfileItemType.SECTION
            profileItemType.titleColorId = ColorHelper.foregroundLowContrast()
            profileItemType.titleSize = TextSizeHelper.large()
            profileItemList.add(profileItemType);

            profileItemType = ProfileItem()
            profileItemType.title = StringHelper.getString(R.string.title_pay_slip)
            profileItemType.titleColorId = ColorHelper.foregroundHighContrast()
            profileItemType.featureType = FeatureType.PAY_SLIP
            profileItemType.profileItemType = ProfileItemType.FEATURE
            profileItemType.imageResourceId = R.drawable.ic_document
            profileItemType.titleSize = TextSizeHelper.normal()
            profileItemList.add(profileItemType)

        }

        if (SessionHelper.isFeatureActive(FeatureType.TOTAL_REWARDS)) {
            // filter out contingent workers
            val employeeTypeId: Int? = Session.getEmployeeDetail().employeeTypeId
            val contingentWorkerEmployeeTypeId = EmployeeType.CONTINGENT_WORKER.value

            // A null type id counts as not contingent, so the row shows; only an id equal to
            // EmployeeType.CONTINGENT_WORKER.value hides it.
            if (employeeTypeId == null || employeeTypeId != contingentWorkerEmployeeTypeId) {
                profileItemType = ProfileItem()
                profileItemType.title = StringHelper.getString(R.string.title_total_rewards_statement)
                profileItemType.titleColorId = ColorHelper.foregroundHighContrast()
                profileItemType.featureType = FeatureType.TOTAL_REWARDS
                profileItemType.profileItemType = ProfileItemType.FEATURE
                profileItemType.imageResourceId = R.drawable.ic_pdf
                profileItemType.titleSize = TextSizeHelper.normal()
                profileItemList.add(profileItemType)
            }
        }

        // Uniform follows the compensation pattern: a section header and one feature row, added
        // together or not at all.
        if (SessionHelper.isFeatureActive(FeatureType.TEAMWEAR)) {
            profileItemType = ProfileItem()
            profileItemType.title =  StringHelper.getString(R.string.title_uniform)
            profileItemType.profileItemType = ProfileItemType.SECTION
            profileItemType.titleColorId = ColorHelper.foregroundLowContrast()
            profileItemType.titleSize = TextSizeHelper.large()
            profileItemList.add(profileItemType)

            profileItemType = ProfileItem()
            profileItemType.title = StringHelper.getString(R.string.title_teamwear)
            profileItemType.titleColorId = ColorHelper.foregroundHighContrast()
            profileItemType.featureType = FeatureType.TEAMWEAR
            profileItemType.profileItemType = ProfileItemType.FEATURE
            profileItemType.imageResourceId = R.drawable.ic_shirt
            profileItemType.titleSize = TextSizeHelper.normal()
            profileItemList.add(profileItemType)
        }

        // The list always holds at least two rows, the employee header and the personal details
        // section.
        return profileItemList;
    }

    /**
     * Returns three items in display order: a body description, a subheader, then a link to the
     * statement with a PDF icon.
     */
    fun buildTotalRewardsContent() : ArrayList<ContentBuilderItem> {
        var contentBuilderItemList = ArrayList<ContentBuilderItem>()

        var contentBuilderItem = ContentBuilderItem()
        contentBuilderItem.builderType = ContentBuilderItemType.BODY
        contentBuilderItem.content = StringHelper.getString(R.string.text_total_rewards_statement_description)
        contentBuilderItemList.add(contentBuilderItem)

        contentBuilderItem = ContentBuilderItem()
        contentBuilderItem.builderType = ContentBuilderItemType.SUBHEADER
        contentBuilderItem.content = StringHelper.getString(R.string.text_total_rewards_view_download_below)
        contentBuilderItemList.add(contentBuilderItem)

        // The host and the resource path are joined with no separator added, so any leading slash
        // must come from the resource value.
        var totalRewardsUrl = "https://hros.example".plus(StringHelper.getString(R.string.url_partial_total_rewards_statement))

        contentBuilderItem = ContentBuilderItem()
        contentBuilderItem.builderType = ContentBuilderItemType.LINK
        contentBuilderItem.content = totalRewardsUrl
        // The link shows the statement title as its text, while content holds the URL.
        contentBuilderItem.description = StringHelper.getString(R.string.title_total_rewards_statement)
        contentBuilderItem.imageResourceId =  R.drawable.ic_pdf
        contentBuilderItemList.add(contentBuilderItem)

        return contentBuilderItemList
    }
}
