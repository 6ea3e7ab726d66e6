// Stand-in for a webview pigeon API: pigeonRegistrar is its registrar, whose value is the instance manager.
package webview;

public final class PigeonApi {
    public final holder.ValueHolder pigeonRegistrar;

    public PigeonApi(holder.ValueHolder registrar) {
        this.pigeonRegistrar = registrar;
    }
}
