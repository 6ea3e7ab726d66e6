// Stand-in for the Flutter engine under its short name: the type a background engine is compared as.
package kb;

public class c_2 {
}
