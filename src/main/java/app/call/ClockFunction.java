package app.call;

import callbacks.Supplier;
import lang.FunctionReferenceBase;

public final class ClockFunction extends FunctionReferenceBase implements Supplier {
  /**
   * Function reference to System.currentTimeMillis. get returns the current wall-clock time as a
   * boxed Long.
   */
  public static final ClockFunction INSTANCE = new ClockFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

  @Override
  public final Object get() {
    return System.currentTimeMillis();
  }

  public ClockFunction(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }
}
