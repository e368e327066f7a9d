/*
 * Feeds the coffee editor screen with a fixed menu and four ingredient categories, all built
 * locally from Alpha demo data, never from repositoryService.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.model.demoData.Alpha
import com.ixvivik.insidetesla.model.test.Category
import com.ixvivik.insidetesla.model.test.MenuItem
import javax.inject.Inject

class CoffeeEditorViewModel
@Inject constructor() : BaseViewModel() {

    fun getMenuItems(): LiveData<List<MenuItem>> {
        val data = MutableLiveData<List<MenuItem>>()
        data.setValue(Alpha.menuItemList())
        return data
    }

    fun getCoffeeIngredients(): LiveData<List<Category>> {
        val data = MutableLiveData<List<Category>>()
        // Categories appear in the order they are added: foam, milk, syrup, then caffeine.
        val categories = ArrayList<Category>()
        categories.add(Alpha.categoryFoam())
        categories.add(Alpha.categoryMilk())
        categories.add(Alpha.categorySyrup())
        categories.add(Alpha.categoryCaffeine())
        data.value = categories
        return data
    }

}
