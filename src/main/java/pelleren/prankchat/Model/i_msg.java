package pelleren.prankchat.Model;

import android.graphics.Bitmap;

/**
 * One message of the Insta and Messenger chats: its text, whether it was sent (shown on the right)
 * or received, and for a received one the profile picture current when it was saved.
 */
public class i_msg {

    private final String message;
    private final boolean issent;
    private final Bitmap img;

    /**
     * Use this for a message with no picture: img stays null.
     */
    public i_msg(String message, boolean issent) {
        this(message, issent, null);
    }

    /**
     * The field keeps the Bitmap passed here. Assigning a new picture elsewhere later does not
     * change this message.
     */
    public i_msg(String message, boolean issent, Bitmap img) {
        this.message = message;
        this.issent = issent;
        this.img = img;
    }

    public String getMessage() {
        return message;
    }

    public boolean isIssent() {
        return issent;
    }
}
