package app.translate.speech;

/**
 * Supplies the remote config instance for the lazy holder, so it is first looked up when read.
 */
public final class FirebaseInstanceProvider implements Q4.a_2 {
    @Override // Q4.a_2
    public final Object invoke() {
        u3.b_2 remoteConfig = ((u3.k_2) I2.g.c().b(u3.k_2.class)).b("firebase");
        R4.h_2.d("getInstance(...)", remoteConfig);
        return remoteConfig;
    }
}
