/*
 * Inserts Counter rows into the Difficulty table through a Room insertion adapter, and wraps each
 * insert in its own transaction. The constructor builds the adapter once, and insert() reuses it
 * on every call.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Counter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DifficultyDao2 implements DifficultyDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Counter> __insertionAdapterOfCounter;

  public DifficultyDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCounter = new EntityInsertionAdapter<Counter>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Difficulty` (`id`,`nameResourceId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Counter value) {
        if (value == null) {
          // A null Counter ends the insert here with a NullPointerException.
          throw null;
        }
        // Binding 0 makes nullif(?, 0) yield NULL, so SQLite picks the id, and the Counter's count
        // goes into nameResourceId.
        statement.bindLong(1, 0);
        statement.bindLong(2, value.count);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public void insert(Counter difficultyRecord) {
    // The adapter call sits between beginTransaction() and setTransactionSuccessful().
    // endTransaction() runs in the finally block, so it runs even when the insert throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCounter.insert(difficultyRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
