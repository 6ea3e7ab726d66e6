// Stand-in for Flutter pigeon's result callback: receives a call's outcome.
package pigeon;

import outcome.Outcome;

public interface ReplyCallback {
    void onResult(Outcome outcome);
}
