package R4;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null and equality checks as the recovered code calls them: the name or message comes first and
 * the value second. Each one hands on to Kotlin's own Intrinsics.
 */
public final class h_2 {
    public static void e(String name, Object value) {
        // The arguments are swapped because the Kotlin call takes the value first. Passing them
        // through unchanged would check the name string instead.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(String message, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, message);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void j(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean a(Object first, Object second) {
        // Equality that allows null: two nulls count as equal.
        return Intrinsics.areEqual(first, second);
    }

    public static int f(int first, int second) {
        return Intrinsics.compare(first, second);
    }
}
