// Stand-in for media3's DefaultAnalyticsCollector under the analytics name.
package analytics;

public class AnalyticsCollector extends events.EventDispatcher {
}
