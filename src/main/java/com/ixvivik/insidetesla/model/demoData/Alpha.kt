/*
 * Builds fixed demo data for the model.test types: two sample Twoot posts, recipe lists of
 * Ingredient objects for each drink, four Category groups of interchangeable ingredients, and a
 * menu of eight MenuItem drinks. Every builder lives in Alpha's companion object. Each call
 * constructs new objects from literals, so a caller can change what it receives without affecting
 * later calls. menuItemList is the only builder that combines others: it takes each drink's recipe
 * from the matching ingredientList method and attaches a fresh result of ingredientsNotAllowed.
 * Nothing is cached between calls, so the methods can be called in any order.
 */
package com.ixvivik.insidetesla.model.demoData

import com.ixvivik.insidetesla.model.test.Category
import com.ixvivik.insidetesla.model.test.Ingredient
import com.ixvivik.insidetesla.model.test.MenuItem
import com.ixvivik.insidetesla.model.test.Twoot

import java.util.ArrayList

/**
 * Alpha has no instance members. All behaviour is in the companion, so creating an Alpha instance
 * gives access to nothing extra.
 */
class Alpha {
    companion object{
        /**
         * Returns a new mutable list holding two posts in a fixed order, postId 1 and then postId
         * 2. The two posts set every field shown, so none is left at the Twoot default.
         */
        fun twootList(): ArrayList<Twoot> {
            val twootList = ArrayList<Twoot>()
            // Each post is built with the no-argument constructor and then filled field by field,
            // so every field Twoot exposes here must be writable.
            val twoot1 = Twoot()
            twoot1.postId = 1;
            twoot1.fullName = "Bruce Wayne"
            twoot1.email = "user1@mail.example"
            // dateCreated is a plain string in year-month-day form. Nothing here parses it, so
            // sorting or formatting is left to whoever reads the post.
            twoot1.dateCreated = "2022-12-25"
            // employeeId is a String, so leading zeros are kept: "000001" stays six characters,
            // whereas an Int would hold just 1.
            twoot1.employeeId = "000001"
            twoot1.body = "We cannot confirm nor deny that this is our first Twoot."
            twoot1.imageUrl = "https://www.theguardian.com/lifeandstyle/2019/nov/08/experience-hide-the-pain-harold-face-became-meme-turned-it-into-career"
            // The counts are fixed numbers with no link to isLiked. The two posts cover both
            // states of that flag: false here and true on the second post.
            twoot1.likeCount = 10001
            twoot1.commentCount = 1
            twoot1.isLiked = false
            twootList.add(twoot1)
            val twoot2 = Twoot()
            twoot2.postId = 2;
            twoot2.fullName = "Dick Grayson"
            twoot2.email = "user2@mail.example"
            twoot2.dateCreated = "2022-12-25"
            twoot2.employeeId = "000002"
            // The body contains four \n separators, so it splits into five lines wherever newlines
            // are honoured.
            twoot2.body = "Avocado: not ripe\nAvocado: not ripe\nAvocado: not ripe\nAvocado: I'M RIPE NOW\nAvocado: okay you were in the bathroom so I rotted"
            twoot2.likeCount = 6900
            // commentCount is set to 420, but no comment objects are built. The count is only a
            // number to display.
            twoot2.commentCount = 420
            twoot2.isLiked = true
            twootList.add(twoot2)

            return twootList
        }
        //Ingredients
        fun ingredient(): Ingredient{
            // Shared two-shot espresso appended as the last entry by five recipe lists: latte,
            // flavored latte, americano, cappuccino and flat white. Its id is 4 in those lists,
            // but categoryCaffeine numbers the same drink 1, so ids only identify an ingredient
            // within one list.
            val espresso2shots = Ingredient()
            espresso2shots.id = 4;
            espresso2shots.name = "Espresso (2 Shots)"
            espresso2shots.category = "caffeine"
            // recipePercentage is a share of the drink expressed as a fraction. It is added to the
            // other entries' shares in each recipe that includes this espresso.
            espresso2shots.recipePercentage = .3f
            espresso2shots.basePrice = .3f
            espresso2shots.calories = 10
            espresso2shots.colorValue = "#2b1a07"
            espresso2shots.textColorValue = "#F6F6F6"
            return espresso2shots
        }
        fun ingredientListLatte(): ArrayList<Ingredient> {
            // Latte recipe in the order foam, milk, espresso, with ids 1, 2 and 4. Id 3 is skipped
            // here and used for the syrup in the flavored latte. Shares total 0.08 + 0.5 + 0.3 =
            // 0.88.
            val ingredientList = ArrayList<Ingredient>()
            val foam = Ingredient()
            foam.id = 1;
            foam.name = "Foam"
            foam.category = "foam"
            foam.recipePercentage = .08f
            foam.basePrice = .3f
            foam.calories = 10
            foam.colorValue = "#f9f8f6"
            foam.textColorValue = "#0c0c0c"
            ingredientList.add(foam)
            val milk = Ingredient()
            milk.id = 2;
            milk.name = "Whole Milk"
            milk.category = "milk"
            milk.recipePercentage = .5f
            milk.basePrice = .3f
            milk.calories = 50
            milk.colorValue = "#f1f2d7"
            milk.textColorValue = "#0c0c0c"
            ingredientList.add(milk)
            ingredientList.add(ingredient())

            return ingredientList
        }
        fun ingredientListFlavoredLatte(): ArrayList<Ingredient> {
            // Same foam and milk values as the latte, with Caramel (id 3) inserted before the
            // espresso, so ids run 1 to 4 in list order. Shares total 0.08 + 0.5 + 0.08 + 0.3 =
            // 0.96. Foam and milk are rebuilt here rather than shared with ingredientListLatte, so
            // editing one list's literals does not change the other.
            val ingredientList = ArrayList<Ingredient>()
            val foam = Ingredient()
            foam.id = 1;
            foam.name = "Foam"
            foam.category = "foam"
            foam.recipePercentage = .08f
            foam.basePrice = .3f
            foam.calories = 10
            foam.colorValue = "#f9f8f6"
            foam.textColorValue = "#0c0c0c"
            ingredientList.add(foam)
            val milk = Ingredient()
            milk.id = 2;
            milk.name = "Whole Milk"
            milk.category = "milk"
            milk.recipePercentage = .5f
            milk.basePrice = .3f
            milk.calories = 50
            milk.colorValue = "#f1f2d7"
            milk.textColorValue = "#0c0c0c"
            ingredientList.add(milk)
            val flavoring = Ingredient()
            flavoring.id = 3;
            flavoring.name = "Caramel"
            flavoring.category = "syrup"
            flavoring.recipePercentage = .08f
            flavoring.basePrice = .3f
            flavoring.calories = 50
            flavoring.colorValue = "#a66908"
            flavoring.textColorValue = "#F6F6F6"
            ingredientList.add(flavoring)
            ingredientList.add(ingredient())

            return ingredientList
        }
        fun ingredientListAmericano(): ArrayList<Ingredient> {
            // Americano recipe: hot water plus the shared espresso, with shares 0.5 + 0.3 = 0.8.
            // Hot water has category "milk", the same grouping categoryMilk uses for it. Its price
            // and calories of 0 add nothing to any total.
            val ingredientList = ArrayList<Ingredient>()
            val hotWater = Ingredient()
            hotWater.id = 1;
            hotWater.name = "Hot Water"
            hotWater.category = "milk"
            hotWater.recipePercentage = .5f
            hotWater.basePrice = 0f
            hotWater.calories = 0
            hotWater.colorValue = "#C0F4FF"
            hotWater.textColorValue = "#0c0c0c"
            ingredientList.add(hotWater)
            ingredientList.add(ingredient())

            return ingredientList
        }
        fun ingredientListCappuccino(): ArrayList<Ingredient> {
            // Cappuccino foam differs from latte foam in three ways: its share is 0.5 instead of
            // 0.08, and its basePrice and calories are 0 instead of 0.3 and 10. Shares total 0.5 +
            // 0.3 = 0.8.
            val ingredientList = ArrayList<Ingredient>()
            val foam = Ingredient()
            foam.id = 1;
            foam.name = "Foam"
            foam.category = "foam"
            foam.recipePercentage = .5f
            foam.basePrice = .0f
            foam.calories = 0
            foam.colorValue = "#f9f8f6"
            foam.textColorValue = "#0c0c0c"
            ingredientList.add(foam)
            ingredientList.add(ingredient())

            return ingredientList
        }
        fun ingredientListFlatWhite(): ArrayList<Ingredient> {
            // Micro Foam has the same share, price, calories and both colour values as the
            // cappuccino's foam; only the name differs. The two recipes therefore give identical
            // totals, 0.8.
            val ingredientList = ArrayList<Ingredient>()
            val microFoam = Ingredient()
            microFoam.id = 1;
            microFoam.name = "Micro Foam"
            microFoam.category = "foam"
            microFoam.recipePercentage = .5f
            microFoam.basePrice = 0f
            microFoam.calories = 0
            microFoam.colorValue = "#f9f8f6"
            microFoam.textColorValue = "#0c0c0c"
            ingredientList.add(microFoam)
            ingredientList.add(ingredient())

            return ingredientList
        }
        fun ingredientListLudicrousLatte(): ArrayList<Ingredient> {
            // Does not call ingredient(). It builds its own four-shot espresso, which also has id
            // 4 but a share of 0.5, so shares total 0.4 + 0.5 = 0.9. This whole milk has price and
            // calories of 0 and a different colour value from the latte's milk.
            val ingredientList = ArrayList<Ingredient>()
            val wholeMilk = Ingredient()
            wholeMilk.id = 1;
            wholeMilk.name = "Whole Milk"
            wholeMilk.category = "milk"
            wholeMilk.recipePercentage = .4f
            wholeMilk.basePrice = 0f
            wholeMilk.calories = 0
            wholeMilk.colorValue = "#f9f8f6"
            wholeMilk.textColorValue = "#0c0c0c"
            ingredientList.add(wholeMilk)
            val espresso4shots = Ingredient()
            // Id 4 repeats the id of the two-shot espresso from ingredient(). Within this list it
            // is still distinct from the milk's id 1.
            espresso4shots.id = 4;
            espresso4shots.name = "Espresso (4 Shots)"
            espresso4shots.category = "caffeine"
            espresso4shots.recipePercentage = .5f
            espresso4shots.basePrice = .3f
            espresso4shots.calories = 10
            espresso4shots.colorValue = "#2b1a07"
            espresso4shots.textColorValue = "#F6F6F6"
            ingredientList.add(espresso4shots)

            return ingredientList
        }
        fun ingredientListColdBrew(): ArrayList<Ingredient> {
            // Single-ingredient recipe with a share of 0.9. Its values match categoryCaffeine's
            // cold brew except for the id, which is 1 here and 3 there.
            val ingredientList = ArrayList<Ingredient>()
            val coldBrew = Ingredient()
            coldBrew.id = 1;
            coldBrew.name = "Cold Brew"
            coldBrew.category = "caffeine"
            coldBrew.recipePercentage = .9f
            coldBrew.basePrice = .3f
            coldBrew.calories = 50
            coldBrew.colorValue = "#2b1a07"
            coldBrew.textColorValue = "#F6F6F6"
            ingredientList.add(coldBrew)

            return ingredientList
        }
        fun ingredientListFlavoredColdBrew(): ArrayList<Ingredient> {
            // Syrup comes first and cold brew second, so list order is not sorted by id (3, then
            // 1). Shares total 0.08 + 0.9 = 0.98.
            val ingredientList = ArrayList<Ingredient>()
            val flavoring = Ingredient()
            flavoring.id = 3;
            flavoring.name = "Caramel"
            flavoring.category = "syrup"
            flavoring.recipePercentage = .08f
            flavoring.basePrice = .3f
            flavoring.calories = 50
            flavoring.colorValue = "#a66908"
            flavoring.textColorValue = "#F6F6F6"
            ingredientList.add(flavoring)
            val coldBrew = Ingredient()
            coldBrew.id = 1;
            coldBrew.name = "Cold Brew"
            coldBrew.category = "caffeine"
            coldBrew.recipePercentage = .9f
            coldBrew.basePrice = .3f
            coldBrew.calories = 50
            coldBrew.colorValue = "#2b1a07"
            coldBrew.textColorValue = "#F6F6F6"
            ingredientList.add(coldBrew)

            return ingredientList
        }
        fun ingredientListHotChocolate(): ArrayList<Ingredient> {
            // Single ingredient with category "other". None of the Category builders in this class
            // uses that name; they build foam, milk, syrup and caffeine. Its share is 0.9.
            val ingredientList = ArrayList<Ingredient>()
            val hotChocolate = Ingredient()
            hotChocolate.id = 1;
            hotChocolate.name = "Hot Chocolate"
            hotChocolate.category = "other"
            hotChocolate.recipePercentage = .9f
            hotChocolate.basePrice = .3f
            hotChocolate.calories = 50
            hotChocolate.colorValue = "#2b1a07"
            hotChocolate.textColorValue = "#F6F6F6"
            ingredientList.add(hotChocolate)

            return ingredientList
        }

        //Categories
        fun categoryFoam(): Category {
            // Groups the foam options under the name "foam", which equals the category field of
            // every ingredient inside. Ids restart at 1 within each category. This Foam entry
            // takes the 0.08 share used in the latte recipe but the zero price and calories used
            // in the cappuccino recipe.
            val category = Category()
            val ingredientList = ArrayList<Ingredient>()
            val foam = Ingredient()
            foam.id = 1;
            foam.name = "Foam"
            foam.category = "foam"
            foam.recipePercentage = .08f
            foam.basePrice = .0f
            foam.calories = 0
            foam.colorValue = "#f9f8f6"
            foam.textColorValue = "#0c0c0c"
            ingredientList.add(foam)
            // Micro Foam with id 2 has the same id and values as the entry in
            // ingredientsNotAllowed.
            val microFoam = Ingredient()
            microFoam.id = 2;
            microFoam.name = "Micro Foam"
            microFoam.category = "foam"
            microFoam.recipePercentage = .5f
            microFoam.basePrice = .0f
            microFoam.calories = 0
            microFoam.colorValue = "#f9f8f6"
            microFoam.textColorValue = "#0c0c0c"
            ingredientList.add(microFoam)
            category.ingredientList = ingredientList
            category.name = "foam"
            return category
        }
        fun categoryMilk(): Category {
            // Six milk options with ids 1 to 6, each with a share of 0.5 and price and calories of
            // 0. Half & Half and Whole Milk share one colour value, the three plant milks share
            // another, and hot water has its own.
            val category = Category()
            val ingredientList = ArrayList<Ingredient>()
            val halfAndHalf = Ingredient()
            halfAndHalf.id = 1;
            halfAndHalf.name = "Half & Half"
            halfAndHalf.category = "milk"
            halfAndHalf.recipePercentage = .5f
            halfAndHalf.basePrice = .0f
            halfAndHalf.calories = 0
            halfAndHalf.colorValue = "#eff2e9"
            halfAndHalf.textColorValue = "#0c0c0c"
            ingredientList.add(halfAndHalf)
            val wholeMilk = Ingredient()
            wholeMilk.id = 2;
            wholeMilk.name = "Whole Milk"
            wholeMilk.category = "milk"
            wholeMilk.recipePercentage = .5f
            wholeMilk.basePrice = .0f
            wholeMilk.calories = 0
            wholeMilk.colorValue = "#eff2e9"
            wholeMilk.textColorValue = "#0c0c0c"
            ingredientList.add(wholeMilk)
            val oatMilk = Ingredient()
            oatMilk.id = 3;
            oatMilk.name = "Oat Milk"
            oatMilk.category = "milk"
            oatMilk.recipePercentage = .5f
            oatMilk.basePrice = .0f
            oatMilk.calories = 0
            oatMilk.colorValue = "#f1f2d7"
            oatMilk.textColorValue = "#0c0c0c"
            ingredientList.add(oatMilk)
            val almondMilk = Ingredient()
            almondMilk.id = 4;
            almondMilk.name = "Almond Milk"
            almondMilk.category = "milk"
            almondMilk.recipePercentage = .5f
            almondMilk.basePrice = .0f
            almondMilk.calories = 0
            almondMilk.colorValue = "#f1f2d7"
            almondMilk.textColorValue = "#0c0c0c"
            ingredientList.add(almondMilk)
            val soyMilk = Ingredient()
            soyMilk.id = 5;
            soyMilk.name = "Soy Milk"
            soyMilk.category = "milk"
            soyMilk.recipePercentage = .5f
            soyMilk.basePrice = .0f
            soyMilk.calories = 0
            soyMilk.colorValue = "#f1f2d7"
            soyMilk.textColorValue = "#0c0c0c"
            ingredientList.add(soyMilk)
            // Hot water with id 6 has the same values as the entry in ingredientsNotAllowed. Its
            // presence here is why its category field reads "milk".
            val hotWater = Ingredient()
            hotWater.id = 6;
            hotWater.name = "Hot Water"
            hotWater.category = "milk"
            hotWater.recipePercentage = .5f
            hotWater.basePrice = .0f
            hotWater.calories = 0
            hotWater.colorValue = "#C0F4FF"
            hotWater.textColorValue = "#0c0c0c"
            ingredientList.add(hotWater)
            category.ingredientList = ingredientList
            category.name = "milk"
            return category
        }
        fun categorySyrup(): Category {
            // Six syrups with ids 1 to 6, each with a share of 0.08, a price of 0.3 and 50
            // calories, so they differ only in name and colours. Caramel is id 1 here but id 3
            // inside the flavored recipes.
            val category = Category()
            val ingredientList = ArrayList<Ingredient>()
            val flavoring = Ingredient()
            flavoring.id = 1;
            flavoring.name = "Caramel"
            flavoring.category = "syrup"
            flavoring.recipePercentage = .08f
            flavoring.basePrice = .3f
            flavoring.calories = 50
            flavoring.colorValue = "#a66908"
            flavoring.textColorValue = "#F6F6F6"
            ingredientList.add(flavoring)
            val flavoring2 = Ingredient()
            flavoring2.id = 2;
            flavoring2.name = "White Chocolate"
            flavoring2.category = "syrup"
            flavoring2.recipePercentage = .08f
            flavoring2.basePrice = .3f
            flavoring2.calories = 50
            flavoring2.colorValue = "#f5dfbf"
            flavoring2.textColorValue = "#0c0c0c"
            ingredientList.add(flavoring2)
            val flavoring3 = Ingredient()
            flavoring3.id = 3;
            flavoring3.name = "Dark Chocolate"
            flavoring3.category = "syrup"
            flavoring3.recipePercentage = .08f
            flavoring3.basePrice = .3f
            flavoring3.calories = 50
            flavoring3.colorValue = "#1c1306"
            flavoring3.textColorValue = "#F6F6F6"
            ingredientList.add(flavoring3)
            val flavoring4 = Ingredient()
            flavoring4.id = 4;
            flavoring4.name = "Vanilla"
            flavoring4.category = "syrup"
            flavoring4.recipePercentage = .08f
            flavoring4.basePrice = .3f
            flavoring4.calories = 50
            flavoring4.colorValue = "#f5dfbf"
            flavoring4.textColorValue = "#0c0c0c"
            ingredientList.add(flavoring4)
            val flavoring5 = Ingredient()
            flavoring5.id = 5;
            flavoring5.name = "Hazelnut"
            flavoring5.category = "syrup"
            flavoring5.recipePercentage = .08f
            flavoring5.basePrice = .3f
            flavoring5.calories = 50
            flavoring5.colorValue = "#996d3d"
            flavoring5.textColorValue = "#F6F6F6"
            ingredientList.add(flavoring5)
            val flavoring6 = Ingredient()
            flavoring6.id = 6;
            flavoring6.name = "Matcha"
            flavoring6.category = "syrup"
            flavoring6.recipePercentage = .08f
            flavoring6.basePrice = .3f
            flavoring6.calories = 50
            flavoring6.colorValue = "#6bad6a"
            flavoring6.textColorValue = "#0c0c0c"
            ingredientList.add(flavoring6)
            category.ingredientList = ingredientList
            category.name = "syrup"
            return category
        }
        fun categoryCaffeine(): Category {
            // Three caffeine options with ids 1 to 3. The two-shot entry carries the same values
            // as ingredient() except for the id, which is 1 here and 4 there.
            val category = Category()
            val ingredientList = ArrayList<Ingredient>()
            val espresso2shots = Ingredient()
            espresso2shots.id = 1;
            espresso2shots.name = "Espresso (2 Shots)"
            espresso2shots.category = "caffeine"
            espresso2shots.recipePercentage = .3f
            espresso2shots.basePrice = .3f
            espresso2shots.calories = 10
            espresso2shots.colorValue = "#2b1a07"
            espresso2shots.textColorValue = "#F6F6F6"
            ingredientList.add(espresso2shots)
            val espresso4shots = Ingredient()
            espresso4shots.id = 2;
            espresso4shots.name = "Espresso (4 Shots)"
            espresso4shots.category = "caffeine"
            espresso4shots.recipePercentage = .5f
            espresso4shots.basePrice = .3f
            espresso4shots.calories = 20
            espresso4shots.colorValue = "#2b1a07"
            espresso4shots.textColorValue = "#F6F6F6"
            ingredientList.add(espresso4shots)
            val coldBrew = Ingredient()
            coldBrew.id = 3;
            coldBrew.name = "Cold Brew"
            coldBrew.category = "caffeine"
            coldBrew.recipePercentage = .9f
            coldBrew.basePrice = .3f
            coldBrew.calories = 50
            coldBrew.colorValue = "#2b1a07"
            coldBrew.textColorValue = "#F6F6F6"
            ingredientList.add(coldBrew)
            category.ingredientList = ingredientList
            category.name = "caffeine"
            return category
        }
        fun ingredientsNotAllowed(): ArrayList<Ingredient>{
            // Holds hot water (id 6) and micro foam (id 2), copying every value of those entries
            // in categoryMilk and categoryFoam. An id alone does not single them out: id 2 is also
            // Whole Milk in categoryMilk, and id 6 is also Matcha in categorySyrup. Pairing the id
            // with the category field does.
            val ingredientList = ArrayList<Ingredient>()
            val hotWater = Ingredient()
            hotWater.id = 6;
            hotWater.name = "Hot Water"
            hotWater.category = "milk"
            hotWater.recipePercentage = .5f
            hotWater.basePrice = .0f
            hotWater.calories = 0
            hotWater.colorValue = "#C0F4FF"
            hotWater.textColorValue = "#0c0c0c"
            ingredientList.add(hotWater)
            val microFoam = Ingredient()
            microFoam.id = 2;
            microFoam.name = "Micro Foam"
            microFoam.category = "foam"
            microFoam.recipePercentage = .5f
            microFoam.basePrice = .0f
            microFoam.calories = 0
            microFoam.colorValue = "#f9f8f6"
            microFoam.textColorValue = "#0c0c0c"
            ingredientList.add(microFoam)
            return ingredientList
        }

        //MenuItems
        fun menuItemList(): List<MenuItem>{
            // Builds eight drinks with ids 1 to 8 in a fixed order. The declared return type is
            // the read-only List, although the object returned is the mutable ArrayList built
            // here.
            val menuItemList = ArrayList<MenuItem>()
            val latte = MenuItem()
            latte.id = 1;
            latte.name = "Latte"
            // Every item gets the same category, "Beverage", and subcategory, "Coffee", so neither
            // field separates one drink from another in this data.
            latte.category = "Beverage"
            latte.subcategory = "Coffee"
            // basePrice is the same 3.31 for every item and is not derived from the recipe. For
            // example, the latte's ingredient prices add up to 0.3 + 0.3 + 0.3 = 0.9, the
            // americano's to 0 + 0.3 = 0.3, yet both items read 3.31.
            latte.basePrice = 3.31f
            // Written as 10 + 190, which evaluates to 200 for every item. This is not computed
            // from the recipe: the latte's ingredients sum to 10 + 50 + 10 = 70 calories.
            latte.calories = 10 + 190
            latte.ingredientList = ingredientListLatte()
            // Each item calls ingredientsNotAllowed separately, so every item holds its own list.
            // Changing one item's list leaves the others unchanged.
            latte.ingredientsNotAllowed = ingredientsNotAllowed()
            menuItemList.add(latte)
            val flavoredLatte = MenuItem()
            flavoredLatte.id = 2;
            flavoredLatte.name = "Flavored Latte"
            flavoredLatte.category = "Beverage"
            flavoredLatte.subcategory = "Coffee"
            flavoredLatte.basePrice = 3.31f
            flavoredLatte.calories = 10 + 190
            // This list differs from the latte's only by the Caramel entry. Both items still have
            // equal price and calories because those two fields are set directly rather than from
            // the recipe.
            flavoredLatte.ingredientList = ingredientListFlavoredLatte()
            flavoredLatte.ingredientsNotAllowed = ingredientsNotAllowed()
            menuItemList.add(flavoredLatte)
            val americano = MenuItem()
            americano.id = 3;
            americano.name = "Americano"
            americano.category = "Beverage"
            americano.subcategory = "Coffee"
            americano.basePrice = 3.31f
            americano.calories = 10 + 190
            // The recipe contains hot water, so the entry in the item's recipe and the entry in
            // its not-allowed list carry the same name and category.
            americano.ingredientList = ingredientListAmericano()
            americano.ingredientsNotAllowed = ingredientsNotAllowed()
            menuItemList.add(americano)
            val cappuccino = MenuItem()
            cappuccino.id = 4;
            cappuccino.name = "Cappuccino"
            cappuccino.category = "Beverage"
            cappuccino.subcategory = "Coffee"
            cappuccino.basePrice = 3.31f
            cappuccino.calories = 10 + 190
            cappuccino.ingredientList = ingredientListCappuccino()
            cappuccino.ingredientsNotAllowed = ingredientsNotAllowed()
            menuItemList.add(cappuccino)
            val flatWhite = MenuItem()
            flatWhite.id = 5;
            flatWhite.name = "Flat White"
            flatWhite.category = "Beverage"
            flatWhite.subcategory = "Coffee"
            flatWhite.basePrice = 3.31f
            flatWhite.calories = 10 + 190
            // Flat white reuses the structure of the cappuccino: both recipes pair a zero-price
            // foam with the shared espresso, so their recipe totals are equal.
            flatWhite.ingredientList = ingredientListFlatWhite()
            flatWhite.ingredientsNotAllowed = ingredientsNotAllowed()
            menuItemList.add(flatWhite)
            val ludicrousLatte = MenuItem()
            ludicrousLatte.id = 6;
            ludicrousLatte.name = "Ludicrous Latte"
            ludicrousLatte.category = "Beverage"
            ludicrousLatte.subcategory = "Coffee"
            ludicrousLatte.basePrice = 3.31f
            ludicrousLatte.calories = 10 + 190
            // The only latte-style recipe without ingredient(), so edits to the shared two-shot
            // espresso do not reach this item.
            ludicrousLatte.ingredientList = ingredientListLudicrousLatte()
            ludicrousLatte.ingredientsNotAllowed = ingredientsNotAllowed()
            menuItemList.add(ludicrousLatte)
            val coldBrew = MenuItem()
            coldBrew.id = 7;
            coldBrew.name = "Cold Brew"
            coldBrew.category = "Beverage"
            coldBrew.subcategory = "Coffee"
            coldBrew.basePrice = 3.31f
            coldBrew.calories = 10 + 190
            // The cold brew recipe holds one ingredient, so this item's recipe shares total 0.9.
            coldBrew.ingredientList = ingredientListColdBrew()
            coldBrew.ingredientsNotAllowed = ingredientsNotAllowed()
            menuItemList.add(coldBrew)
            val flavoredColdBrew = MenuItem()
            flavoredColdBrew.id = 8;
            flavoredColdBrew.name = "Flavored Cold Brew"
            flavoredColdBrew.category = "Beverage"
            flavoredColdBrew.subcategory = "Coffee"
            flavoredColdBrew.basePrice = 3.31f
            flavoredColdBrew.calories = 10 + 190
            // The flavored recipe puts caramel before cold brew, and this item keeps the same id
            // spacing as the others; the menu id 8 is unrelated to the ingredient ids 3 and 1
            // inside.
            flavoredColdBrew.ingredientList = ingredientListFlavoredColdBrew()
            flavoredColdBrew.ingredientsNotAllowed = ingredientsNotAllowed()
            menuItemList.add(flavoredColdBrew)

            // The list is returned in insertion order, so position and id line up: index 0 holds
            // id 1, and index 7 holds id 8.
            return menuItemList
        }

    }
}
