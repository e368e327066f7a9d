/*
 * Lists the databinding package's directory on the test classpath, loads each compiled *Binding
 * class and calls its static inflate(LayoutInflater) with a FragmentActivity's inflater. Errors
 * thrown inside inflate are collected, so one run reports every failing layout together.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** Every binding class in databinding/ inflates its layout through its own inflate(LayoutInflater). */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private static final String PKG = "com.ixvivik.insidetesla.databinding";

    @Test
    public void everyBindingInflates() throws Exception {
        // An activity's inflater, so that <fragment> tags inflate as they do in the app
        LayoutInflater inflater = Robolectric.buildActivity(FragmentActivity.class).setup().get().getLayoutInflater();
        // The package must be a directory on the classpath: getResource and toURI produce a File
        // that dir.list() can read.
        File dir = new File(getClass().getClassLoader().getResource(PKG.replace('.', '/')).toURI());
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String f : dir.list()) {
            if (!f.endsWith("Binding.class")) continue;
            // Drops ".class" (6 characters): "MainBinding.class" becomes "MainBinding".
            Class<?> c = Class.forName(PKG + "." + f.substring(0, f.length() - 6));
            count++;
            try {
                c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                failures.add(c.getSimpleName() + ": " + e.getCause());
            }
        }
        // Guards against passing with an empty or wrong directory.
        assertTrue("no binding classes found", count > 0);
        assertTrue(failures.size() + " of " + count + " failed:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
