package pelleren.prankchat.Model;

import android.graphics.Bitmap;

/**
 * One message of the chat screen: private or group chat, sent or received, the group contact,
 * the status mark ("s" sent, "d" delivered, anything else seen), the text, an optional picture
 * and the time.
 */
public class w_msg {

    /**
     * All fields start at Java defaults. A new message is therefore a received group message with
     * no text and the seen mark until its setters run.
     */
    private boolean is_privtechat;
    private boolean is_sent;
    private String contact;
    private String message_status;
    private String message;
    private boolean isimg;
    private Bitmap img;
    private String time;

    public boolean isIs_privtechat() {
        return is_privtechat;
    }

    public void setIs_privtechat(boolean is_privtechat) {
        this.is_privtechat = is_privtechat;
    }

    public boolean isIs_sent() {
        return is_sent;
    }

    public void setIs_sent(boolean is_sent) {
        this.is_sent = is_sent;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMessage_status() {
        return message_status;
    }

    public void setMessage_status(String message_status) {
        this.message_status = message_status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isIsimg() {
        return isimg;
    }

    /**
     * Only isimg decides whether the picture view is shown. img may still be set while it is
     * false.
     */
    public void setIsimg(boolean isimg) {
        this.isimg = isimg;
    }

    public Bitmap getImg() {
        return img;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
