/*
 * Builds one card page per HistoryCardItem for a ViewPager. instantiateItem inflates the card,
 * fills it from the item at the requested position (a title, two image/count/text rows and an
 * "n/total" counter), and adds it to the container. destroyItem takes that page back out. The page
 * View is also the key object the pager tracks, which is why isViewFromObject compares by
 * identity. updateData swaps the list, and getCount and instantiateItem always read whichever list
 * is current.
 */
package com.ixvivik.insidetesla.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.learning.HistoryCardItem;

import java.util.List;
import java.util.Locale;

public class LearningHistoryPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Not final because updateData replaces it; it must never be null, since getCount and
     * instantiateItem call it directly.
     */
    private List<HistoryCardItem> itemList;

    public LearningHistoryPagerAdapter(Context context, List<HistoryCardItem> itemList) {
        mContext = context;
        this.itemList = itemList;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with attachToRoot false takes layout params from the collection but does not
        // attach the view, so the page is added exactly once, further down.
        @SuppressLint("InflateParams")
        View layout = inflater.inflate(R.layout.pager_learning_history, collection, false);
        LinearLayout backgroundLayout = layout.findViewById(R.id.backgroundLayout);
        TextView cardTitle = layout.findViewById(R.id.cardTitle);
        ImageView cardInfoImage1 = layout.findViewById(R.id.cardInfoImage1);
        TextView cardInfoCount1 = layout.findViewById(R.id.cardInfoCount1);
        TextView cardInfoText1 = layout.findViewById(R.id.cardInfoText1);
        ImageView cardInfoImage2 = layout.findViewById(R.id.cardInfoImage2);
        TextView cardInfoCount2 = layout.findViewById(R.id.cardInfoCount2);
        TextView cardInfoText2 = layout.findViewById(R.id.cardInfoText2);
        TextView pagerCount = layout.findViewById(R.id.pagerCount);

        // The pager only asks for positions below getCount(), so the index stays within the
        // current list.
        HistoryCardItem item = itemList.get(position);

        backgroundLayout.setElevation(10f);
        ViewHelper.setBackground(backgroundLayout, ColorHelper.backgroundSecondary());

        cardTitle.setTextColor(ColorHelper.foregroundHighContrast());
        cardTitle.setTextSize(TextSizeHelper.xLarge());
        cardTitle.setText(item.titleId);

        cardInfoImage1.setImageResource(item.infoImageId1);
        cardInfoCount1.setTextColor(ColorHelper.foregroundHighContrast());
        cardInfoCount1.setTextSize(TextSizeHelper.xLarge());
        // String.valueOf turns the count into text first, because passing a raw int to setText
        // would look it up as a string resource id instead.
        cardInfoCount1.setText(String.valueOf(item.infoCount1));
        cardInfoText1.setTextColor(ColorHelper.foregroundHighContrast());
        cardInfoText1.setTextSize(TextSizeHelper.small());
        cardInfoText1.setText(item.infoTextId1);

        cardInfoImage2.setImageResource(item.infoImageId2);
        cardInfoCount2.setTextColor(ColorHelper.foregroundHighContrast());
        cardInfoCount2.setTextSize(TextSizeHelper.xLarge());
        cardInfoCount2.setText(String.valueOf(item.infoCount2));
        cardInfoText2.setTextColor(ColorHelper.foregroundHighContrast());
        cardInfoText2.setTextSize(TextSizeHelper.small());
        cardInfoText2.setText(item.infoTextId2);

        // For position 0 in a three-item list this shows "1/3"; Locale.US keeps the digits in
        // ASCII whatever the device locale is.
        pagerCount.setText(String.format(Locale.US,"%d/%d",position + 1, itemList.size()));

        // The pager expects instantiateItem to attach its own page, and the returned view becomes
        // the key later handed to isViewFromObject and destroyItem.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
        // The key object here is the View that instantiateItem returned, so it can be cast and
        // removed directly.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Because no page is ever kept at its position, every visible page is inflated again on
        // each data change.
        return POSITION_NONE;
    }

    /**
     * After notifyDataSetChanged the pager asks getItemPosition, which this adapter answers with
     * POSITION_NONE, so pages already built are rebuilt from the new list.
     */
    public void updateData(List<HistoryCardItem> data){
        itemList = data;
        notifyDataSetChanged();
    }

}
