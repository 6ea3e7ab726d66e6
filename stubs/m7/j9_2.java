// Stand-in for AndroidX ContextCompat's permission check under a second short name.
package m7;

public final class j9_2 extends app.norreren.j9_2 {
}
