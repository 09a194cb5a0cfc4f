package R4;

/**
 * Null checks as the recovered code calls them: the name or message comes first and the value
 * second. Each one hands on to Kotlin's own Intrinsics.
 */
public final class Intrinsics {
    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(String name, Object value) {
        // Kotlin takes the value first and the name second, so the arguments are swapped here.
        // Passing them through in this class's order would check the name string instead of the
        // value.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(String message, Object value) {
        // The arguments are swapped for the same reason: the Kotlin call wants the value before
        // the message.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, message);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static int compare(int first, int second) {
        return kotlin.jvm.internal.Intrinsics.compare(first, second);
    }
}
