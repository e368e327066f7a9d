/*
 * Runs a finger-drawing screen built around a TraceView, with a slider and buttons to erase and to
 * draw. onCreateView binds the views and then sets up the view, the slider and the buttons, and
 * opens an info message dialog. Both message-button callbacks just close dialogs, so the requestId
 * is ignored.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.secretLevel.TraceView;

public class TraceFragment extends BaseLogFragment implements MessageListenerFragment.OnMessageButtonSelectedListener {

    private TraceView traceView;
    private SeekBar thicknessBar;
    private Button eraseButton;
    private Button drawButton;

    private final Paint drawPaint = new Paint();

    public static TraceFragment newInstance() {
        return new TraceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trace, container, false);

        setupFragment("Doodler", true);
        showToolbar(true);
        setViews(view);
        setListeners();

        return view;
    }

    @Override
    public void onMessageListenerButton1Clicked(int requestId) {
        closeDialogs();
    }

    @Override
    public void onMessageListenerButton2Clicked(int requestId) {
        closeDialogs();
    }

    public void setViews(View root) {
        traceView = root.findViewById(R.id.traceView);
        thicknessBar = root.findViewById(R.id.thicknessBar);
        eraseButton = root.findViewById(R.id.eraseButton);
        drawButton = root.findViewById(R.id.drawButton);
    }

    public void setListeners() {
        traceView.setVisibility(View.VISIBLE);
        traceView.setDrawingCacheEnabled(true);
        traceView.setEnabled(true);

        // The slider runs from 0 to 50 and starts at 10, and that value goes to setPaintAlpha.
        thicknessBar.setMax(50);
        thicknessBar.setProgress(10);
        traceView.setPaintAlpha(thicknessBar.getProgress());

        int currentAlpha = traceView.getPaintAlpha();

        // The slider is then moved to the value the view reports back.
        thicknessBar.setProgress(currentAlpha);

        traceView.invalidate();

        eraseButton.setOnClickListener(
                view -> {
                    drawPaint.setColor(Color.TRANSPARENT);
                    // Erase mode stays on until the draw button turns it off.
                    traceView.setErase(true);
                });

        drawButton.setOnClickListener(view -> traceView.setErase(false));

        // The listener is attached after the setProgress calls above, so they do not trigger it.
        // After that, every change, whether from the user or from code, is sent to setPaintAlpha.
        thicknessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                traceView.setPaintAlpha(thicknessBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // The dialog opens each time the view is created.
        openMessageDialog("Tracer Test", "Draw with your finger. Change the size of your brush using the slider.",
                R.drawable.ic_info_blue);
    }
}
