/*
 * Builds a drink from two view-model feeds: ingredient categories and menu items. Picking a menu
 * page copies that item's ingredients into the mutable recipe and rebuilds the four ingredient
 * pagers. Each pager's pages are a leading null ("None") followed by the allowed ingredients of
 * the matching category. Swiping an ingredient pager swaps that category's entry in the recipe.
 * Every change redraws the cup as weighted layers, and the order dialog lists the item name, the
 * recipe ingredients and the temperature text.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvivik.insidetesla.databinding.FragmentCoffeeEditorBinding;
import com.ixvivik.insidetesla.databinding.RecyclerCoffeeMenuItemBinding;
import com.ixvivik.insidetesla.databinding.ViewCoffeeIngredientBinding;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.test.Category;
import com.ixvivik.insidetesla.model.test.Ingredient;
import com.ixvivik.insidetesla.model.test.MenuItem;
import com.ixvivik.insidetesla.viewmodel.CoffeeEditorViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test zone coffee editor: swipe a drink from the menu, then swipe each ingredient row (foam, milk, syrup, caffeine) to
 * change its recipe; the cup shows the layers, and Order confirms the drink.
 */
public class CoffeeEditorFragment extends BaseLogFragment {

    /**
     * Lowest temperature in °F; the seek bar adds 0..40 to it, giving a range of 140°F to 180°F.
     */
    private static final int BASE_TEMPERATURE = 140;

    private FragmentCoffeeEditorBinding binding;
    /**
     * Replaced whole by each menu emission; the menu adapter and the page callback read it.
     */
    private List<MenuItem> menuItemList = new ArrayList<>();
    /**
     * Entry i feeds ingredient pager i. Categories past the fourth are ignored, and a pager with
     * no category shows only "None".
     */
    private List<Category> categoryList = new ArrayList<>();
    private final List<ViewPager2> ingredientPagers = new ArrayList<>();
    /**
     * Parallel to ingredientPagers: entry i holds the pages shown by pager i, with null at
     * position 0 standing for "None".
     */
    private final List<List<Ingredient>> ingredientPages = new ArrayList<>();
    private MenuItem selectedItem;
    /**
     * A working copy of the selected item's ingredients; edits change this list only, never the
     * menu item's own list.
     */
    private final List<Ingredient> recipe = new ArrayList<>();

