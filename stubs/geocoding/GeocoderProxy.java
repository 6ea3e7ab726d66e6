// Stand-in for the Flutter geocoding plugin's Geocoder proxy: the native instance Dart created.
package geocoding;

public final class GeocoderProxy {
    public final GeocoderApi api;

    public GeocoderProxy(GeocoderApi api) {
        this.api = api;
    }
}
