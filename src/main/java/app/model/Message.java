package app.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

// The boolean is true when the message is created with a number and false otherwise.
@Entity
public class Message {
    @PrimaryKey
    public int number;
    public String text;
    public boolean selected;

    /**
     * Room builds rows through this constructor, so loaded messages always have selected set to
     * true.
     */
    public Message(int number, String text) {
        this.number = number;
        this.text = text;
        selected = true;
    }

    @Ignore
    public Message(String text) {
        this.text = text;
        this.selected = false;
    }
}
