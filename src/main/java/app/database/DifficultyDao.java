package app.database;

import app.model.Counter;

/**
 * Writes rows of the `Difficulty` table.
 */
public interface DifficultyDao {
    /**
     * The row type is Counter; callers pass one Counter per row.
     */
    void insert(Counter difficultyRecord);
}
