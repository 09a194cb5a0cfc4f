/*
 * Exit handler for the system splash screen. When the splash is about to leave, it slides the
 * splash view upward with an ObjectAnimator. It also attaches a SplashAnimatorListener, which
 * opens the main screen once the slide ends.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.SplashActivity;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.window.SplashScreen;
import android.window.SplashScreenView;

import kotlin.jvm.internal.Intrinsics;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    public final SplashActivity activity;

    public SplashExitListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onSplashScreenExit(SplashScreenView splashScreenView) {
        SplashActivity activity = this.activity;
        int unused = SplashActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(splashScreenView, "splashScreenView");
        // Slide the splash view up and open the main screen when the animation ends
        ObjectAnimator animator = ObjectAnimator.ofFloat(splashScreenView, View.TRANSLATION_Y,
                new float[]{0.0F, -(float) splashScreenView.getHeight()});
        // The end value is minus the view height. For example, a view 2400 pixels tall moves from
        // 0 to -2400 and ends fully above its starting place. AnticipateInterpolator first pulls
        // the view slightly the other way before it rises.
        animator.setInterpolator(new AnticipateInterpolator());
        // The slide lasts 5000 ms, and the main screen opens only when it ends.
        animator.setDuration(5000L);
        animator.addListener(new SplashAnimatorListener(splashScreenView, activity));
        animator.start();
    }
}
