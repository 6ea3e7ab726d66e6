// Stand-in for datatransport's BatchedLogRequest: the batch the CCT backend encodes and uploads.
package f6;

public class j_2 {
}
