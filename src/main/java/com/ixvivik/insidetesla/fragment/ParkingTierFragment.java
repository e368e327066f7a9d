/*
 * Shows the employee's parking tier and where to park. A factory stores the tier list in the
 * fragment arguments, onCreate reads it back, and onCreateView inflates and colours the views.
 * Once the view is posted, setListeners asks ParkingTierViewModel to build strings from that list
 * and observes its two LiveData values. The tier label and the instructions text are filled in
 * whenever the view model publishes them, and those observers are tied to the view lifecycle.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.employee.ParkingTier;
import com.ixvivik.insidetesla.viewmodel.ParkingTierViewModel;

import java.util.ArrayList;
import java.util.Locale;

public class ParkingTierFragment extends BaseLogFragment {

    private static final String PARKING_TIER_LIST = "parkingTierList";

    private TextView tierColorsText;
    private TextView instructionsDesc;
    private ParkingTierViewModel viewModel;
    private ArrayList<ParkingTier> parkingTierList;

    /**
     * Also turns off WebView contents debugging, a process-wide static setting, every time an
     * instance is built. The list goes into the arguments as parcelables so it survives
     * re-creation of the fragment.
     */
    public static ParkingTierFragment newInstance(ArrayList<ParkingTier> parkingTierList) {
        WebView.setWebContentsDebuggingEnabled(false);
        ParkingTierFragment fragment = new ParkingTierFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(PARKING_TIER_LIST, parkingTierList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when no arguments were set, and that null is what setListeners later
            // passes to buildTierStrings.
            parkingTierList = getArguments().getParcelableArrayList(PARKING_TIER_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parking_tier, container, false);
        viewModel = getViewModel(ParkingTierViewModel.class);
        setupFragment(R.string.title_parking_tier, true);
        setViews(view);
        view.post(this::setListeners);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setViews(View root) {
        tierColorsText = root.findViewById(R.id.tierColorsText);
        TextView instructionsTitle = root.findViewById(R.id.instructionsTitle);
        instructionsDesc = root.findViewById(R.id.instructionsDesc);

        root.setBackgroundColor(ColorHelper.backgroundPrimary());

        tierColorsText.setTextColor(ColorHelper.foregroundHighContrast());
        instructionsTitle.setTextColor(ColorHelper.foregroundHighContrast());
        instructionsDesc.setTextColor(ColorHelper.foreground());

        // A placeholder label with an empty value until the tier string arrives. The observer then
        // rewrites the whole text as the label, a colon and the tier, formatted with Locale.US.
        tierColorsText.setText(format("%s: ", R.string.text_parking_tier_your_tier));
        instructionsTitle.setText(string(R.string.text_parking_tier_where_to_park));
    }

    private void setListeners() {
        // Build first, then observe. LiveData hands its current value to a newly active observer,
        // so a value published before observe is still shown.
        viewModel.buildTierStrings(parkingTierList);

        viewModel.getTierString().observe(getViewLifecycleOwner(), s ->
                tierColorsText.setText(String.format(Locale.US, "%s: %s", string(R.string.text_parking_tier_your_tier), s)));

        viewModel.getInstructionsString().observe(getViewLifecycleOwner(), s ->
                instructionsDesc.setText(s));
    }
}
