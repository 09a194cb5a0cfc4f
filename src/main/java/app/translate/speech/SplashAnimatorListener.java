/*
 * Animator callback that completes the splash exit. Only the end event does any work: it removes
 * the splash view, starts MainActivity with a fixed flag and finishes SplashActivity.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.MainActivity;
import all.language.translator.hub.burmesetolaotranslator.SplashActivity;

import android.animation.Animator;
import android.content.Intent;
import android.window.SplashScreenView;

public final class SplashAnimatorListener implements Animator.AnimatorListener {
    public final SplashActivity activity;
    public final SplashScreenView splashView;

    /**
     * Left empty because Android also calls onAnimationEnd after a cancel, so a cancelled slide
     * still leads to the main screen.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public SplashAnimatorListener(SplashScreenView splashScreenView, SplashActivity splashActivity) {
        this.splashView = splashScreenView;
        this.activity = splashActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The splash overlay is removed before the next activity is started.
        this.splashView.remove();
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.setFlags(67108864);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
