package app.database;

import app.model.GameRecord;

/**
 * Writes rows of the `Puzzle` table.
 */
public interface PurchaseRecordDao2 {
    /**
     * Takes a GameRecord; the puzzle tasks cast the returned DAO to PuzzleDao.
     */
    void insert(GameRecord gameRecord);
}
