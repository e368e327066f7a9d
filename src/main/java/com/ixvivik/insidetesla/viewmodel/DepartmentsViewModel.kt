/*
 * Builds and caches the feature sections for the departments screen: a manufacturing section and a
 * 5S section. Each item pairs a resource title and an icon with a FragmentType, and the browser
 * items also carry a URL string.
 */
package com.ixvivik.insidetesla.viewmodel

import android.content.Context
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.FragmentType
import com.ixvivik.insidetesla.model.ui.FeatureItem
import com.ixvivik.insidetesla.model.ui.FeatureSection
import javax.inject.Inject

class DepartmentsViewModel @Inject
constructor() : BaseViewModel() {

    // Null until the first call to getFeatureSectionList, then reused for the life of the view
    // model.
    private var featureSectionList: MutableList<FeatureSection>? = null

    fun getFeatureSectionList(context: Context): List<FeatureSection>? {
        val resources = context.resources

        // Later calls return the cached list and ignore context, so the titles stay in the
        // language that was resolved on the first call.
        if (featureSectionList != null) {
            return featureSectionList
        }
        featureSectionList = ArrayList()

        val manufacturingSection = FeatureSection()
        manufacturingSection.name = resources.getString(R.string.title_manufacturing)
        manufacturingSection.featureItemList = ArrayList()
        manufacturingSection.featureItemList.add(FeatureItem(resources.getString(R.string.title_daily_flowdown), R.drawable.ic_flowdown, FragmentType.FLOWDOWN))
        manufacturingSection.featureItemList.add(FeatureItem(resources.getString(R.string.title_factory_map), R.drawable.ic_locate_desk, FragmentType.BROWSER_NATIVE, resources.getString(R.string.url_factory_map), resources.getString(R.string.title_factory_map)))
        // The safe call is needed because a mutable property cannot be smart cast to non-null
        // after the assignment above.
        featureSectionList?.add(manufacturingSection)

        val fiveSSection = FeatureSection()
        fiveSSection.name = resources.getString(R.string.title_five_s)
        fiveSSection.featureItemList = ArrayList()
        fiveSSection.featureItemList.add(FeatureItem(resources.getString(R.string.title_5s_what_is), R.drawable.ic_5s, FragmentType.FIVES_WHAT_IS))
        fiveSSection.featureItemList.add(FeatureItem(resources.getString(R.string.title_5s_online_audit), R.drawable.ic_5s, FragmentType.BROWSER, resources.getString(R.string.url_online_audit)))
        featureSectionList?.add(fiveSSection)

        return featureSectionList
    }
}
