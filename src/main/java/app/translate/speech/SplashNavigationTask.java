/*
 * Runnable that leaves the splash screen for MainActivity. It builds the intent, sets a fixed flag
 * on it, starts it and finishes SplashActivity.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.MainActivity;
import all.language.translator.hub.burmesetolaotranslator.SplashActivity;

import android.content.Intent;

public final class SplashNavigationTask implements Runnable {
    public final int action;
    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity splashActivity, int i) {
        this.action = i;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        // Both values of action run the same steps, so any action opens MainActivity and closes
        // the splash.
        if (this.action != 0) {
            int unused = SplashActivity.DEFAULT_INT;
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(67108864);
            activity.startActivity(intent);
            // Finishing after the start call removes the splash from the back stack, so Back from
            // the main screen does not return to it.
            activity.finish();
        } else {
            int unused = SplashActivity.DEFAULT_INT;
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(67108864);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
