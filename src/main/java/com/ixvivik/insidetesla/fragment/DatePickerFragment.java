/*
 * Shows a calendar inside a dialog and hands the tapped date back to the hosting activity.
 * Settings arrive as a parcelable argument, are read in onCreate, and then carry the chosen date.
 * That date is published as a fragment result under the date-picker request key. The window is
 * widened in onResume, once the dialog exists, and the fragment removes itself after a date is
 * picked.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.CalendarView;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.ui.CalendarDate;
import com.ixvivik.insidetesla.model.ui.DatePickerSettings;

public class DatePickerFragment extends BaseDialogFragment {

    // region Parameters
    private static final String DATE_PICKER_SETTINGS = "datePickerSettings";
    // endregion

    // region Fields
    private CalendarView calendarView;
    // endregion

    // region Models
    private DatePickerSettings datePickerSettings;
    // endregion

    public DatePickerFragment() {}

    /**
     * The settings travel in the arguments bundle so they survive fragment recreation, and
     * onCreate reads them back under the same key.
     */
    public static DatePickerFragment newInstance(DatePickerSettings datePickerSettings) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putParcelable(DATE_PICKER_SETTINGS, datePickerSettings);
        fragment.setArguments(args);
        return fragment;
    }

    // region Life Cycle Events
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built through the empty constructor, so the
        // settings stay null and onDateClicked creates a default instance instead.
        if (getArguments() != null) {
            datePickerSettings = getArguments().getParcelable(DATE_PICKER_SETTINGS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a dialog window there is nothing to resize.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        // The attributes are changed here because the dialog window exists by resume. This makes
        // the picker span the full screen width and take only the height its content needs.
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(windowParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment is not shown as a dialog, it turns dialog mode off and supplies no
        // view.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }
        if (getDialog().getWindow() != null) {
            // Window.requestFeature has to run before the window receives its content, so the
            // title is dropped before the inflated view is placed in it. The transparent
            // background lets the layout draw its own shape.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.fragment_date_picker, container);
        setStyle(STYLE_NO_TITLE, R.style.MessageDialog);

        setViews(view);
        // Listeners are attached on a later pass of the UI message queue, after the view has been
        // laid out.
        view.post(this::setListeners);
        return view;
    }
    // endregion

    // region Setup methods
    private void setViews(View view) {
        // Views
        calendarView = view.findViewById(R.id.calendarView);

        // Styles
        calendarView.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    private void setListeners() {
        calendarView.setTouchListener(new CalendarView.TouchListener() {
            @Override
            public void onPreviousMonthClicked() {}

            @Override
            public void onNextMonthClicked() {}

            @Override
            public void onDateClicked(CalendarDate calendarDate) {
                // If the fragment had no settings argument, a fresh settings object carries the
                // date.
                if (datePickerSettings == null) {
                    datePickerSettings = new DatePickerSettings();
                }
                datePickerSettings.date = calendarDate.date;

                Bundle result = new Bundle();
                result.putParcelable(ParcelableKeyType.DATE_PICKER_SETTINGS.getValue(), datePickerSettings);
                // The result goes to the activity's fragment manager, so only listeners registered
                // there for the date-picker request key receive it.
                requireActivity().getSupportFragmentManager().setFragmentResult(RequestKeyType.DATE_PICKER.getValue(), result);
                close();
            }

            @Override
            public void onDateLongClicked(CalendarDate calendarDate) {}
        });
    }
    // endregion

    // region Open/close methods (non-drawer)
    private void close() {
        // commitAllowingStateLoss lets the removal go through even after the host state has been
        // saved, instead of throwing IllegalStateException.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
    // endregion
}
