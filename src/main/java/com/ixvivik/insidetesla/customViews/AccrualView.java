/*
 * A compound view showing time-off balances. It inflates its layout into itself and shows a title,
 * a tappable balance date, and a list of leave types with their ending balances in hours.
 * setListeners must be called before any rows can appear, because that is where the RecyclerView
 * gets its layout manager. The date is set through setBalanceDateText and the rows through
 * updateAccruals. Taps on the date are only forwarded to the listener.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.model.timeOff.AccrualResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Time-off balances: the balance date (tap to change it) and one row per leave type with its
 * ending balance.
 */
public class AccrualView extends LinearLayout {
    private LinearLayout dateButtonLayout;
    private TextView balanceDateText;
    private RecyclerView accrualRecycler;
    /**
     * The adapter is created with the view and attached in the constructor, so updateAccruals can
     * run before or after setListeners.
     */
    private final AccrualAdapter adapter = new AccrualAdapter();

    public interface AccrualListener {
        void onBalanceDateClicked();
    }

    public AccrualView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children to it, which is why
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_time_off_accrual_layout, this);
        dateButtonLayout = findViewById(R.id.dateButtonLayout);
        balanceDateText = findViewById(R.id.balanceDateText);
        accrualRecycler = findViewById(R.id.accrualRecycler);
        TextView balanceTitle = findViewById(R.id.balanceTitle);
        balanceTitle.setTextColor(ColorHelper.blackWhite());
        balanceDateText.setTextColor(ColorHelper.foreground());
        accrualRecycler.setAdapter(adapter);
    }

    public void setListeners(Context context, AccrualListener listener) {
        // A RecyclerView without a layout manager lays out no items, so rows stay hidden until
        // this is called.
        accrualRecycler.setLayoutManager(new LinearLayoutManager(context));
        dateButtonLayout.setOnClickListener(v -> listener.onBalanceDateClicked());
    }

    public void setBalanceDateText(Date date) {
        balanceDateText.setText(DateTimeHelper.format(date, "EEE, MMM dd, yyyy"));
    }

    public void updateAccruals(List<AccrualResponse> accrualList) {
        // Copying the list means later changes to the caller's list only show after another call.
        // A null list throws here.
        adapter.items = new ArrayList<>(accrualList);
        adapter.notifyDataSetChanged();
    }

    private static class AccrualAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<AccrualResponse> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_header_subheader_item, parent, false);
            // An anonymous holder is enough because the text views are looked up on each bind.
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AccrualResponse accrual = items.get(position);
            TextView header = holder.itemView.findViewById(R.id.header);
            TextView subheader = holder.itemView.findViewById(R.id.subheader);
            header.setText(accrual.leaveType);
            header.setTextColor(ColorHelper.foregroundHighContrast());
            // Locale.US keeps a dot as the decimal mark with two places whatever the device
            // locale. For example, 12.5 becomes "12.50 Hrs".
            subheader.setText(String.format(Locale.US, "%.2f Hrs", accrual.endingBalance));
            subheader.setTextColor(ColorHelper.foregroundLowContrast());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
