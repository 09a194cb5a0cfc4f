package all.language.translator.hub.burmesetolaotranslator;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.translate.speech.BackPressedCallback;
import app.translate.speech.RemoteConfigHolder;
import app.translate.speech.SplashExitListener;
import app.translate.speech.SplashNavigationTask;

/**
 * Launcher screen: it hands over to the main menu after a short delay, or when the system splash
 * screen finishes its exit animation, whichever comes first. Back is ignored meanwhile.
 */
public final class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_INT = 0;
    /**
     * Kind 8 ignores back, so the splash cannot be left by back.
     */
    public final BackPressedCallback backPressedCallback = new BackPressedCallback(this, 8);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        // Loading the holder applies the remote config settings and starts its fetch.
        RemoteConfigHolder.remoteConfig.getValue();
        // getSplashScreen exists only from API 31. Older devices rely on the delayed task alone.
        if (Build.VERSION.SDK_INT >= 31) {
            getSplashScreen().setOnExitAnimationListener(new SplashExitListener(this));
        }
        // After 1500 ms this hands over even when no exit animation listener has fired.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigationTask(this, 1), 1500L);
    }
}
