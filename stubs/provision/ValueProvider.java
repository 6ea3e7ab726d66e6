// Stand-in for javax.inject's Provider: hands out an instance.
package provision;

public interface ValueProvider {
    Object get();
}
