/*
 * Static helpers that animate views with three Android mechanisms: property animators
 * (AnimatorSet, ObjectAnimator, ValueAnimator) that change the view's real x, y or alpha, view
 * animations (Animation, AnimationSet, loaded resources) that only change how the view is drawn,
 * and a Fade transition for visibility changes. Overloads that take a Runnable attach an
 * AnimationListener and run it from onAnimationEnd, so that Runnable must not be null. Methods
 * with animateOnClick install a click listener that replays the same loaded Animation. The class
 * has no fields, so nothing is kept between calls.
 */
package com.ixvivik.insidetesla.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.ixvivik.insidetesla.R;

import java.util.Locale;

// static methods to animate views
public class AnimationHelper {
	
	// animates the view over time and over a given distance within a parent
	public static void translateView(View viewToTranslate, int fromX, int fromY, int toX, int toY, int duration, int delay) {
		// Both animators run together for duration ms after delay ms; as property animators they
		// leave the view really at (toX, toY), and its touch area moves with it.
		AnimatorSet animatorSet = new AnimatorSet();
		// The "x" and "y" properties are positions relative to the parent's left and top edges
		// (layout position plus translation), so from and to are absolute positions, not offsets;
		// the int inputs are widened to float.
		animatorSet.playTogether(ObjectAnimator.ofFloat(viewToTranslate, "x", (float) fromX, (float) toX),
                            	ObjectAnimator.ofFloat(viewToTranslate, "y", (float) fromY, (float) toY));
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
	}

