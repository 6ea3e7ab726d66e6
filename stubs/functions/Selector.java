// Stand-in for datatransport's SQLiteEventStore query function: reads destinations from the store.
package functions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import transport.Destination;

public final class Selector {
    public Selector(int kind) {
    }

    // Kind 8 lists each destination that still has stored events, once.
    public Object apply(SQLiteDatabase db) {
        List<Destination> out = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT DISTINCT t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", null)) {
            while (c.moveToNext()) out.add(new Destination(c.getString(0), c.getInt(1), c.isNull(2) ? null : c.getString(2)));
        }
        return out;
    }
}
