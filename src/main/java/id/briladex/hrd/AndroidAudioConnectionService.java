package id.briladex.hrd;

import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.DisconnectCause;
import android.telecom.PhoneAccountHandle;

import app.call.TelecomConnectionManager;

/**
 * The app's self-managed Telecom connection service. An incoming call that
 * TelecomConnectionManager reported is handed back to it with its nonce; anything it does not
 * recognise fails.
 */
public final class AndroidAudioConnectionService extends ConnectionService {
    @Override
    public Connection onCreateIncomingConnection(PhoneAccountHandle handle, ConnectionRequest request) {
        TelecomConnectionManager manager = TelecomConnectionManager.active;
        String nonce = request.getExtras() != null ? request.getExtras().getString("briladex.call.nonce") : null;
        Connection connection = manager != null && nonce != null ? manager.createConnection(handle, nonce) : null;
        return connection != null ? connection : Connection.createFailedConnection(new DisconnectCause(DisconnectCause.ERROR));
    }
}
