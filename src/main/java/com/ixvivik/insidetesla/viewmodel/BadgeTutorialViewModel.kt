/*
 * Fills `tutorialItemList` at construction with three badge tutorial steps. Step 1 shows an image,
 * step 2 an animation, and step 3 an animation with an example button layout.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.model.ui.TutorialItem
import javax.inject.Inject

class BadgeTutorialViewModel @Inject constructor(

) : BaseViewModel() {

	var tutorialItemList = MutableLiveData<List<TutorialItem>>()
	/**
	 * Starts at 1 to match the first item's `stepCount`; steps are counted from 1, not list
	 * indices.
	 */
	var currentStep = MutableLiveData<Int>(1)
	

	init {
		generateTutorialItemList()
	}

	private fun generateTutorialItemList() {
		val tmpList = arrayListOf<TutorialItem>()

		TutorialItem().also {
			it.stepCount = 1
			it.resId = R.drawable.badge_tutorial_bluetooth
			tmpList.add(it)
		}

		TutorialItem().also {
			it.stepCount = 2
			it.animationId = R.raw.badge_tutorial_1
			tmpList.add(it)
		}

		TutorialItem().also {
			it.stepCount = 3
			it.animationId = R.raw.badge_tutorial_2
			it.layoutId = R.layout.view_badge_button_example
			tmpList.add(it)
		}

		tutorialItemList.value = tmpList
	}

	

}
