// Stand-in for Firebase's data-collection default change event: carries nothing the handler reads.
package config;

public final class EntryOptions {
}
