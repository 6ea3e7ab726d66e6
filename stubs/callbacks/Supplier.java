// Stand-in for kotlin-stdlib's Function0 as a supplier: a value on demand.
package callbacks;

public interface Supplier {
    Object get();
}
