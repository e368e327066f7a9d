/*
 * Builds one ViewPager page per tutorial item by inflating a step layout and filling three
 * optional slots. The slots are a static image, a Lottie animation that loops forever, and an
 * extra layout inflated into a container. Any slot whose id is 0 is hidden instead. Each page
 * object is its root view, which is why isViewFromObject compares by identity and destroyItem
 * casts the object back to a View.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieDrawable;
import com.ixvivik.insidetesla.databinding.ViewPagerTutorialStepBinding;
import com.ixvivik.insidetesla.model.ui.TutorialItem;

import java.util.List;

/**
 * One page per tutorial step: its image or its looping animation, plus its extra layout if it has
 * one (ids of 0 mean unset).
 */
public class BadgeTutorialPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<TutorialItem> tutorialItems;

    public BadgeTutorialPagerAdapter(Context context, List<TutorialItem> tutorialItems) {
        this.context = context;
        this.tutorialItems = tutorialItems;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The root is not attached during inflation. It is added to the collection below and
        // returned as the page's key.
        ViewPagerTutorialStepBinding binding = ViewPagerTutorialStepBinding.inflate(inflater, collection, false);
        TutorialItem item = tutorialItems.get(position);

        if (item.resId != 0) {
            binding.tutorialImage.setImageResource(item.resId);
        } else {
            binding.tutorialImage.setVisibility(View.GONE);
        }
        if (item.animationId != 0) {
            binding.animationView.setAnimation(item.animationId);
            binding.animationView.setRepeatCount(LottieDrawable.INFINITE);
            // Playback starts as soon as the page is built, and ViewPager also builds neighbouring
            // pages before they are shown.
            binding.animationView.playAnimation();
        } else {
            binding.animationView.setVisibility(View.GONE);
        }
        if (item.layoutId != 0) {
            // Passing true attaches the inflated views straight into additionalViewLayout.
            inflater.inflate(item.layoutId, binding.additionalViewLayout, true);
        } else {
            binding.additionalViewLayout.setVisibility(View.GONE);
        }

        collection.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return tutorialItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
