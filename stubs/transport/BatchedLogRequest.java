// Stand-in for datatransport's BatchedLogRequest: the batch the CCT backend uploads, written as its JSON object {"logRequest": [...]}.
package transport;

import java.util.LinkedHashMap;
import java.util.List;

public class BatchedLogRequest extends LinkedHashMap<String, Object> {
    public BatchedLogRequest(List<?> logRequests) {
        put("logRequest", logRequests);
    }
}
