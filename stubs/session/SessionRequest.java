// Stand-in for CameraX's session config as the feature resolver reads it: required features and use cases.
package session;

import java.util.ArrayList;
import java.util.HashSet;

public final class SessionRequest {
    public final HashSet requiredFeatures = new HashSet();
    public final ArrayList useCases = new ArrayList();
}
