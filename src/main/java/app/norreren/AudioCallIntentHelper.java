/*
 * Builds and reads back the PendingIntents that carry audio-call commands, putting every detail of
 * the call in a data URI instead of in extras. createCallPendingIntent checks that the account id,
 * call id, generation and nonce are valid. It writes them as path segments under the
 * sample-system-call scheme, with the app's package name as authority. It sends OPEN and ANSWER to
 * the main activity and every other command to a broadcast receiver. parseCallIntent is the
 * reverse: it applies the same action, scheme, authority and value rules to an incoming Intent and
 * returns a CallRequest, or null when any rule fails.
 */
package app.norreren;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.call.CallAction;
import app.call.CallCommand;
import app.call.CallIdentity;
import app.call.CallRequest;
import errors.Failures;
import id.briladex.hrd.AndroidAudioCallActionReceiver;
import id.briladex.hrd.MainActivity;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public abstract class AudioCallIntentHelper {
    /**
     * Returns an activity PendingIntent for OPEN or ANSWER and a broadcast PendingIntent for every
     * other command, after checking every value that goes into the URI.
     */
    public static PendingIntent createCallPendingIntent(Context context, CallAction callAction, CallCommand callCommand) {
        Class targetClass;
        callAction.getClass();
        String nonce = callAction.nonce;
        long generation = callAction.generation;
        callCommand.getClass();
        CallIdentity callIdentity = callAction.identity;
        int callId = callIdentity.callId;
        int accountId = callIdentity.accountId;
        // The account id, call id and generation must all be strictly positive; zero or a negative
        // value falls through to the failure at the end of the method.
        if (accountId > 0 && callId > 0 && generation > 0) {
            boolean validNonce;
            try {
                // Accepts only canonical UUID text: it must be 36 characters long and come back
                // unchanged from a round trip through UUID, so a form with uppercase hex digits
                // fails because UUID.toString prints lowercase.
                validNonce = (nonce.length() == 36) && Intrinsics.areEqual(UUID.fromString(nonce).toString(), nonce);
            } catch (IllegalArgumentException unused) {
                validNonce = false;
            }
            if (validNonce) {
                boolean opensActivity = true;
                // Only OPEN and ANSWER need the UI; every other command goes to the broadcast
                // receiver.
                if (callCommand != CallCommand.OPEN && callCommand != CallCommand.ANSWER) {
                    opensActivity = false;
                }
                if (opensActivity) {
                    targetClass = MainActivity.class;
                } else {
                    targetClass = AndroidAudioCallActionReceiver.class;
                }
                Uri uri = new Uri.Builder().scheme("sample-system-call").authority(context.getPackageName()).appendPath(callCommand.name()).appendPath(String.valueOf(accountId)).appendPath(String.valueOf(callId)).appendPath(String.valueOf(generation)).appendPath(nonce).build();
                // The action is the package name plus .SYSTEM_AUDIO_ACTION, the same string that
                // parseCallIntent compares against.
                Intent intent = new Intent(context, (Class<?>) targetClass).setAction(context.getPackageName() + ".SYSTEM_AUDIO_ACTION").setData(uri);
                intent.getClass();
                if (opensActivity) {
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity instance
                    // instead of stacking a new one on top of it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                if (opensActivity) {
                    // Request code 0 is shared by all calls. The PendingIntents still stay
                    // distinct because Intent matching compares the data URI. FLAG_UPDATE_CURRENT
                    // refreshes an existing PendingIntent that has an identical URI, and
                    // FLAG_IMMUTABLE keeps the receiving side from changing the Intent.
                    PendingIntent activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    activity.getClass();
                    return activity;
                }
                PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                broadcast.getClass();
                return broadcast;
            }
            // Reached when the nonce is not a canonical UUID string.
            Failures.fail("Failed requirement.");
            return null;
        }
        // Reached when the account id, call id or generation is not positive.
        Failures.fail("Failed requirement.");
        return null;
    }

    /**
     * Returns null for any Intent that does not match exactly the shape built by
     * createCallPendingIntent; no partial request is ever returned.
     */
    public static CallRequest parseCallIntent(Context context, Intent intent) {
        boolean actionMatches = Intrinsics.areEqual(intent.getAction(), context.getPackageName() + ".SYSTEM_AUDIO_ACTION");
        CallRequest callRequest = null;
        if (actionMatches) {
            Uri data = intent.getData();
            // A URI with a query or a fragment is rejected, so extra data cannot ride along with
            // an otherwise valid path.
            if (data != null && Intrinsics.areEqual(data.getScheme(), "sample-system-call") && Intrinsics.areEqual(data.getAuthority(), context.getPackageName()) && data.getQuery() == null && data.getFragment() == null) {
                List<String> pathSegments = data.getPathSegments();
                // There must be exactly five segments: command, account, call id, generation and
                // nonce.
                if (pathSegments.size() == 5) {
                    Object found = null;
                    Iterator it = CallCommand.getEntries().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        // The command segment must equal an enum constant name exactly, including
                        // case; an unknown name ends in a null result.
                        if (Intrinsics.areEqual(((CallCommand) next).name(), pathSegments.get(0))) {
                            found = next;
                            break;
                        }
                    }
                    CallCommand callCommand = (CallCommand) found;
                    if (callCommand == null) {
                        return callRequest;
                    }
                    String accountText = pathSegments.get(1);
                    accountText.getClass();
                    // toIntOrNull returns null for text that is not a number and for values
                    // outside the int range, such as 3000000000; the check below also rejects 0
                    // and negative values.
                    Integer accountId = StringsKt.toIntOrNull(accountText);
                    if (accountId != null) {
                        if (!(accountId.intValue() > 0)) {
                            accountId = null;
                        }
                        if (accountId != null) {
                            int accountValue = accountId.intValue();
                            String callIdText = pathSegments.get(2);
                            callIdText.getClass();
                            Integer callId = StringsKt.toIntOrNull(callIdText);
                            if (callId != null) {
                                if (!(callId.intValue() > 0)) {
                                    callId = null;
                                }
                                if (callId != null) {
                                    int callIdValue = callId.intValue();
                                    String generationText = pathSegments.get(3);
                                    generationText.getClass();
                                    // The generation is parsed as a long, so values above the int
                                    // range are accepted as long as they are positive.
                                    Long generation = StringsKt.toLongOrNull(generationText);
                                    if (generation != null) {
                                        if (!(generation.longValue() > 0)) {
                                            generation = null;
                                        }
                                        if (generation != null) {
                                            long generationValue = generation.longValue();
                                            String nonce = pathSegments.get(4);
                                            nonce.getClass();
                                            try {
                                                // Same canonical-UUID rule as in
                                                // createCallPendingIntent: a length of 36 and an
                                                // exact round trip through UUID.
                                                if (nonce.length() != 36) {
                                                    return callRequest;
                                                }
                                                if (!Intrinsics.areEqual(UUID.fromString(nonce).toString(), nonce)) {
                                                    return callRequest;
                                                }
                                            } catch (IllegalArgumentException unused) {
                                                return callRequest;
                                            }
                                            return new CallRequest(callCommand, new CallAction(new CallIdentity(accountValue, callIdValue), generationValue, pathSegments.get(4)));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return callRequest;
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
