// Stand-in for AndroidX's arch Function: maps one value to another.
package arch;

public interface Function {
    Object apply_2(Object input);
}
