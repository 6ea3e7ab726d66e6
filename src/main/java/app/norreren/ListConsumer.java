/*
 * Callback type that receives an ArrayList through its single abstract method.
 */
package app.norreren;

import java.util.ArrayList;

public abstract class ListConsumer {
    public abstract void accept(ArrayList list);
}