    public static CoffeeEditorFragment newInstance() {
        return new CoffeeEditorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCoffeeEditorBinding.inflate(inflater, container, false);
        CoffeeEditorViewModel viewModel = getViewModel(CoffeeEditorViewModel.class);
        setupFragment("Coffee Editor", true);
        binding.getRoot().setBackgroundColor(ColorHelper.backgroundPrimary());
        // Cleared first so that a recreated view of the same fragment does not append its pagers
        // after stale ones.
        ingredientPagers.clear();
        ingredientPagers.add(binding.ingredientPager1);
        ingredientPagers.add(binding.ingredientPager2);
        ingredientPagers.add(binding.ingredientPager3);
        ingredientPagers.add(binding.ingredientPager4);

        // The categories are only stored here. The pagers pick them up the next time
        // selectMenuItem runs, so if the menu arrives first the pagers show only "None".
        viewModel.getCoffeeIngredients().observe(getViewLifecycleOwner(), categories -> categoryList = categories);
        viewModel.getMenuItems().observe(getViewLifecycleOwner(), items -> {
            menuItemList = items;
            binding.coffeeMenuPager.setAdapter(new MenuAdapter());
            // Item 0 is loaded directly so the recipe and pagers match the first page. An empty
            // list leaves the earlier selection in place.
            if (!items.isEmpty()) selectMenuItem(0);
        });
        binding.coffeeMenuPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The bounds check and identity test skip callbacks for the item already loaded,
                // so a repeated callback for the current page does not wipe the recipe edits.
                if (position < menuItemList.size() && menuItemList.get(position) != selectedItem) selectMenuItem(position);
            }
        });
        for (int i = 0; i < ingredientPagers.size(); i++) {
            // Copied into a final local so each callback keeps its own pager index.
            final int categoryIndex = i;
            ingredientPagers.get(i).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // When this fires for a page the recipe already holds, selectIngredient
                    // returns early, so re-showing a page leaves the recipe unchanged.
                    selectIngredient(categoryIndex, position);
                }
            });
        }

        binding.temperatureSeekBar.setMax(40);
        binding.temperatureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.temperatureText.setText(String.format(Locale.US, "%d°F", BASE_TEMPERATURE + progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        // Progress 20 is 160°F; the next line writes the same label directly.
        binding.temperatureSeekBar.setProgress(20);
        binding.temperatureText.setText(String.format(Locale.US, "%d°F", BASE_TEMPERATURE + 20));
        // The text is built at click time, so it reflects the current recipe and temperature.
        binding.orderButton.setOnClickListener(v -> openMessageDialog("Order placed", describeOrder()));
        return binding.getRoot();
    }

    /**
     * Loads a menu item's recipe; each ingredient row offers "None" plus the category's ingredients, leaving out those
     * the item does not allow unless its own recipe has them.
     */
    private void selectMenuItem(int position) {
        selectedItem = menuItemList.get(position);
        recipe.clear();
        recipe.addAll(selectedItem.ingredientList);
        binding.coffeeTitle.setText(selectedItem.name);
        ingredientPages.clear();
        for (int i = 0; i < ingredientPagers.size(); i++) {
            List<Ingredient> pages = new ArrayList<>();
            // Position 0 is always null: IngredientAdapter shows it as "None", and
            // selectIngredient treats it as removing the category.
            pages.add(null);
            int current = 0;
            if (i < categoryList.size()) {
                for (Ingredient ingredient : categoryList.get(i).ingredientList) {
                    // A disallowed ingredient is skipped only when the recipe lacks it. If the
                    // item disallows "Oat milk" but its recipe contains it, the page is kept.
                    boolean inRecipe = find(recipe, ingredient.name) != null;
                    if (!inRecipe && find(selectedItem.ingredientsNotAllowed, ingredient.name) != null) continue;
                    // Taken before the add, so it equals the new page's index. It ends on the last
                    // recipe ingredient of the category, or stays 0 ("None") when there is none.
                    if (inRecipe) current = pages.size();
                    pages.add(ingredient);
                }
            }
            ingredientPages.add(pages);
            ingredientPagers.get(i).setAdapter(new IngredientAdapter(pages));
            // false jumps straight to the page without a scroll animation.
            ingredientPagers.get(i).setCurrentItem(current, false);
        }
        drawCup();
    }

    /**
     * Replaces every recipe entry whose category matches this pager's category with the chosen
     * ingredient, at the position of the earliest removed entry, so the layer keeps its place in
     * the cup; choosing "None" only removes them. Example: with recipe [espresso, milk A, foam]
     * and pager category milk, choosing milk B removes milk A at index 1 and inserts milk B there,
     * giving [espresso, milk B, foam].
     */
    private void selectIngredient(int categoryIndex, int position) {
        // Ignores callbacks that come before a menu item is loaded, and callbacks from pagers
        // without a category.
        if (selectedItem == null || categoryIndex >= categoryList.size() || categoryIndex >= ingredientPages.size()) return;
        Ingredient chosen = ingredientPages.get(categoryIndex).get(position);
        // Choosing an ingredient already in the recipe changes nothing, which also absorbs
        // callbacks caused by selectMenuItem setting the page.
        if (chosen != null && find(recipe, chosen.name) != null) return;
        String category = categoryList.get(categoryIndex).name;
        int index = recipe.size();
        // Walking backwards keeps unvisited indexes valid during removal and leaves index at the
        // lowest removed position. With no match, index stays at the end, so the new ingredient is
        // appended.
        for (int i = recipe.size() - 1; i >= 0; i--) {
            if (category.equalsIgnoreCase(recipe.get(i).category)) {
                recipe.remove(i);
                index = i;
            }
        }
        if (chosen != null) recipe.add(index, chosen);
        drawCup();
    }

    /** Stacks one coloured layer per recipe ingredient, top to bottom in recipe order, sized by its share of the cup. */
    private void drawCup() {
        LinearLayout layout = binding.ingredientLayout;
        layout.removeAllViews();
        layout.setOrientation(LinearLayout.VERTICAL);
        // The code reads percentages as fractions of 1. Weights 0.3 and 0.5 total 0.8, so the top
        // spacer gets weight 0.2 and the layers get 0.3 and 0.5.
        float total = 0;
        for (Ingredient ingredient : recipe) total += ingredient.recipePercentage;
        View space = new View(requireContext());
        // The empty spacer fills the unfilled part of the cup. When the total exceeds 1, the
        // spacer gets weight 0 and the layers share the height in proportion.
        layout.addView(space, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, Math.max(0f, 1f - total)));
        for (Ingredient ingredient : recipe) {
            View layer = new View(requireContext());
            // Color.parseColor throws IllegalArgumentException if colorValue is not a colour
            // string it accepts.
            layer.setBackgroundColor(Color.parseColor(ingredient.colorValue));
            layout.addView(layer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, ingredient.recipePercentage));
        }
    }

    private String describeOrder() {
        // With no selected item, the text starts empty. It then lists the ingredients one per line
        // and ends with the temperature label.
        StringBuilder builder = new StringBuilder(selectedItem == null ? "" : selectedItem.name);
        for (Ingredient ingredient : recipe) builder.append("\n").append(ingredient.name);
        builder.append("\n").append(binding.temperatureText.getText());
        return builder.toString();
    }

    /**
     * Case-insensitive name match that returns the first hit; a null list gives null.
     */
    private static Ingredient find(List<Ingredient> list, String name) {
        if (list == null) return null;
        for (Ingredient ingredient : list) {
            if (ingredient.name.equalsIgnoreCase(name)) return ingredient;
        }
        return null;
    }

    /**
     * ViewPager2 requires each page to fill the pager, so item roots get MATCH_PARENT on both
     * axes.
     */
    private static void fillPage(View root) {
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerCoffeeMenuItemBinding item = RecyclerCoffeeMenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            fillPage(item.getRoot());
            return new Holder(item);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            MenuItem menuItem = menuItemList.get(position);
            holder.item.coffeeName.setText(menuItem.name);
            // Example: a basePrice of 3.5 shows as "$3.50".
            holder.item.priceText.setText(String.format(Locale.US, "$%.2f", menuItem.basePrice));
            holder.item.calorieCount.setText(String.format(Locale.US, "%d cal", menuItem.calories));
        }

        @Override
        public int getItemCount() {
            return menuItemList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final RecyclerCoffeeMenuItemBinding item;

            Holder(RecyclerCoffeeMenuItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }

    private static class IngredientAdapter extends RecyclerView.Adapter<IngredientAdapter.Holder> {
        private final List<Ingredient> pages;

        IngredientAdapter(List<Ingredient> pages) {
            this.pages = pages;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewCoffeeIngredientBinding item = ViewCoffeeIngredientBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            fillPage(item.getRoot());
            return new Holder(item);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Ingredient ingredient = pages.get(position);
            // A null page is the "None" choice: it gets a transparent background and the theme's
            // high-contrast text instead of ingredient colours.
            holder.item.ingredientText.setText(ingredient == null ? "None" : ingredient.name);
            holder.item.getRoot().setBackgroundColor(ingredient == null ? Color.TRANSPARENT : Color.parseColor(ingredient.colorValue));
            holder.item.ingredientText.setTextColor(ingredient == null ? ColorHelper.foregroundHighContrast() : Color.parseColor(ingredient.textColorValue));
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ViewCoffeeIngredientBinding item;

            Holder(ViewCoffeeIngredientBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
