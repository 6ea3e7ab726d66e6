// Stand-in for CameraX's counting image reader: X guards Z, the count of images announced; g passes the reader on downstream.
package f0;

public final class i1_2 {
    public final Object X = new Object();
    public int Z;
    public l0.f1_2 Y;

    public void g(l0.g1_2 reader) {
        l0.f1_2 downstream = Y;
        if (downstream != null) {
            downstream.g(reader);
        }
    }
}
