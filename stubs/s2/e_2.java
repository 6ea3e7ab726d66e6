// Stand-in for media3's AnalyticsCollector: receives a source's load events (d: load started).
package s2;

public interface e_2 {
    void d(int windowIndex, h3.d0_2 mediaPeriodId, h3.v_2 loadEventInfo, e3.g_2 mediaLoadData, int retryCount);
}
