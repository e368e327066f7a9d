/*
 * Serves one ViewPager page per FlowdownItem. Each page is a scrollable layout showing the item's
 * date title and three section titles, each with its description. instantiateItem inflates the
 * page, adds it to the container and returns the view itself as the page key; destroyItem removes
 * it, and isViewFromObject matches the two by identity. updateData swaps the list and relies on
 * getItemPosition to rebuild pages.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.model.manufacturing.FlowdownItem;

import java.util.List;

public class FlowdownPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<FlowdownItem> flowdownItemList;

    public FlowdownPagerAdapter(Context context, List<FlowdownItem> objects) {

        this.mContext = context;
        this.flowdownItemList = objects;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        // Inflated without attaching, because ViewPager expects instantiateItem to add the page to
        // the container itself, which happens at the end of this method.
        final View pagerView = LayoutInflater.from(mContext).inflate(R.layout.pager_flowdown, collection, false);

        ScrollView flowScroll = pagerView.findViewById(R.id.flowdownScroll);
        LinearLayout flowdownLayout = flowScroll.findViewById(R.id.flowdownLayout);

        // All seven text views are looked up inside the scroll's inner layout, so pager_flowdown
        // must nest them there.
        TextView flowdownDateTitle = flowdownLayout.findViewById(R.id.flowdownDateTitle);
        TextView flowdownSectionTitle1 = flowdownLayout.findViewById(R.id.flowdownSectionTitle1);
        TextView flowdownDescription1 = flowdownLayout.findViewById(R.id.flowdownDescription1);
        TextView flowdownSectionTitle2 = flowdownLayout.findViewById(R.id.flowdownSectionTitle2);
        TextView flowdownDescription2 = flowdownLayout.findViewById(R.id.flowdownDescription2);
        TextView flowdownSectionTitle3 = flowdownLayout.findViewById(R.id.flowdownSectionTitle3);
        TextView flowdownDescription3 = flowdownLayout.findViewById(R.id.flowdownDescription3);

        flowdownDateTitle.setText(flowdownItemList.get(position).messageDatePst);
        flowdownSectionTitle1.setText(flowdownItemList.get(position).sectionTitle1);
        flowdownDescription1.setText(flowdownItemList.get(position).description1);
        flowdownSectionTitle2.setText(flowdownItemList.get(position).sectionTitle2);
        flowdownDescription2.setText(flowdownItemList.get(position).description2);
        flowdownSectionTitle3.setText(flowdownItemList.get(position).sectionTitle3);
        flowdownDescription3.setText(flowdownItemList.get(position).description3);

        collection.addView(pagerView);
        return pagerView;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {

        // The object is the view returned by instantiateItem, so it can be cast and removed
        // directly.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() { return flowdownItemList.size(); }

    /**
     * Pages are keyed by their own view, so identity is the whole match.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) { return view == object; }

    @Override
    public int getItemPosition(Object object) { return POSITION_NONE; }

    /**
     * getItemPosition reports every page as changed, so after this call ViewPager rebuilds the
     * pages it already holds from the new data.
     */
    public void updateData(List<FlowdownItem> objects) {

        this.flowdownItemList = objects;
        notifyDataSetChanged();
    }
}
