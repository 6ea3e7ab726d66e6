// Stand-in for Dagger's DelegateFactory: a provider whose delegate is set after construction.
package di.scoped;

import inject.InstanceProvider;

public interface ProviderDelegate extends InstanceProvider {
}
