// Stand-in for the Flutter engine's method call under its short name: a is the method, b the arguments.
package ub;

public final class o extends channels.MethodCall {
    public final String a;
    public final Object b;

    public o(String method, Object arguments) {
        super(method, arguments);
        this.a = method;
        this.b = arguments;
    }

    public final Object a(String key) {
        return argument(key);
    }
}
