// Stand-in for datatransport's BatchedLogRequest: the batch the CCT backend uploads, written as its JSON object {"logRequest": [...]}.
package f6;

import java.util.LinkedHashMap;
import java.util.List;

public class j_2 extends LinkedHashMap<String, Object> {
    public j_2(List<?> logRequests) {
        put("logRequest", logRequests);
    }
}
