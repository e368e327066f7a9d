/*
 * Plain ingredient record: id, name, category, base price, recipe share, calories and two color
 * values kept as strings.
 */
package com.ixvivik.insidetesla.model.test;

public class Ingredient {

    public float basePrice;
    public String category;
    public int id;
    public String name;
    public float recipePercentage;
    public int calories;
    public String colorValue;
    public String textColorValue;
}
