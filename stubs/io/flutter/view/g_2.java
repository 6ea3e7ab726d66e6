// Stand-in for Kotlin/Dagger failure helpers under a short name: j() a delegate set twice or unset, o() a missing when-branch.
package io.flutter.view;

public final class g_2 {
    public static void j() {
        throw new IllegalStateException();
    }

    public static void o() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
