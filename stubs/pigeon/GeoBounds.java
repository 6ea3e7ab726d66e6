// Stand-in for the Flutter geocoding plugin's GeographicBounds: made from a lower-left and an upper-right corner.
package pigeon;

public final class GeoBounds {
    public final double upperRightLongitude;

    public GeoBounds(double lowerLeftLatitude, double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
        this.upperRightLongitude = upperRightLongitude;
    }
}
