package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks as the recovered code calls them: the name comes first and the value second. Each one
 * hands on to Kotlin's own Intrinsics.
 */
public final class NullChecks {
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * The arguments are swapped on the way, because Intrinsics takes the value first and the name
     * second.
     */
    public static void checkParameterNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
