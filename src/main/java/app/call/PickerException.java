package app.call;

/** A pick that ends with an error code for the Dart side, e.g. cancelled or picker_unavailable. */
public final class PickerException extends Exception {
    public final String code;

    public PickerException(String code) {
        super(code);
        this.code = code;
    }

    /**
     * The error code a failed pick answers with. Anything other than a PickerException (a
     * provider that throws, a document that vanished) is picker_failed.
     */
    public static String codeOf(Exception e) {
        return e instanceof PickerException ? ((PickerException) e).code : "picker_failed";
    }
}