	// animates fading views
	public static void fadeView(View view, float fromAlpha, float toAlpha, int duration, int startDelay){
		AnimatorSet animSet = new AnimatorSet();
		// View.ALPHA writes the view's real alpha, so the view keeps toAlpha after the animation
		// ends.
		animSet.play(ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha));
		animSet.setDuration(duration);
		animSet.setStartDelay(startDelay);
		animSet.start();
	}

	// overload animates fading views with a callback method
	public static void fadeView(View view, float fromAlpha, float toAlpha, int duration, Runnable callbackMethod) {
		// Unlike the overload above this is a view animation: the alpha only affects drawing while
		// it runs, and with no fillAfter the view is drawn with its own alpha again once it ends,
		// when callbackMethod runs.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
		// Setting the duration on the set pushes it down to each child animation.
		animationSet.setDuration(duration);

		// set the call back method
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				callbackMethod.run();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		// start the animation
		view.startAnimation(animationSet);
	}
	
	public static void scaleView(View viewToScale, float fromX, float toX, float fromY, float toY, int duration) {
		// The pivot is the view's centre (0.5 of its own width and height); fillAfter keeps the
		// final scale drawn after the end, though the view's layout size and touch area stay
		// unchanged.
		Animation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setDuration(duration);
		viewToScale.startAnimation(scaleAnimation);
	}

	// scales a view in both directions
	public static void scaleView(View viewToScale, float fromScale, float toScale, int duration) {
		// Cancels any running animation and drops a kept fill-after transform before the new scale
		// starts.
		viewToScale.clearAnimation();
		// The same factor is used on both axes; for example fromScale 1 and toScale 1.2 grows the
		// view by 20% about its centre.
		Animation scaleAnimation = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setDuration(duration);
		viewToScale.startAnimation(scaleAnimation);
	}

	// scale based up coin count text
	public static void scaleCoinCountText(final TextView view, float fromScale, float toScale, int duration, int repeatCount) {
		// Clearing first makes a repeated call restart the scale from fromScale.
		view.clearAnimation();

		// scale em
		AnimationSet coinCountAnim = new AnimationSet(true);
		ScaleAnimation scale = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		coinCountAnim.addAnimation(scale);
		coinCountAnim.setFillAfter(true);
		coinCountAnim.setDuration(duration);
		coinCountAnim.setRepeatCount(repeatCount);
		coinCountAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// When the animation ends the text becomes "+" followed by this count, so with 0
				// it reads "+0".
				int oneCoinAdded = 0;
				// Locale.US keeps the digits ASCII whatever the device locale is.
				String sourcePlus = String.format(Locale.US, "+%d", oneCoinAdded);
				view.setText(sourcePlus);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		view.startAnimation(coinCountAnim);
	}

    public static void fadeAndScaleView(View view, float fromFadeScale, float toFadeScale, float fromScale, float toScale, int duration) {
		// fade out the view
		AnimationSet animationSet = new AnimationSet(true);

		// The fade and the scale share the set's duration and interpolator; with no fillAfter the
		// view is drawn normally again at the end, and its real alpha and visibility are never
		// changed.
		AlphaAnimation fadeOut = new AlphaAnimation(fromFadeScale, toFadeScale);
		animationSet.addAnimation(fadeOut);

		ScaleAnimation scale = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animationSet.addAnimation(scale);

		animationSet.setDuration(duration);

		view.startAnimation(animationSet);
	}

	// overload to run a method once the animation is completed
	public static void fadeAndScaleView(View view, float fromFadeScale, float toFadeScale, float fromScale, float toScale, int duration, Runnable callbackMethod) {
		// fade out the view
		AnimationSet animationSet = new AnimationSet(true);

		// Same fade and scale as the overload above; the Runnable is where the view's real state
		// can be changed, since the animation itself leaves nothing behind.
		AlphaAnimation fadeOut = new AlphaAnimation(fromFadeScale, toFadeScale);
		animationSet.addAnimation(fadeOut);

		ScaleAnimation scale = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animationSet.addAnimation(scale);

		animationSet.setDuration(duration);

		// set the call back method
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				callbackMethod.run();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		// start the animation
		view.startAnimation(animationSet);
	}
	
	public static void rotateViewNoAnimation(ImageView viewToRotate, float rotationDegreesPerCycle, float pivotX, float pivotY) {
		// A new Matrix on each call makes the rotation absolute, not cumulative: two calls with 90
		// leave the image at 90 degrees, not 180.
		Matrix matrix = new Matrix();
		// With the MATRIX scale type the ImageView draws using only this matrix and drops its
		// usual fit or centre scaling; pivotX and pivotY are in the image's own coordinates.
		viewToRotate.setScaleType(ImageView.ScaleType.MATRIX);
		matrix.postRotate((float) rotationDegreesPerCycle, pivotX, pivotY);
		viewToRotate.setImageMatrix(matrix);
	}
	
	public static void infiniteRotateView(View viewToRotate, float rotationDegreesPerCycle, int singleCycleDuration) {
		// Rotates from 0 to rotationDegreesPerCycle about the view's centre and repeats forever;
		// for example 360 with 1000 ms is one full turn per second.
		Animation rotationAnimation = new RotateAnimation(0.0f, rotationDegreesPerCycle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotationAnimation.setDuration(singleCycleDuration);
		rotationAnimation.setRepeatCount(Animation.INFINITE);
		// The linear interpolator keeps the speed constant, so there is no slow-down at the seam
		// between cycles.
		rotationAnimation.setInterpolator(new LinearInterpolator());
		rotationAnimation.setFillAfter(true);
		// setAnimation only attaches the animation rather than starting it the way startAnimation
		// does, so it runs once the view is next drawn.
		viewToRotate.setAnimation(rotationAnimation);
	}

	public static void infiniteRotateView(View viewToRotate, int relativeToXAxis, int relativeToYAxis, float rotationDegreesPerCycle, int singleCycleDuration) {
		// relativeToXAxis and relativeToYAxis are pivot types such as Animation.RELATIVE_TO_SELF
		// or RELATIVE_TO_PARENT, each paired with the pivot value 0.5; with Animation.ABSOLUTE
		// that value means half a pixel.
		Animation rotationAnimation = new RotateAnimation(0.0f, rotationDegreesPerCycle, relativeToXAxis, 0.5f, relativeToYAxis, 0.5f);
		rotationAnimation.setDuration(singleCycleDuration);
		// No interpolator is set here, so the default accelerate-decelerate one makes each cycle
		// ease in and out, unlike the overload above.
		rotationAnimation.setRepeatCount(Animation.INFINITE);
		rotationAnimation.setFillAfter(true);
		viewToRotate.setAnimation(rotationAnimation);
	}

	// bounce scale animation
	public static void bounceScale(View viewToAnimate, Context context, boolean animateOnClick, boolean animateOnCreate){
		// The animation is loaded once and the same instance is replayed on every click; with both
		// flags false the method has no visible effect.
		Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce_scale);
		if (animateOnCreate) {
			viewToAnimate.startAnimation(scaleAnimation);
		}
		if (animateOnClick) {
			// Replaces any click listener the view already had and makes the view clickable.
			viewToAnimate.setOnClickListener(view -> viewToAnimate.startAnimation(scaleAnimation));
		}
	}

	// bounce translate animation
	public static void bounceTranslate(View viewToAnimate, Context context, boolean animateOnClick, boolean animateOnCreate){
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce_translate);
		if (animateOnCreate) {
			viewToAnimate.startAnimation(animation);
		}
		if (animateOnClick) {
			viewToAnimate.setOnClickListener(view -> viewToAnimate.startAnimation(animation));
		}
	}

	// overload to run a callback method once the animation is complete
	public static void bounceTranslate(View viewToAnimate, Context context, boolean animateOnClick, boolean animateOnCreate, Runnable callBackMethod){
		// Because the create play and the click plays share this one instance, the listener below
		// runs callBackMethod after every play, not just the first.
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce_translate);
		if (animateOnCreate) {
			viewToAnimate.startAnimation(animation);
		}
		if (animateOnClick) {
			viewToAnimate.setOnClickListener(view -> viewToAnimate.startAnimation(animation));
		}

		// callback
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				callBackMethod.run();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});
	}
	
	// fade translate animation
	public static void fadeTranslate(View viewToAnimate, float visStart, float visEnd, float xStart, float xEnd, float yStart, float yEnd, int duration, Runnable callBackMethod) {
		// Clears any running animation so the fade and the move start fresh.
		viewToAnimate.clearAnimation();

		// combination fade in and bounce from right
		AnimationSet combinedFadeBounce = new AnimationSet(true);

		AlphaAnimation fade = new AlphaAnimation(visStart, visEnd);
		combinedFadeBounce.addAnimation(fade);

		// The four-float constructor takes pixel offsets from the view's laid-out position; for
		// example xStart 200 and xEnd 0 slides the view in from 200 px to the right.
		TranslateAnimation bounceFromRight = new TranslateAnimation(xStart, xEnd, yStart, yEnd);
		combinedFadeBounce.addAnimation(bounceFromRight);

		// Without fillAfter the view returns to its real position and alpha at the end, at the
		// moment callBackMethod runs.
		combinedFadeBounce.setDuration(duration);

		// callback
		combinedFadeBounce.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				callBackMethod.run();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});

		// start the animation
		viewToAnimate.startAnimation(combinedFadeBounce);
	}

	// bounce scale and fade animation
	public static void bounceScaleFadeInOut(View viewToAnimate, Context context, boolean animateOnClick, boolean animateOnCreate){
		// Follows the same load-once, play-on-create, replay-on-click pattern as bounceScale, with
		// a different animation resource.
		Animation bounceAnim = AnimationUtils.loadAnimation(context, R.anim.bounce_fade_in_out);
		if (animateOnCreate) {
			viewToAnimate.startAnimation(bounceAnim);
		}
		if (animateOnClick) {
			viewToAnimate.setOnClickListener(view -> viewToAnimate.startAnimation(bounceAnim));
		}
	}

	// fade out and scale up
	public static void fadeOutScaleUpInfinite(View viewToAnimate, Context context, boolean animateOnClick, boolean animateOnCreate){
		Animation fadeScaleUpAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out_scale_up_infinite);
		if (animateOnCreate) {
			viewToAnimate.startAnimation(fadeScaleUpAnimation);
		}
		if (animateOnClick) {
			// As with the other click options, this replaces the view's existing click listener.
			viewToAnimate.setOnClickListener(view -> viewToAnimate.startAnimation(fadeScaleUpAnimation));
		}
	}

	// fade in / fade out
	public static void fadeVisibility(View viewToFade, ViewGroup container, int visibility, int duration){
		Transition transition = new Fade();
		transition.setDuration(duration);
		// beginDelayedTransition records the container's current state, so the visibility change
		// has to come after it to be faded; viewToFade must sit inside container for the change to
		// be seen.
		TransitionManager.beginDelayedTransition(container, transition);
		viewToFade.setVisibility(visibility);
	}

	public static void setContainerForegroundAlpha(Activity activity, final float targetAlphaPercentage, final boolean fadeToVisible) {

		if (activity == null) return;

		// Looks up the activity's view with id container as a ConstraintLayout; the method returns
		// quietly if the activity, that view or its foreground drawable is missing.
		final ConstraintLayout container = activity.findViewById(R.id.container);

		if (container == null || container.getForeground() == null) return;

		final Drawable foreground = container.getForeground();

		// Runs from 0 up to targetAlphaPercentage when fadeToVisible is true, or from it down to 0
		// otherwise; it always starts from one end, not from the drawable's current alpha.
		ValueAnimator animator = ValueAnimator.ofFloat(fadeToVisible ? 0f : targetAlphaPercentage, fadeToVisible ? targetAlphaPercentage : 0f);
		animator.setDuration(100);
		// The animated fraction is scaled to the drawable's 0 to 255 alpha and truncated, so 0.5
		// gives 127.
		animator.addUpdateListener(valueAnimator -> foreground.setAlpha((int) ((float)valueAnimator.getAnimatedValue() * 255)));
		animator.start();
	}
}
