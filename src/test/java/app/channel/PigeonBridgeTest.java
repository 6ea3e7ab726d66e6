/*
 * Tests the channel code between a WebView plugin and Dart. handleCall creates an instance for an
 * identifier sent from Dart and registers it, replying with a one-null list, or with an error list
 * when that identifier is already taken. DispatchTask modes 5 and 6 forward WebView client
 * callbacks to a recording messenger, but only while the instance manager knows the client.
 * handleReply turns raw replies into outcomes or log lines, depending on the kind number of the
 * handler.
 */
package app.channel;

import static org.junit.Assert.*;

import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import bridge.HostApi;
import java.lang.reflect.Proxy;
import java.security.*;
import java.security.cert.X509Certificate;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import webview.InstanceHolder;
import webview.InstanceManager;
import webview.WebViewClientInstance;
import kotlin.Unit;
import io.flutter.embedding.engine.dart.DartMessenger;
import outcomes.Failure;

@RunWith(RobolectricTestRunner.class)
public class PigeonBridgeTest {
    /**
     * Channel names for WebViewClient calls are this prefix plus the method name.
     */
    static final String CLIENT = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";

    @Test
    public void dartCreatedInstanceIsRegisteredAndClientCallbacksReachDart() {
        // handleCall: an instance for identifier 7 is registered; the same identifier again is an error reply.
        webview.PigeonInstanceManager created = new webview.PigeonInstanceManager();
        webview.PigeonApi api = new webview.PigeonApi(new holder.ValueHolder(created));
        List<Object> replies = new ArrayList<>();
        new ChannelHandler(api, 0).handleCall(List.of(7L), replies::add);
        // The second call repeats identifier 7, which is already registered.
        new ChannelHandler(api, 0).handleCall(List.of(7L), replies::add);
        // Success is answered with a list holding one null.
        assertEquals(Arrays.asList((Object) null), replies.get(0));
        assertSame(api, ((webview.ProxyInstance) created.instances.get(7L)).api);
        List error = (List) replies.get(1);
        assertEquals("IllegalArgumentException", error.get(0));
        // An error reply is [exception class name, message, details]; the details start with
        // "Cause: null" because the exception has no cause.
        assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: "));

        // Modes 5 and 6: a client the instance manager knows sends [client, view, request].
        DartMessenger messenger = new DartMessenger();
        InstanceManager manager = new InstanceManager();
        WebViewClientInstance client = new WebViewClientInstance(new InstanceHolder(new HostApi(messenger, manager, null)));
        // Adding the client to the manager is what lets its callbacks be sent.
        manager.instances.add(client);
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        ClientCertRequest cert = certRequest();
        // The proxy returns null for every method, since only the object's identity is compared.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> null);
        new DispatchTask(client, view, cert, 5).run();
        new DispatchTask(client, view, request, 6).run();
        assertEquals(CLIENT + "onReceivedClientCertRequest", messenger.sent.get(0)[0]);
        // The arguments are sent in the order client, view, request.
        assertEquals(List.of(client, view, cert), messenger.sent.get(0)[1]);
        assertEquals(CLIENT + "requestLoading", messenger.sent.get(1)[0]);
        assertEquals(List.of(client, view, request), messenger.sent.get(1)[1]);

        // An unknown client sends nothing.
        manager.instances.clear();
        new DispatchTask(client, view, cert, 5).run();
        new DispatchTask(client, view, request, 6).run();
        // With the client unknown, the count stays at the two sends made earlier.
        assertEquals(2, messenger.sent.size());
    }

    static ClientCertRequest certRequest() {
        return new ClientCertRequest() {
            @Override public String[] getKeyTypes() { return null; }
            @Override public Principal[] getPrincipals() { return null; }
            @Override public String getHost() { return "example.test"; }
            @Override public int getPort() { return 443; }
            @Override public void proceed(PrivateKey privateKey, X509Certificate[] chain) { }
            @Override public void ignore() { }
            @Override public void cancel() { }
        };
    }

    @Test
    public void repliesBecomeResultsOrLogLines() {
        List<Object> results = new ArrayList<>();
        pigeon.ReplyCallback callback = results::add;
        // Kinds 22, 25 and 40 each wrap the same callback.
        new ChannelHandler(callback, 22).handleReply(Arrays.asList((Object) null));
        new ChannelHandler(callback, 25).handleReply(List.of("code", "message", "details"));
        new ChannelHandler(callback, 40).handleReply(null);
        // A one-null reply becomes a success holding Unit.
        assertSame(Unit.INSTANCE, ((outcome.Outcome) results.get(0)).value);
        // A three-item reply becomes a Failure whose ChannelError keeps its code, message and
        // details.
        pigeon.ChannelError error = (pigeon.ChannelError) ((Failure) ((outcome.Outcome) results.get(1)).value).error;
        assertEquals("code", error.code);
        assertEquals("details", error.details);
        pigeon.ChannelError channel = (pigeon.ChannelError) ((Failure) ((outcome.Outcome) results.get(2)).value).error;
        // The null reply becomes a "channel-error" whose message names the method that could not
        // be reached.
        assertEquals("channel-error", channel.code);
        assertTrue(channel.message.contains("FileChooserParams.pigeon_newInstance"));

        // Kind 21 only logs a failed strong-reference removal.
        refs.StrongReference removal = new refs.StrongReference(5);
        new ChannelHandler(removal, 21).handleReply(Arrays.asList((Object) null));
        // A successful removal logs nothing.
        assertTrue(ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").isEmpty());
        new ChannelHandler(removal, 21).handleReply(List.of("code", "message", "details"));
        new ChannelHandler(removal, 21).handleReply("no channel");
        // The error list and the reply that is not a list each log one line, giving two.
        assertEquals(2, ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").size());
        assertEquals("Failed to remove Dart strong reference with identifier: 5",
                ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").get(1).msg);
    }
}
