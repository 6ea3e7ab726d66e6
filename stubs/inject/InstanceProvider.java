// Stand-in for Dagger's Provider under its own name.
package inject;

import provision.ValueProvider;

public interface InstanceProvider extends ValueProvider {
}
