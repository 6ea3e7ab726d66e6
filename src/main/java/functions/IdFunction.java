package functions;

/** The call engine's small bodies under the name AudioCallHost uses; see cc.g_2 for the kinds. */
public final class IdFunction extends cc.g_2 {
    public IdFunction(int kind) {
        super(kind);
    }
}
