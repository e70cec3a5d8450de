/*
 * Drives the WhatsApp-style screens through their UI: the chats, status and calls tabs, the chat
 * screen and the editors they open. Every list and flag that these screens share is static, so
 * emptyLists resets them before each test. The helpers chain together: each one returns the
 * activity that its last tap started, so a test passes that activity to the next helper. Row
 * actions are checked by position, including from row views taken before an earlier row was
 * deleted.
 */
package pelleren.prankchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import pelleren.prankchat.fc_Fragment.fc_w_StatusFragment;
import pelleren.prankchat.fc_whatsapp_.fc_W_ChatActivity;
import pelleren.prankchat.fc_whatsapp_.fc_W_StatuseditActivity;
import pelleren.prankchat.fc_whatsapp_.fc_W_calleditActivity;
import pelleren.prankchat.fc_whatsapp_.fc_W_mainActivity;
import pelleren.prankchat.fc_whatsapp_.fc_W_msgeditActivity;

/**
 * Native graphics mode gives real pixel data, so the bitmap comparisons with sameAs test what is
 * actually drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhatsappTest {

    /**
     * Clears the chat, message, recent status, viewed status and call lists, the chat screen's
     * profile picture and the status flag, so no test depends on the order the tests run in.
     */
    @Before
    public void emptyLists() {
        fc_W_mainActivity.whatsapp_chatlist.clear();
        fc_W_msgeditActivity.Whatsapp_messagelist.clear();
        fc_W_StatuseditActivity.whatsappstatus_list.clear();
        fc_W_StatuseditActivity.whatsappstatus_viewedlist.clear();
        fc_W_calleditActivity.whatsapp_calllist.clear();
        fc_W_ChatActivity.profileImg = null;
        // True is the flag's reset value. Choosing Edit from a status row's menu overwrites it.
        fc_w_StatusFragment.isrecent = true;
    }

    private static Activity whatsapp() throws Exception {
        return Flow.tap(Flow.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), R.id.btn_whatsapp);
    }

    /**
     * Only the name and unread count are typed; the other fields keep the editor's defaults. The
     * count goes in as text.
     */
    private static Activity addChat(Activity main, String name, String count) throws Exception {
        Activity edit = Flow.tap(main, R.id.waddchat);
        Flow.type(edit, R.id.we_iname, name);
        Flow.type(edit, R.id.we_msgcount, count);
        return Flow.tap(edit, R.id.we_save);
    }

    /**
     * Selecting tab 2 changes the page, and idling the main looper runs the fragment transaction,
     * so the calls list exists before the test looks it up.
     */
    private static Activity calls(Activity main) {
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Saving starts a new main screen that opens on the chats tab, so the calls tab is selected
     * again before the activity is returned.
     */
    private static Activity addCall(Activity main, String name, int... taps) throws Exception {
        Activity edit = Flow.tap(calls(main), R.id.waddcall);
        Flow.click(edit, taps);
        Flow.type(edit, R.id.we_iname, name);
        return calls(Flow.tap(edit, R.id.we_save));
    }

    /** Writes a message in the editor that the send button opens, with these choices clicked. */
    private static Activity send(Activity chat, String text, int... choices) throws Exception {
        // The picture view is only shown when the image choice is on, and only then is a picture
        // picked. The contact "Joe" and the time "9:15" are typed on every call.
        Activity edit = Flow.tap(chat, R.id.wc_send);
        Flow.click(edit, choices);
        if (edit.findViewById(R.id.wce_img).isShown()) {
            Flow.pick(edit, edit.findViewById(R.id.wce_img));
        }
        Flow.type(edit, R.id.contact_detail, "Joe");
        Flow.type(edit, R.id.msg, text);
        Flow.type(edit, R.id.wc_time, "9:15");
        return Flow.tap(edit, R.id.wce_addmsg);
    }

    /**
     * Joins the texts with single spaces and trims the last one, e.g. "Ann Hi 10:00 3".
     */
    private static String texts(View row, int... ids) {
        StringBuilder all = new StringBuilder();
        for (int id : ids) {
            all.append(Flow.text(row, id)).append(' ');
        }
        return all.toString().trim();
    }

    @Test
    public void chatsTabAddsChats() throws Exception {
        Activity edit = Flow.tap(whatsapp(), R.id.waddchat);
        Bitmap picture = Flow.pick(edit, edit.findViewById(R.id.wedit_image));
        Flow.type(edit, R.id.we_iname, "Ann");
        Flow.type(edit, R.id.we_imsg, "Hi");
        Flow.type(edit, R.id.we_time, "10:00");
        Flow.type(edit, R.id.we_msgcount, "3");
        Activity main = Flow.tap(edit, R.id.we_save);
        View row = Flow.row(main, R.id.rv_wchat, 0);
        // Every typed field shows up in row 0, and the unread count is shown because it is 3.
        assertEquals("Ann Hi 10:00 3", texts(row, R.id.w_iname, R.id.w_imsg, R.id.w_itime, R.id.w_imsgcount));
        assertTrue(Flow.picture(row, R.id.profile_image).sameAs(picture));
        assertTrue(row.findViewById(R.id.w_imsgcount).isShown());

        // A chat saved with nothing typed shows the editor's defaults "Name", "Massege" and
        // "yesterday", and its unread count view is hidden.
        main = Flow.tap(Flow.tap(main, R.id.waddchat), R.id.we_save);
        row = Flow.row(main, R.id.rv_wchat, 1);
        assertEquals("Name Massege yesterday", texts(row, R.id.w_iname, R.id.w_imsg, R.id.w_itime));
        assertFalse(row.findViewById(R.id.w_imsgcount).isShown());
    }

    @Test
    public void chatRowEditsDeletesAndOpens() throws Exception {
        // Ann is added first, so Ann is row 0 and Bob, with one unread message, is row 1.
        Activity main = addChat(addChat(whatsapp(), "Ann", "0"), "Bob", "1");
        Flow.hold(main, R.id.rv_wchat, 1, R.id.edit);
        Activity edit = Flow.next(main);
        // The editor opens with Bob's name and count in it.
        assertEquals("Bob 1", texts(edit.getWindow().getDecorView(), R.id.we_iname, R.id.we_msgcount));
        Flow.type(edit, R.id.we_iname, "Bea");
        main = Flow.tap(edit, R.id.we_save);
        assertEquals("Ann", Flow.text(Flow.row(main, R.id.rv_wchat, 0), R.id.w_iname));
        // Only Bob's entry was replaced; Ann stays at row 0.
        assertEquals("Bea", Flow.text(Flow.row(main, R.id.rv_wchat, 1), R.id.w_iname));

        // Once Ann is deleted, Bea moves to row 0. A plain click on that row opens the chat screen
        // with its name and picture.
        Flow.hold(main, R.id.rv_wchat, 0, R.id.delete);
        assertEquals(1, Flow.rows(main, R.id.rv_wchat));
        View row = Flow.row(main, R.id.rv_wchat, 0);
        row.performClick();
        Activity chat = Flow.next(main);
        assertEquals("Bea", Flow.text(chat.getWindow().getDecorView(), R.id.wc_name));
        assertTrue(Flow.picture(chat.getWindow().getDecorView(), R.id.wc_profile).sameAs(Flow.picture(row, R.id.profile_image)));
    }

    /**
     * The Bob view is taken at position 1, and Ann is then deleted above it. Clicking it, editing
     * it and deleting it all still reach Bob, which the empty list at the end confirms. The calls
     * list goes through the same steps with Cy and Di.
     */
    @Test
    public void rowActionsActOnTheRowClickedAfterAnEarlierDeletion() throws Exception {
        Activity main = addChat(addChat(whatsapp(), "Ann", "0"), "Bob", "0");
        View bob = Flow.row(main, R.id.rv_wchat, 1);
        Flow.hold(main, R.id.rv_wchat, 0, R.id.delete);
        bob.performClick();
        assertEquals("Bob", Flow.text(Flow.next(main).getWindow().getDecorView(), R.id.wc_name));
        bob.performLongClick();
        Flow.menu(R.id.edit);
        assertEquals("Bob", Flow.text(Flow.next(main).getWindow().getDecorView(), R.id.we_iname));
        bob.performLongClick();
        Flow.menu(R.id.delete);
        assertTrue(fc_W_mainActivity.whatsapp_chatlist.isEmpty());

        main = addCall(addCall(main, "Cy"), "Di");
        View di = Flow.row(main, R.id.rv_wcall, 1);
        Flow.hold(main, R.id.rv_wcall, 0, R.id.delete);
        di.performLongClick();
        Flow.menu(R.id.edit);
        assertEquals("Di", Flow.text(Flow.next(main).getWindow().getDecorView(), R.id.we_iname));
        di.performLongClick();
        Flow.menu(R.id.delete);
        assertTrue(fc_W_calleditActivity.whatsapp_calllist.isEmpty());
    }

    /**
     * Ann has 2 unread messages and Bob has 0. Binding Ann's holder again with position 1 checks
     * that each bind sets the time's colour, turning green back to gray.
     */
    @Test
    public void chatTimeIsGreenOnlyWithUnreadMessages() throws Exception {
        Activity main = addChat(addChat(whatsapp(), "Ann", "2"), "Bob", "0");
        RecyclerView list = main.findViewById(R.id.rv_wchat);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        TextView time = holder.itemView.findViewById(R.id.w_itime);
        assertEquals(main.getColor(R.color.w_green), time.getCurrentTextColor());
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals(main.getColor(R.color.w_gray), time.getCurrentTextColor());
    }

    @Test
    public void chatScreenAddsMessages() throws Exception {
        Activity main = addChat(whatsapp(), "Ann", "0");
        Flow.row(main, R.id.rv_wchat, 0).performClick();
        Activity chat = Flow.next(main);
        // The group option hides the video-call button and the private option shows it again.
        Flow.click(chat, R.id.wc_option);
        Flow.menu(R.id.group);
        assertFalse(chat.findViewById(R.id.wc_video).isShown());
        Flow.click(chat, R.id.wc_option);
        Flow.menu(R.id.pchat);
        assertTrue(chat.findViewById(R.id.wc_video).isShown());
        Bitmap profile = Flow.pick(chat, chat.findViewById(R.id.wc_profile));

        // A group message, received, with a picture; send also picks a picture and types "Joe" as
        // the contact.
        chat = send(chat, "hello", R.id.radio_gc, R.id.radio_recieved, R.id.radio_imgy);
        View header = chat.getWindow().getDecorView();
        assertEquals("Ann", Flow.text(header, R.id.wc_name));
        // Saving starts a new chat screen, and it still shows the chat's name and the picked
        // profile picture.
        assertTrue(Flow.picture(header, R.id.wc_profile).sameAs(profile));
        View row = Flow.row(chat, R.id.rv_wmsg, 0);
        assertEquals("Joe hello 9:15", texts(row, R.id.w_contact, R.id.w_msg, R.id.w_time));
        assertTrue(row.findViewById(R.id.w_contact).isShown());
        // Not showing the person drawable means the row shows the picked picture.
        assertFalse(Flow.shows(row, R.id.w_img, R.drawable.person));

        // The type-message view opens the same editor. Here only the delivered status is chosen.
        Activity edit = Flow.tap(chat, R.id.wc_typemsg);
        Flow.click(edit, R.id.radio_msgdilivered);
        Flow.type(edit, R.id.msg, "bye");
        row = Flow.row(Flow.tap(edit, R.id.wce_addmsg), R.id.rv_wmsg, 1);
        assertEquals("bye", Flow.text(row, R.id.w_msg));
        // w_contact is missing only from the sent layout, so with the editor's defaults the
        // message was saved as sent, without a picture, and with the delivered mark.
        assertNull(row.findViewById(R.id.w_contact));
        assertFalse(row.findViewById(R.id.w_img).isShown());
        assertTrue(Flow.shows(row, R.id.w_status, R.drawable.ic_msgdelivered));
    }

    @Test
    public void messageRowEditsAndDeletes() throws Exception {
        Activity main = addChat(whatsapp(), "Ann", "0");
        Flow.row(main, R.id.rv_wchat, 0).performClick();
        Activity chat = send(Flow.next(main), "hello", R.id.radio_gc, R.id.radio_recieved, R.id.radio_imgy);
        chat = send(chat, "sent", R.id.radio_msgsent);
        Flow.hold(chat, R.id.rv_wmsg, 0, R.id.edit);
        Activity edit = Flow.next(chat);
        // Editing row 0 brings back every choice it was saved with: group, received and with
        // picture, plus its contact, text, time and picture.
        assertTrue(Flow.checked(edit, R.id.radio_gc) && Flow.checked(edit, R.id.radio_recieved) && Flow.checked(edit, R.id.radio_imgy));
        assertTrue(edit.findViewById(R.id.contact_detail).isShown());
        assertEquals("Joe hello 9:15", texts(edit.getWindow().getDecorView(), R.id.contact_detail, R.id.msg, R.id.wc_time));
        assertTrue(Flow.picture(edit.getWindow().getDecorView(), R.id.wce_img).sameAs(Flow.picture(Flow.row(chat, R.id.rv_wmsg, 0), R.id.w_img)));
        Flow.type(edit, R.id.msg, "changed");
        chat = Flow.tap(edit, R.id.wce_addmsg);
        assertEquals("changed", Flow.text(Flow.row(chat, R.id.rv_wmsg, 0), R.id.w_msg));

        Flow.hold(chat, R.id.rv_wmsg, 1, R.id.edit);
        edit = Flow.next(chat);
        // The second message only chose the sent status; the editor shows private chat and sent
        // checked, with no picture view.
        assertTrue(Flow.checked(edit, R.id.radio_pc) && Flow.checked(edit, R.id.radio_send) && Flow.checked(edit, R.id.radio_msgsent));
        assertFalse(edit.findViewById(R.id.wce_img).isShown());

        Flow.hold(chat, R.id.rv_wmsg, 0, R.id.delete);
        assertEquals(1, Flow.rows(chat, R.id.rv_wmsg));
        // After row 0 is deleted, the static list holds only "sent", now at index 0.
        assertEquals("sent", fc_W_msgeditActivity.Whatsapp_messagelist.get(0).getMessage());
    }

    @Test
    public void statusTabAddsEditsAndDeletesStatuses() throws Exception {
        Activity main = whatsapp();
        View mystatus = main.findViewById(R.id.mystatus);
        // Each click on wedit_satus toggles whether the my-status row is shown.
        Flow.click(main, R.id.wedit_satus);
        assertFalse(mystatus.isShown());
        Flow.click(main, R.id.wedit_satus);
        assertTrue(mystatus.isShown());
        Flow.pick(main, mystatus.findViewById(R.id.profile_image));

        // The add button's menu chooses the list: recent adds to rv_status and viewed adds to
        // rv_viewedstatus. Saving with nothing typed gives "Name" and "Massege".
        Flow.click(main, R.id.wadd_status);
        Flow.menu(R.id.recent);
        Activity edit = Flow.next(main);
        Flow.type(edit, R.id.we_iname, "Dee");
        main = Flow.tap(edit, R.id.we_save);
        Flow.click(main, R.id.wadd_status);
        Flow.menu(R.id.wviewed);
        main = Flow.tap(Flow.next(main), R.id.we_save);
        assertEquals("Dee Massege", texts(Flow.row(main, R.id.rv_status, 0), R.id.w_iname, R.id.w_imsg));
        assertEquals("Name Massege", texts(Flow.row(main, R.id.rv_viewedstatus, 0), R.id.w_iname, R.id.w_imsg));

        // This Edit sets the status flag to the viewed list, so the saved change lands in
        // rv_viewedstatus and the recent list keeps its single row.
        Flow.hold(main, R.id.rv_viewedstatus, 0, R.id.edit);
        edit = Flow.next(main);
        assertEquals("Name", Flow.text(edit.getWindow().getDecorView(), R.id.we_iname));
        Flow.type(edit, R.id.we_iname, "Eve");
        main = Flow.tap(edit, R.id.we_save);
        assertEquals("Eve", Flow.text(Flow.row(main, R.id.rv_viewedstatus, 0), R.id.w_iname));
        assertEquals(1, Flow.rows(main, R.id.rv_status));

        // Deleting the recent status leaves the viewed one in place.
        Flow.hold(main, R.id.rv_status, 0, R.id.delete);
        assertEquals(0, Flow.rows(main, R.id.rv_status));
        assertEquals(1, Flow.rows(main, R.id.rv_viewedstatus));
    }

    @Test
    public void callsTabAddsEditsAndDeletesCalls() throws Exception {
        // One tap each on the status and the call type gives the received icon tinted red and the
        // video icon.
        Activity main = addCall(whatsapp(), "Cy", R.id.we_icallstatus, R.id.we_icall);
        View row = Flow.row(main, R.id.rv_wcall, 0);
        ImageView status = row.findViewById(R.id.w_icallstatus);
        assertEquals("Cy yesterday", texts(row, R.id.w_iname, R.id.w_imsg));
        assertTrue(Flow.shows(row, R.id.w_icallstatus, R.drawable.ic_call_received));
        assertEquals(new PorterDuffColorFilter(main.getColor(R.color.red), PorterDuff.Mode.SRC_ATOP), status.getColorFilter());
        assertTrue(Flow.shows(row, R.id.w_icall, R.drawable.ic_video));

        Flow.hold(main, R.id.rv_wcall, 0, R.id.edit);
        Activity edit = Flow.next(main);
        // One more tap on each gives the made icon with no tint and the voice-call icon.
        Flow.click(edit, R.id.we_icallstatus, R.id.we_icall);
        row = Flow.row(calls(Flow.tap(edit, R.id.we_save)), R.id.rv_wcall, 0);
        assertTrue(Flow.shows(row, R.id.w_icallstatus, R.drawable.ic_call_made));
        assertNull(((ImageView) row.findViewById(R.id.w_icallstatus)).getColorFilter());
        assertTrue(Flow.shows(row, R.id.w_icall, R.drawable.ic_call));
        // Still one call, so the save replaced Cy's entry rather than adding a new one.
        assertEquals(1, fc_W_calleditActivity.whatsapp_calllist.size());

        // After three taps the status shows the received icon again.
        main = addCall(main, "Di", R.id.we_icallstatus, R.id.we_icallstatus, R.id.we_icallstatus);
        assertTrue(Flow.shows(Flow.row(main, R.id.rv_wcall, 1), R.id.w_icallstatus, R.drawable.ic_call_received));
        // With Cy at row 0 deleted, Di moves to index 0 of the static list.
        Flow.hold(main, R.id.rv_wcall, 0, R.id.delete);
        assertEquals("Di", fc_W_calleditActivity.whatsapp_calllist.get(0).getName());
    }
}
