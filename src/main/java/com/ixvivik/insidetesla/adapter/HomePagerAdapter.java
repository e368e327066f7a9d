/*
 * Supplies ViewPager pages for a list of news items, each inflated from pager_home and showing a
 * title and the first section description. The inflated View itself is the page key, which
 * isViewFromObject compares by identity and destroyItem removes from the container.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.model.news.NewsItem;

import java.util.List;

public class HomePagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<NewsItem> newsItemList;
    private int height;

    public  HomePagerAdapter(Context mContext, List<NewsItem> list, int height) {
        this.mContext = mContext;
        this.newsItemList = list;
        this.height = height;
    }

    @Override
    public int getCount() {
        return newsItemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.pager_home, container, false);
        // Page height in pixels is the constructor's height if it is positive, else 150. For
        // example, height 0 gives 150 and height 420 gives 420. The width always matches the
        // parent.
        int customHeight = 150;
        if(height > 0){
           customHeight = height;
        }
        RelativeLayout pagerLayout = itemView.findViewById(R.id.pagerLayout);
        RelativeLayout.LayoutParams pagerLayoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        customHeight);
        pagerLayout.setLayoutParams(pagerLayoutParams);

        TextView titleText = (TextView) itemView.findViewById(R.id.homePagerItemTitleText);
        TextView descriptionText = (TextView) itemView.findViewById(R.id.homePagerDescriptionText);

        titleText.setText(newsItemList.get(position).title);
        descriptionText.setText(newsItemList.get(position).sectionDescription1);

        // The view was inflated with attachToRoot false, so it must be added here by hand;
        // destroyItem undoes this.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
