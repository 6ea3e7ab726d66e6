// Stand-in for mobile_scanner's scanner callback: gets a barcode list or an error message.
package eb;

public interface u_2 {
    void a(Object value);
}
