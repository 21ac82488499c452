package app.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class GameRecord {
    @PrimaryKey(autoGenerate = true)
    public int rank;
    public boolean finished;
    public String startedAt;
    public String endedAt;
    /**
     * A byte holds mistake counts only up to 127.
     */
    public byte mistakes;

    public GameRecord(int rank, boolean finished, String startedAt, String endedAt, 
            byte mistakes) {
        this.rank = rank;
        this.finished = finished;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.mistakes = mistakes;
    }

    /**
     * Ignored by Room; rank stays 0 until insert assigns one.
     */
    @Ignore
    public GameRecord(boolean finished, String startedAt, String endedAt, byte mistakes) {
        this.finished = finished;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.mistakes = mistakes;
    }
}
