/*
 * Supplies the default FirebaseRemoteConfig instance and serves as the initializer of
 * RemoteConfigHolder's lazy value, so the instance is first fetched on first access.
 */
package app.translate.speech;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.functions.Function0;

public final class FirebaseInstanceProvider implements Function0 {
    @Override // Function0
    public final Object invoke() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        R4.h_2.d("getInstance(...)", remoteConfig);
        return remoteConfig;
    }
}
