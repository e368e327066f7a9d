/*
 * Offers two timecard filters as checkboxes in a dialog pinned to the bottom of the screen.
 * newInstance receives the count for each filter id and the ids already selected. onCreateView
 * binds the views and posts setListeners. setListeners writes a count beside each label, ticks the
 * boxes that match the selected ids, and then keeps a working id list in step with the boxes. The
 * apply button posts that list as a fragment result under the timecard filter request key on the
 * activity's fragment manager, where TimecardFragment listens, and then removes the dialog.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TimecardFilterFragment extends BaseDialogFragment {
    private static final String COUNT_MAP = "countMap";
    private static final String SELECTED_FILTER_ID_LIST = "selectedFilterIdList";

    /**
     * Maps a filter id to the number of days it matches, and only ids 0 and 1 are read.
     */
    private HashMap<Integer, Integer> countMap;
    /**
     * Holds the working selection of filter ids, changed by the checkbox listeners and sent out by
     * applyFilter.
     */
    private ArrayList<Integer> selectedFilterIdList;

    private TextView titleText;
    private TextView buttonText;
    private ImageView closeImage;
    private TextView missedText;
    private CheckBox missedCheckBox;
    private TextView unapprovedText;
    private CheckBox unapprovedCheckBox;

    public static TimecardFilterFragment newInstance(HashMap<Integer, Integer> countMap, ArrayList<Integer> selectedFilterIdList) {
        TimecardFilterFragment fragment = new TimecardFilterFragment();
        Bundle args = new Bundle();
        // HashMap is Serializable, and an ArrayList of Integer has its own bundle method.
        args.putSerializable(COUNT_MAP, countMap);
        args.putIntegerArrayList(SELECTED_FILTER_ID_LIST, selectedFilterIdList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            try {
                // Generic types are erased, so the cast checks only that the value is a HashMap
                // and does not check the types of its keys and values. If the cast throws, the
                // next line is skipped and the id list is left unread as well.
                countMap = (HashMap<Integer, Integer>) getArguments().getSerializable(COUNT_MAP);
                selectedFilterIdList = getArguments().getIntegerArrayList(SELECTED_FILTER_ID_LIST);
            } catch (ClassCastException e) {
                ConfigHelper.logException(e, "TimecardFilterFragment:onCreate", "CountMap casting failure");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The dialog takes the full width, is only as tall as its content, and sits at the bottom
        // of the screen.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a dialog the fragment leaves dialog mode and returns no view.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.fragment_timecard_filter, container);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MessageDialog);
        setViews(view);
        view.post(this::setListeners);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Dialog mode is cleared before the superclass runs its own dialog setup, for the case
        // where no dialog was created.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    public void setViews(View root) {
        titleText = root.findViewById(R.id.titleText);
        buttonText = root.findViewById(R.id.buttonText);
        closeImage = root.findViewById(R.id.closeImage);
        missedText = root.findViewById(R.id.missedText);
        missedCheckBox = root.findViewById(R.id.missedCheckBox);
        unapprovedText = root.findViewById(R.id.unapprovedText);
        unapprovedCheckBox = root.findViewById(R.id.unapprovedCheckBox);

        ViewHelper.setBackground(root, ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        // A null selection, whether from no arguments or a failed cast, becomes an empty list so
        // the listeners can add to it. A given list is copied, as it is the view model's own and
        // only applyFilter hands the ticked ids back.
        if (selectedFilterIdList == null) {
            selectedFilterIdList = new ArrayList<>();
        } else {
            selectedFilterIdList = new ArrayList<>(selectedFilterIdList);
        }

        titleText.setText(R.string.text_track_filter);
        buttonText.setOnClickListener(v -> applyFilter());
        buttonText.setVisibility(View.VISIBLE);
        // The close icon is hidden, so the apply button is the layout's only way out.
        closeImage.setVisibility(View.GONE);

        // Both boxes are cleared and ticked from the selection before any listener is attached, so
        // these setChecked calls do not change the working list.
        missedCheckBox.setChecked(false);
        unapprovedCheckBox.setChecked(false);

        // A filter id missing from the map shows a count of 0.
        int missedCount = 0;
        int unapprovedCount = 0;

        for (Map.Entry<Integer, Integer> entry : countMap.entrySet()) {
            Integer filterId = entry.getKey();
            Integer filterCount = entry.getValue();

            // Key 1 supplies the count shown beside the missed label, and key 0 the count beside
            // the unapproved label, as the boxes below tick and add those ids.
            if (filterId == 1) {
                missedCount = filterCount;
            }

            if (filterId == 0) {
                unapprovedCount = filterCount;
            }
        }

        // Locale.US keeps the number in Western digits whatever the device locale is, so the label
        // reads like "label (3)".
        String missedTextString = String.format(Locale.US, "%s (%d)", getString(R.string.text_track_days_with_missed), missedCount);
        String unapprovedTextString = String.format(Locale.US, "%s (%d)", getString(R.string.text_track_days_with_unapproved), unapprovedCount);
        missedText.setText(missedTextString);
        unapprovedText.setText(unapprovedTextString);

        // Here selected id 0 ticks the unapproved box and id 1 ticks the missed box, as in the
        // count mapping above and the listeners below.
        for (int id : selectedFilterIdList) {
            // Duplicate ids only tick the same box again.
            if (id == 0) {
                unapprovedCheckBox.setChecked(true);
            }

            if (id == 1) {
                missedCheckBox.setChecked(true);
            }
        }

        missedCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                selectedFilterIdList.add(1);
            } else {
                // The Integer cast makes remove delete the value 1. A plain int 1 would remove
                // whatever element sits at index 1.
                selectedFilterIdList.remove((Integer) 1);
            }
        });

        unapprovedCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                selectedFilterIdList.add(0);
            } else {
                selectedFilterIdList.remove((Integer) 0);
            }
        });
    }

    /**
     * If no box is ticked, the result carries an empty list rather than null.
     */
    private void applyFilter() {
        Bundle result = new Bundle();
        result.putIntegerArrayList(ParcelableKeyType.SELECTED_FILTER_ID_LIST.getValue(), selectedFilterIdList);

        // With no activity there is no fragment manager to deliver the result to, so the dialog
        // closes and no filter is applied.
        if (getActivity() == null) {
            close();
            return;
        }

        // TimecardFragment listens on this same activity-level fragment manager under this same
        // key.
        requireActivity().getSupportFragmentManager().setFragmentResult(RequestKeyType.TIMECARD_FILTER.getValue(), result);
        close();
    }

    private void close() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
