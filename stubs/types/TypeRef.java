// Stand-in for Kotlin's KClass: the class a value must be.
package types;

public final class TypeRef {
    public final Class<?> type;

    public TypeRef(Class<?> type) {
        this.type = type;
    }
}
