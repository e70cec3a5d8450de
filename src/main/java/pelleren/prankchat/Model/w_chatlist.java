package pelleren.prankchat.Model;

import android.graphics.Bitmap;

/**
 * One row of the chat, status or call list. A status uses the picture, name and text; a chat adds
 * the time and unread count; a call adds its status (0 received, 1 missed, 2 made) and type.
 */
public class w_chatlist {

    private Bitmap img;
    private String name;
    private String msg;
    private String time;
    private int msgcount;
    private int callStatus;
    private boolean isvideo;

    /**
     * A status row: time stays null, and msgcount and callStatus stay 0.
     */
    public w_chatlist(Bitmap img, String name, String msg) {
        this.img = img;
        this.name = name;
        this.msg = msg;
    }

    /**
     * A chat row: callStatus stays 0, which reads as received, and isvideo stays false.
     */
    public w_chatlist(Bitmap img, String name, String msg, String time, int msgcount) {
        this(img, name, msg);
        this.time = time;
        this.msgcount = msgcount;
    }

    /**
     * A call row: time stays null and msgcount 0.
     */
    public w_chatlist(Bitmap img, String name, String msg, int callStatus, boolean isvideo) {
        this(img, name, msg);
        this.callStatus = callStatus;
        this.isvideo = isvideo;
    }

    public Bitmap getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public int getMsgcount() {
        return msgcount;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public boolean isIsvideo() {
        return isvideo;
    }
}
