/*
 * Shows a retry screen inside MainActivity with a loading image and a retry button. onCreateView
 * inflates the layout, binds the views, then attaches the click listener, which needs the bound
 * button. While the fragment is resumed the profile icon is hidden. A retry click plays a bounce
 * animation and, 1500 ms later, restores the icon and navigates back.
 */
package com.ixvivik.insidetesla.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.activity.MainActivity
import com.ixvivik.insidetesla.helper.AnimationHelper
import kotlin.jvm.JvmStatic

class RetryFragment : BaseLogFragment() {
    /**
     * Bound in setViews from the inflated layout, so reading any of these before onCreateView has
     * run throws.
     */
    lateinit var loadingImage: ImageView
    lateinit var errorText: TextView
    lateinit var retryButton: Button
    /**
     * Must run before setListener, since the lateinit button is read there and would throw if
     * still unset.
     */
    private fun setViews(view: View) {
        // Loading Image
        loadingImage = view.findViewById(R.id.loadingImage)

        // Error Text
        errorText = view.findViewById(R.id.errorText)

        // Retry Button
        retryButton = view.findViewById(R.id.retryButton)
    }

    private fun setListener() {
        retryButton.setOnClickListener {
            redrawLoadingImage()
            // Navigate back once the loading animation has played
            Handler().postDelayed({
                // Copied to a local so the type check below can smart cast it; the activity
                // property itself cannot be smart cast.
                val activity = activity
                if (activity is MainActivity) {
                    activity.showProfileIcon(true)
                }
                navigationManager.navigateBack(activity)
            }, 1500L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_retry, container, false)
        setupFragment("", false)
        setViews(view)
        setListener()
        closeDialogs()
        return view
    }

    private fun redrawLoadingImage() {
        AnimationHelper.bounceScaleFadeInOut(loadingImage, context, true, true)
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity is MainActivity) {
            activity.showProfileIcon(false)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RetryFragment {
            return RetryFragment()
        }
    }
}
