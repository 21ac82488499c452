package app.database;

import app.model.Counter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Inserts `Counter` rows into the `Difficulty` table through the insertion adapter built in the
 * constructor.
 */
public final class DifficultyDao2 implements DifficultyDao {
  public final b.s.h __db;

  public final b.s.b_2<Counter> __insertionAdapterOfCounter;

  public DifficultyDao2(b.s.h __db) {
    this.__db = __db;
    this.__insertionAdapterOfCounter = new b.s.b_2<Counter>(__db) {
      @Override
      public String b() {
        // nullif turns a bound 0 into NULL, so a zero id is stored as NULL rather than as the
        // value 0.
        return "INSERT OR ABORT INTO `Difficulty` (`id`,`nameResourceId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void d(b.u.a.f.f statement, Counter value) {
        if (value == null) {
          throw null;
        }
        // The id is always bound as 0, so every insert reaches SQLite with a NULL id. The record's
        // count goes into nameResourceId.
        statement.b.bindLong(1, 0);
        statement.b.bindLong(2, value.count);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public void insert(Counter difficultyRecord) {
    // The adapter call sits between c() and l(). g() runs in the finally block, so it runs even
    // when the insert throws.
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfCounter.e(difficultyRecord);
      __db.l();
    } finally {
      __db.g();
    }
  }
}
