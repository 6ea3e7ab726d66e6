// Stand-in for the datatransport encoder's result data: what an encoding result carries.
package results;

public interface ResultData {
}
