/*
 * Shows a confirmation screen built from a parcelable ConfirmationItem: a title, a description and
 * up to two buttons whose actions come from the item. onCreate reads the item from the arguments.
 * onCreateView clears the toolbar title and dialogs, binds the views and records an analytics
 * event named after the fragment and the title. On API 23 and above, when the confetti feature is
 * active and the item asks to celebrate, it also rains gold confetti over the container. Both
 * buttons use the same action switch, each reading its own numbered fields.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.jinatonic.confetti.CommonConfetti;
import com.microsoft.appcenter.analytics.Analytics;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;

import java.util.List;

public class ConfirmationFragment extends BaseLogFragment {
    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String CONFIRMATION_ITEM = "confirmationItem";

    /**
     * Read once in onCreate and used by onCreateView and by every later button click.
     */
    private ConfirmationItem confirmationItem;
    private TextView confirmationHeader;
    private TextView confirmationText;
    private Button confirmationButton1;
    private Button confirmationButton2;

    private List<Bitmap> confettoBitmaps;
    private int size;
    private int velocitySlow;
    private int velocityNormal;

    public static ConfirmationFragment newInstance(ConfirmationItem confirmationItem) {
        ConfirmationFragment fragment = new ConfirmationFragment();
        Bundle args = new Bundle();
        args.putParcelable(CONFIRMATION_ITEM, confirmationItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            confirmationItem = getArguments().getParcelable(CONFIRMATION_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirmation, container, false);

        // An empty title clears the toolbar; the item's title is shown in the header view instead.
        setToolbarTitle("");
        closeDialogs();
        setViews(view);
        setListeners();

        // event names are limited to the first 50 characters of the title
        String title = confirmationItem.title.substring(0, Math.min(confirmationItem.title.length(), 50));
        // Example: the title "Order placed" gives the event "Confirmation - Order placed", because
        // the simple class name ConfirmationFragment loses its "Fragment" part; a subclass would
        // contribute its own name.
        Analytics.trackEvent(String.format("%s - %s", getClass().getSimpleName().replace("Fragment", ""), title));

        // Resources.getColor with a theme argument exists only from API 23, so the version check
        // guards the color lookups below. All three conditions must hold for any confetti to
        // appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && SessionHelper.isFeatureActive(FeatureType.CONFETTI) && confirmationItem.celebrate) {
            Resources res = getResources();
            int[] colors = new int[] {
                    res.getColor(R.color.gold_dark, null),
                    res.getColor(R.color.gold_med, null),
                    res.getColor(R.color.gold, null),
                    res.getColor(R.color.gold_light, null),
            };
            size = res.getDimensionPixelSize(R.dimen.default_confetti_size);
            velocitySlow = res.getDimensionPixelOffset(R.dimen.default_velocity_slow);
            velocityNormal = res.getDimensionPixelOffset(R.dimen.default_velocity_normal);
            // oneShot plays a single burst, attached to the container view passed to onCreateView
            // rather than to this fragment's own layout.
            CommonConfetti.rainingConfetti(container, colors).oneShot();
        }

        return view;
    }

    public void setViews(View root) {
        confirmationHeader = root.findViewById(R.id.confirmationHeader);
        confirmationText = root.findViewById(R.id.confirmationText);
        confirmationButton1 = root.findViewById(R.id.confirmationButton1);
        confirmationButton2 = root.findViewById(R.id.confirmationButton2);
    }

    public void setListeners() {
        // view values
        confirmationHeader.setText(confirmationItem.title);
        confirmationText.setText(confirmationItem.description);
        // GONE removes a button without text from the layout, so a one-button confirmation leaves
        // no gap. Each branch sets visibility explicitly.
        if (!StringHelper.hasValue(confirmationItem.buttonText1)) {
            confirmationButton1.setVisibility(View.GONE);
        } else {
            confirmationButton1.setVisibility(View.VISIBLE);
            confirmationButton1.setText(confirmationItem.buttonText1);
        }
        if (!StringHelper.hasValue(confirmationItem.buttonText2)) {
            confirmationButton2.setVisibility(View.GONE);
        } else {
            confirmationButton2.setVisibility(View.VISIBLE);
            confirmationButton2.setText(confirmationItem.buttonText2);
        }

        // listeners
        confirmationButton1.setOnClickListener(view -> {
            // The action type is read at click time. With closeAfterNavigation, this screen is
            // navigated back from before the target fragment is opened.
            switch (confirmationItem.buttonActionType1) {
                case OPEN:
                    // close the confirmation fragment
                    if (confirmationItem.closeAfterNavigation) {
                        navigationManager.navigateBack(getActivity());
                    }
                    // Without a target fragment type OPEN does nothing, apart from the
                    // optional back navigation.
                    if (confirmationItem.buttonFragmentType1 != null) {
                        // A parcelable object takes precedence: stringData1 is sent only when
                        // parcelableObject1 is null.
                        if (confirmationItem.parcelableObject1 != null) {
                            navigationManager.openFragment(confirmationItem.buttonFragmentType1, confirmationItem.parcelableObject1);
                        } else {
                            navigationManager.openFragment(confirmationItem.buttonFragmentType1, confirmationItem.stringData1);
                        }
                    }
                    break;
                case CALL_NUMBER:
                    // CALL_NUMBER and SEND_EMAIL reuse stringData1 as the value handed to the
                    // PHONE and EMAIL fragment types.
                    navigationManager.openFragment(FragmentType.PHONE, confirmationItem.stringData1);
                    break;
                case SEND_EMAIL:
                    navigationManager.openFragment(FragmentType.EMAIL, confirmationItem.stringData1);
                    break;
                case CLOSE:
                    // CLOSE only navigates back; any action type not listed falls into default and
                    // does nothing.
                    navigationManager.navigateBack(getActivity());
                    break;
                default:
                    break;
            }
        });
        confirmationButton2.setOnClickListener(view -> {
            // Mirrors the first button's switch but reads only the fields numbered 2, so a change
            // to action handling has to be made in both listeners.
            switch (confirmationItem.buttonActionType2) {
                case OPEN:
                    // close the confirmation fragment
                    if (confirmationItem.closeAfterNavigation) {
                        navigationManager.navigateBack(getActivity());
                    }
                    if (confirmationItem.buttonFragmentType2 != null) {
                        if (confirmationItem.parcelableObject2 != null) {
                            navigationManager.openFragment(confirmationItem.buttonFragmentType2, confirmationItem.parcelableObject2);
                        } else {
                            navigationManager.openFragment(confirmationItem.buttonFragmentType2, confirmationItem.stringData2);
                        }
                    }
                    break;
                case CALL_NUMBER:
                    navigationManager.openFragment(FragmentType.PHONE, confirmationItem.stringData2);
                    break;
                case SEND_EMAIL:
                    navigationManager.openFragment(FragmentType.EMAIL, confirmationItem.stringData2);
                    break;
                case CLOSE:
                    navigationManager.navigateBack(getActivity());
                    break;
                default:
                    break;
            }
        });
    }
}
