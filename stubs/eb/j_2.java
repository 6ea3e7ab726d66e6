// Stand-in for mobile_scanner's scan-success callback: gets the scanner's result.
package eb;

public interface j_2 {
    void a(Object result);
}
