// Stand-in for datatransport's SQLiteEventStore: the event database, its clock, queries in a transaction.
package store;

import android.database.sqlite.SQLiteDatabase;
import functions.Selector;

public final class EventStore {
    public final SQLiteDatabase database;
    public final Clock clock;

    public EventStore(SQLiteDatabase database, Clock clock) {
        this.database = database;
        this.clock = clock;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    // The selector reads inside one transaction, so it sees a single consistent state.
    public Object query(Selector selector) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = selector.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
