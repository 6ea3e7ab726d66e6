// Stand-in for window's layout-info callback: told each new layout info.
package window;

public interface LayoutCallback {
    void onLayout(Object info);
}
