// Stand-in for kotlin-stdlib's Function1 as a consumer: takes one value.
package callbacks;

public interface ActionHandler {
    void accept(Object value);
}
