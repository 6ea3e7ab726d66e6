// Stand-in for a mutable value box of the bundled libraries (also used as a lock): a wake lock, a session connector, a JSON encoder's config, a pigeon registrar's instance manager.
package holder;

public final class ValueHolder {
    public Object value;

    public ValueHolder() {
    }

    public ValueHolder(Object value) {
        this.value = value;
    }
}
