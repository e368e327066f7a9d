/*
 * Named group of ingredients, plain data with public fields.
 */
package com.ixvivik.insidetesla.model.test;

import java.util.List;

public class Category {

    public List<Ingredient> ingredientList;
    public String name;
}
