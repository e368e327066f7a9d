/*
 * Builds the talent menu as two unnamed sections of feature items and caches it on first use. Each
 * item is added only when SessionHelper reports its feature active, and the first section's items
 * also need a permission code. Manager status from Session decides which screen an item opens and
 * what data it carries. Later calls return the cached list without reading resources or session
 * state again.
 */
package com.ixvivik.insidetesla.viewmodel

import android.content.Context
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.FeatureType
import com.ixvivik.insidetesla.enums.FragmentType
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.employee.EmployeeBasic
import com.ixvivik.insidetesla.model.ui.FeatureItem
import com.ixvivik.insidetesla.model.ui.FeatureSection
import javax.inject.Inject

class TalentViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Null until the first call; after that it holds the built list, so session changes made later
     * are not reflected.
     */
    private var featureSectionList: MutableList<FeatureSection>? = null

    fun getFeatureSectionList(context: Context): List<FeatureSection>? {
        val resources = context.resources
        // The cache is set before the sections are filled, but both are appended within this call,
        // so a completed build always holds exactly two sections.
        if (featureSectionList != null) return featureSectionList
        featureSectionList = ArrayList()

        var section = FeatureSection()
        section.name = ""
        section.featureItemList = ArrayList()

        // Performance
        if (SessionHelper.isFeatureActive(FeatureType.PERFORMANCE) && SessionHelper.hasPermission("chk_in")) {
            section.featureItemList.add(FeatureItem(resources.getString(R.string.title_performance), R.drawable.ic_performance, FragmentType.PERFORMANCE))
        }

        // Ongoing coaching
        if (SessionHelper.isFeatureActive(FeatureType.ONGOING_CONVERSATION) && SessionHelper.hasPermission("ong_chk")) {
            val item = FeatureItem()
            item.name = resources.getString(R.string.title_ongoing_coaching)
            item.imageResourceId = R.drawable.ic_ongoing_convo
            // Only a manager who also holds the manager permission gets the list screen; everyone
            // else lands in a single conversation.
            if (Session.getEmployeeDetail().isManager && SessionHelper.hasPermission("ong_chk_mgr")) {
                item.fragmentType = FragmentType.ONGOING
            } else {
                // Open the conversation with the employee's own manager
                val employeeBasic = EmployeeBasic()
                employeeBasic.displayName = Session.getEmployeeDetail().managerName
                employeeBasic.employeeId = Session.getEmployeeDetail().managerEmployeeId
                employeeBasic.businessTitle = ""
                item.fragmentType = FragmentType.ONGOING_CONVERSATION
                item.parcelableObject = employeeBasic
            }
            section.featureItemList.add(item)
        }
        // Added even if both checks failed, so a section may have no items.
        featureSectionList?.add(section)

        section = FeatureSection()
        section.name = ""
        section.featureItemList = ArrayList()

        // Goals
        if (SessionHelper.isFeatureActive(FeatureType.GOAL)) {
            section.featureItemList.add(FeatureItem(resources.getString(R.string.title_goals), R.drawable.ic_goal, FragmentType.GOAL))
        }

        // Careers and certifications
        if (SessionHelper.isFeatureActive(FeatureType.CAREER)) {
            val item = FeatureItem()
            item.name = resources.getString(R.string.title_career_certifications)
            item.imageResourceId = R.drawable.ic_goal
            // Managers pick an employee first; others open their own record, keyed by their
            // employeeId in stringData1.
            if (Session.getEmployeeDetail().isManager) {
                item.fragmentType = FragmentType.CAREER_EMPLOYEE_LIST
            } else {
                item.fragmentType = FragmentType.CAREER_CERTIFICATION
                item.stringData1 = Session.getEmployeeDetail().employeeId
            }
            section.featureItemList.add(item)
        }
        featureSectionList?.add(section)
        return featureSectionList
    }
}
