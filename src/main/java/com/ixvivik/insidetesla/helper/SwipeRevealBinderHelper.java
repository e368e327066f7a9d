/*
 * Remembers which swipe rows are open, by id, across view recycling: bind ties a layout to an id,
 * applies the stored state without animation and records later changes through the layout's
 * listener. When openOnlyOne is set, a row that opens closes every other bound open layout with
 * animation and marks all other stored ids closed. saveStates and restoreStates carry only the
 * id-to-open map through a Bundle; layouts are tied to ids again on the next bind.
 */
package com.ixvivik.insidetesla.helper;

import android.os.Bundle;

import com.ixvivik.insidetesla.customViews.SwipeRevealLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the open/closed state of recycled SwipeRevealLayout rows by id, optionally letting only one
 * row be open at a time, and saves the states in a Bundle.
 */
public class SwipeRevealBinderHelper {
    private static final String BUNDLE_KEY = "SwipeRevealBinderHelper_states";

    /**
     * Ids that have never changed state have no entry and are shown closed.
     */
    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /** Ties a (possibly recycled) row to id and shows the state saved for that id. */
    public void bind(SwipeRevealLayout layout, String id) {
        // A recycled layout may still be stored under its previous id; removing it first keeps
        // closeOthers from closing a row that now shows a different id.
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.setOnStateChangeListener((view, isOpen) -> {
            openStates.put(id, isOpen);
            if (isOpen && openOnlyOne) closeOthers(id);
        });
        // Both calls pass false, so the stored state appears without animation when the row is
        // bound.
        if (Boolean.TRUE.equals(openStates.get(id))) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    private void closeOthers(String id) {
        for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
            if (!entry.getKey().equals(id) && entry.getValue().isOpened()) {
                entry.getValue().close(true);
            }
        }
        // This also covers ids whose rows are off screen, so those rows come back closed when they
        // are bound again.
        for (Map.Entry<String, Boolean> entry : openStates.entrySet()) {
            if (!entry.getKey().equals(id)) entry.setValue(false);
        }
    }

    public void saveStates(Bundle outState) {
        if (outState == null) return;
        Bundle states = new Bundle();
        for (Map.Entry<String, Boolean> entry : openStates.entrySet()) {
            states.putBoolean(entry.getKey(), entry.getValue());
        }
        outState.putBundle(BUNDLE_KEY, states);
    }

    public void restoreStates(Bundle inState) {
        if (inState == null || inState.getBundle(BUNDLE_KEY) == null) return;
        Bundle states = inState.getBundle(BUNDLE_KEY);
        // Restored states replace the current ones rather than merging with them.
        openStates.clear();
        for (String key : states.keySet()) {
            openStates.put(key, states.getBoolean(key));
        }
    }
}
