package call;

import android.Manifest;
import android.content.pm.PackageManager;

import app.call.AudioCallHost;
import app.call.CallAction;
import app.call.CallConnection;
import app.call.CallSessionManager;
import app.call.CallStateMachine;
import app.call.RecoveryCheckFunction;
import app.call.SessionGate;
import app.call.TelecomConnectionManager;
import id.briladex.hrd.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builds MainActivity's call controller (kind 0) and serves as each of its steps: 1 the current
 * snapshot, 2 whether RECORD_AUDIO is granted, 3 asking for it, 4 answering through the Telecom
 * connection, 5 ending an action whose answer failed, 6 marking the current call active (its
 * ringing stops), 7 an ignored request.
 */
public final class CallControllerFactory implements Function0, Function1 {
    public final MainActivity activity;
    public final int kind;

    public CallControllerFactory(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new CallStateMachine(new CallControllerFactory(activity, 1), new CallControllerFactory(activity, 2),
                    new CallControllerFactory(activity, 3), new CallControllerFactory(activity, 4),
                    new CallControllerFactory(activity, 5), new CallControllerFactory(activity, 6),
                    new CallControllerFactory(activity, 7), new RecoveryCheckFunction(activity, 0));
            case 1: {
                CallSessionManager manager = AudioCallHost.getBridgeService();
                return manager != null ? ((SessionGate) manager.callStateStore).getCurrent() : null;
            }
            case 2:
                return activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            case 3:
                // MainActivity's onRequestPermissionsResult resumes the pending answer.
                activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, MainActivity.CALL_START_PERMISSION_REQUEST);
                return Unit.INSTANCE;
            case 6:
                activity.stopIncomingCallAlert();
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    @Override
    public Object invoke(Object value) {
        CallAction action = (CallAction) value;
        TelecomConnectionManager manager = TelecomConnectionManager.active;
        if (kind == 4) {
            // Answered only through the connection Telecom made for this very action.
            CallConnection connection = manager != null ? manager.currentConnection : null;
            if (connection == null || !action.equals(connection.action)) return false;
            connection.onAnswer();
            return true;
        }
        if (manager != null) manager.endAction(action);
        return Unit.INSTANCE;
    }
}
