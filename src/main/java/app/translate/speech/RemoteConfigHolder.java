/*
 * Holds a lazily created FirebaseRemoteConfig and configures it once, in the static initializer
 * that runs on first use of this class. The initializer forces the lazy value, applies a minimum
 * fetch interval and then starts fetchAndActivate. Neither returned task is awaited, so reads made
 * right after may still see default or earlier values.
 */
package app.translate.speech;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class RemoteConfigHolder {
    /**
     * Built by FirebaseInstanceProvider on the first getValue; later calls return the same
     * instance.
     */
    public static final Lazy remoteConfig;

    static {
        FirebaseInstanceProvider firebaseInstanceProvider = new FirebaseInstanceProvider();
        Lazy lazy = LazyKt.lazy(firebaseInstanceProvider);
        remoteConfig = lazy;
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // The interval is a constant, so this check never throws; 360000 s is 100 hours between
        // fetches.
        if (360000L < 0L) {
            throw new IllegalArgumentException(new StringBuilder("Minimum interval between fetches has to be a non-negative number. ").append(360000L).append(" is an invalid argument").toString());
        }
        configSettings.setMinimumFetchIntervalInSeconds(360000L);
        FirebaseRemoteConfigSettings configSettings2 = configSettings.build();
        // This first getValue is what creates the instance.
        FirebaseRemoteConfig remoteConfig2 = (FirebaseRemoteConfig) lazy.getValue();
        remoteConfig2.getClass();
        remoteConfig2.setConfigSettingsAsync(configSettings2);
        ((FirebaseRemoteConfig) lazy.getValue()).fetchAndActivate();
    }
}
