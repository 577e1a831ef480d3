/*
 * Second half of a card flip. When the turn-away rotation ends, this listener swaps which of two
 * views is visible and starts a Flip3dAnimation that turns the new face from edge-on to flat.
 */
package com.zenlavel.ooredoo.wc.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

/**
 * When a face has turned away, hides it and turns the other face in from the edge: isFirstImage
 * true turns view1 away and view2 in, false the reverse. The face shown is left clickable.
 */
public class DisplayNextView implements Animation.AnimationListener {
	private final boolean isFirstImage;
	private final View view1;
	private final View view2;

	public DisplayNextView(boolean isFirstImage, View view1, View view2) {
		this.isFirstImage = isFirstImage;
		this.view1 = view1;
		this.view2 = view2;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		// Posted to the view's queue, so the swap runs on the UI thread after onAnimationEnd has
		// returned.
		view1.post(new Runnable() {
			public void run() {
				View away = isFirstImage ? view1 : view2;
				View shown = isFirstImage ? view2 : view1;
				away.setVisibility(View.GONE);
				shown.setVisibility(View.VISIBLE);
				shown.setClickable(true);
				// view2 starts its turn at -90 degrees and view1 at 90. For example a 200 by 100
				// face turns about (100, 50), and setFillAfter keeps it flat at 0 afterwards.
				Flip3dAnimation rotation = new Flip3dAnimation(isFirstImage ? -90 : 90, 0,
						shown.getWidth() / 2.0f, shown.getHeight() / 2.0f);
				rotation.setDuration(500);
				rotation.setFillAfter(true);
				rotation.setInterpolator(new DecelerateInterpolator());
				shown.startAnimation(rotation);
			}
		});
	}
}
