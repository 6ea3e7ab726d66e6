// Stand-in for AndroidX's arch Function: maps one value to another.
package m;

public interface a_2 {
    Object apply_2(Object input);
}
