package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks as the recovered code calls them: the name or message comes first and the value
 * second. Each one hands on to Kotlin's own Intrinsics.
 */
public final class RuntimeChecks {
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * The arguments are swapped, because Intrinsics takes the value first and the name second.
     */
    public static void checkNotNullParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * The same swap applies here: the message is passed second, where Intrinsics expects it.
     */
    public static void checkNotNullExpressionValue(String message, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, message);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
