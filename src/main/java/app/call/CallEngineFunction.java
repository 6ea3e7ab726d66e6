package app.call;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Small bodies of the call engine, chosen by kind. Kind 8 gives SessionGate a fresh nonce, 9 is
 * the shutdown callback, 10 acknowledges a Dart-side event read and 11 tells whether call audio may
 * be prepared.
 */
public final class CallEngineFunction implements Function0 {
    public final int kind;

    public CallEngineFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 8:
                // Lowercase hyphenated UUID, the only nonce form parseRequest accepts.
                return UUID.randomUUID().toString();
            case 10:
                // An acknowledged event may have been the last thing keeping the engine alive.
                AudioCallHost.stopIfIdle();
                return Unit.INSTANCE;
            case 11: {
                // Call audio belongs to a call: a bridge with a current snapshot.
                CallSessionManager manager = AudioCallHost.getBridgeService();
                return manager != null && ((SessionGate) manager.callStateStore).getCurrent() != null;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
