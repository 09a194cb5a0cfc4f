package app.translate.speech;

/**
 * The static block runs on first access to this class and configures remote config once per
 * process.
 */
public abstract class RemoteConfigHolder {
    public static final E4.k_2 remoteConfig;

    static {
        FirebaseInstanceProvider firebaseInstanceProvider = new FirebaseInstanceProvider();
        E4.k_2 lazy = new E4.k_2(firebaseInstanceProvider);
        remoteConfig = lazy;
        u3.g configSettings = new u3.g();
        // The interval is a constant, so this check never throws; 360000 ms is six minutes between
        // fetches.
        if (360000L < 0L) {
            throw new IllegalArgumentException(new StringBuilder("Minimum interval between fetches has to be a non-negative number. ").append(360000L).append(" is an invalid argument").toString());
        }
        configSettings.b = 360000L;
        u3.g configSettings2 = new u3.g(configSettings);
        u3.b_2 remoteConfig2 = (u3.b_2) lazy.getValue();
        remoteConfig2.getClass();
        // Settings are applied before the fetch call below, so that fetch uses the new interval.
        I1.v3_2.c(remoteConfig2.b, new H0.A_2(remoteConfig2, 1, configSettings2));
        ((u3.b_2) lazy.getValue()).a();
    }
}
