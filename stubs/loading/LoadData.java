// Stand-in for media3's MediaLoadData: what kind of data a load fetched.
package loading;

public final class LoadData {
    public final int dataType;

    public LoadData(int dataType) {
        this.dataType = dataType;
    }
}
