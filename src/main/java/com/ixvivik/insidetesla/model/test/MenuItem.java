/*
 * Plain menu item record with price, category and subcategory, calories, its ingredients and a
 * separate list of ingredients not allowed for it.
 */
package com.ixvivik.insidetesla.model.test;

import java.util.List;

public class MenuItem {

    public int id;
    public String name;
    public float basePrice;
    public String category;
    public String subcategory;
    public List<Ingredient> ingredientList;
    public List<Ingredient> ingredientsNotAllowed;
    public int calories;
}
