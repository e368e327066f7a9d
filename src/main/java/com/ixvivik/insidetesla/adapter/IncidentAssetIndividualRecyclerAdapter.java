/*
 * Renders ImpactedIndividual entries in rows inflated from
 * recycler_incident_asset_individual_item: a name with the email in parentheses, six constant
 * detail labels and a remove icon. Data comes in through the constructor and later through
 * updateData, which diffs the old and new lists. A remove tap is passed to the listener with the
 * row's position as it stands at tap time.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.model.incident.ImpactedIndividual;

import java.util.List;

public class IncidentAssetIndividualRecyclerAdapter extends RecyclerView.Adapter<IncidentAssetIndividualRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onRemoveClicked(int position);
        void onEditClicked(int position);
    }

    /**
     * Replaced as a whole by updateData and never edited here; read by getItemCount and bind.
     */
    private List<ImpactedIndividual> impactedIndividualList;
    private OnItemClickListener listener;

    public IncidentAssetIndividualRecyclerAdapter(List<ImpactedIndividual> impactedIndividualList, OnItemClickListener listener){
        this.impactedIndividualList = impactedIndividualList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_incident_asset_individual_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // bind receives only the index and reads the item from the adapter's list.
        int index = position;
        holder.bind(index, listener);
    }

    /**
     * calculateDiff sees the outgoing list because the field is reassigned only afterwards.
     * Dispatching last lets rebinds read the incoming list.
     */
    public void updateData(List<ImpactedIndividual> data) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new DiffCallbackHelper(impactedIndividualList, data));
        impactedIndividualList = data;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return impactedIndividualList.size();
    }

    /**
     * Non-static, so bind can reach the enclosing adapter's list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameEmailText;
        private ImageView removeIcon;
        private TextView detailText1;
        private TextView detailText2;
        private TextView detailText3;
        private TextView detailText4;
        private TextView detailText5;
        private TextView detailText6;

        ViewHolder(View itemView) {
            super(itemView);
            nameEmailText = itemView.findViewById(R.id.nameEmailText);
            removeIcon = itemView.findViewById(R.id.removeIcon);
            detailText1 = itemView.findViewById(R.id.detailText1);
            detailText2 = itemView.findViewById(R.id.detailText2);
            detailText3 = itemView.findViewById(R.id.detailText3);
            detailText4 = itemView.findViewById(R.id.detailText4);
            detailText5 = itemView.findViewById(R.id.detailText5);
            detailText6 = itemView.findViewById(R.id.detailText6);
        }

        /**
         * The remove callback reads the holder's current adapter position when tapped, so it stays
         * correct after earlier rows are removed.
         */
        void bind(final int position, final IncidentAssetIndividualRecyclerAdapter.OnItemClickListener listener) {

            ImpactedIndividual item = impactedIndividualList.get(position);

            // Formats the text as first name, last name, then the email in parentheses.
            nameEmailText.setText(String.format("%s %s (%s)",item.firstName, item.lastName, item.email));

            // These labels never change with the item, so every row shows the same six strings.
            detailText1.setText("test 1");
            detailText2.setText("test 2");
            detailText3.setText("test 3");
            detailText4.setText("test 4");
            detailText5.setText("test 5");
            detailText6.setText("test 6");

            removeIcon.setOnClickListener(v -> {
                int current = getAdapterPosition();
                // A holder detached from the adapter reports NO_POSITION, so the listener is
                // called only with a real index.
                if (current != RecyclerView.NO_POSITION) {
                    listener.onRemoveClicked(current);
                }
            });
        }
    }
}
