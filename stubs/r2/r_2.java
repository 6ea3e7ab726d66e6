// Stand-in for media3's FormatHolder and Flutter's BasicMessageChannel.Reply: e(reply) passes a reply on.
package r2;

import java.util.function.Consumer;

public class r_2 {
    public final Consumer<Object> target;

    public r_2(Consumer<Object> target) {
        this.target = target;
    }

    public void e(Object reply) {
        target.accept(reply);
    }
}
