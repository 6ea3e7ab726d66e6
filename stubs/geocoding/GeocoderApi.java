// Stand-in for the Flutter geocoding plugin's pigeon Geocoder API: reaches the registrar.
package geocoding;

public final class GeocoderApi {
    public final ApiRegistrar registrar;

    public GeocoderApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
