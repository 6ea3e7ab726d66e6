package app.call;

/** Told about one call action by the Telecom connection: answer, disconnect or reject. */
public interface ActionListener {
    void accept(CallAction action);
}
