/*
 * Returns text sizes for six steps, from the smallest to the largest. Each size is read from an
 * integer resource and then raised by two units per session jumbo vision level. With a resource
 * value of 14 and a level of 3, normal() gives 14 + 6 = 20.
 */
package com.ixvivik.insidetesla.helper;

import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.model.configuration.Session;

public class TextSizeHelper {
    public static int xSmall() {
        // The resources are reached through App's context on every call, so that context must
        // exist before any size is requested.
        return App.getAppContext().getResources().getInteger(R.integer.text_size_x_small) + (Session.getJumboVision() * 2);
    }

    public static int small() {
        return App.getAppContext().getResources().getInteger(R.integer.text_size_small) + (Session.getJumboVision() * 2);
    }

    public static int normal() {
        return App.getAppContext().getResources().getInteger(R.integer.text_size_normal) + (Session.getJumboVision() * 2);
    }

    public static int large() {
        return App.getAppContext().getResources().getInteger(R.integer.text_size_large) + (Session.getJumboVision() * 2);
    }

    public static int xLarge() {
        return App.getAppContext().getResources().getInteger(R.integer.text_size_x_large) + (Session.getJumboVision() * 2);
    }

    public static int xxLarge() {
        return App.getAppContext().getResources().getInteger(R.integer.text_size_xx_large) + (Session.getJumboVision() * 2);
    }
}
