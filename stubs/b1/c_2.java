// Stand-in for AndroidX's arch Function: maps one value to another.
package b1;

public interface c_2 {
    Object a(Object input);
}
