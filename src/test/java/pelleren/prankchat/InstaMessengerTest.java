/*
 * Runs each scenario on the Instagram-style and Messenger-style chat screens in turn, since both
 * use the same view ids for their editor, message rows and header picture. The message lists and
 * profile pictures are static, so they are emptied before each test. Every step goes through the
 * UI: open taps a home button, write goes through the message editor, and choose opens a row's
 * menu the way that screen expects and picks an item. The asserts check row layouts: sent rows
 * hold i_instamsgr and received rows hold i_instamsgl.
 */
package pelleren.prankchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import pelleren.prankchat.fc_instagram_.fc_Insta_chatActivity;
import pelleren.prankchat.fc_instagram_.fc_Insta_msgeditActivity;
import pelleren.prankchat.fc_massenger_.fc_Messenger_chatActivity;
import pelleren.prankchat.fc_massenger_.fc_Messenger_chateditActivity;

/** Each job runs on both chat screens: the home button that opens it and its message list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstaMessengerTest {

    /**
     * Each pair is {home button id, message list id}, read as screen[0] and screen[1].
     */
    private static final int[][] screens = {{R.id.btn_insta, R.id.rv_insta}, {R.id.btn_messenger, R.id.rv_mess}};

    /**
     * Static state lasts longer than the activities, so without this a test would see the messages
     * and the picked picture left by an earlier test.
     */
    @Before
    public void emptyLists() {
        fc_Insta_msgeditActivity.Insta_msgList.clear();
        fc_Messenger_chateditActivity.Mess_msgList.clear();
        fc_Insta_chatActivity.insta_profilebitmap = null;
        fc_Messenger_chatActivity.mess_profilebitmap = null;
    }

    private static Activity open(int button) throws Exception {
        return Flow.tap(Flow.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), button);
    }

    /**
     * The editor opens from createmsg, the radio choices are clicked in order, and saving returns
     * the chat screen that the save starts. With no choice, as for "plain" below, the message ends
     * up as a received row.
     */
    private static Activity write(Activity chat, String text, int... choices) throws Exception {
        Activity edit = Flow.tap(chat, R.id.createmsg);
        Flow.click(edit, choices);
        Flow.type(edit, R.id.msg, text);
        return Flow.tap(edit, R.id.save);
    }

    /** Opens a message's menu as its screen does and chooses the item. */
    private static void choose(Activity chat, View row, int item) {
        // Only a sent row contains i_instamsgr. On the Instagram screen a plain click opens a sent
        // message's menu, on Messenger a long click does, and received messages use a long click
        // on both.
        View sent = row.findViewById(R.id.i_instamsgr);
        if (sent == null) {
            row.findViewById(R.id.i_instamsgl).performLongClick();
        } else if (chat instanceof fc_Insta_chatActivity) {
            sent.performClick();
        } else {
            sent.performLongClick();
        }
        Flow.menu(item);
    }

    @Test
    public void messagesAreAddedSentOrReceived() throws Exception {
        for (int[] screen : screens) {
            // The calls nest from the inside out: "hi" is sent, "yo" is received and "plain" has
            // no choice, so they land at rows 0, 1 and 2.
            Activity chat = write(write(write(open(screen[0]), "hi", R.id.radio_send), "yo", R.id.radio_recieved), "plain");
            assertEquals("hi", Flow.text(Flow.row(chat, screen[1], 0), R.id.i_instamsgr));
            View received = Flow.row(chat, screen[1], 1);
            assertEquals("yo", Flow.text(received, R.id.i_instamsgl));
            // Even with no picture picked, the received row's avatar matches the header's.
            assertTrue(Flow.picture(received, R.id.in_profile).sameAs(Flow.picture(chat.getWindow().getDecorView(), R.id.insta_profile)));
            assertEquals("plain", Flow.text(Flow.row(chat, screen[1], 2), R.id.i_instamsgl));
        }
    }

    @Test
    public void messagesAreEditedFromTheirMenu() throws Exception {
        for (int[] screen : screens) {
            Activity chat = write(write(open(screen[0]), "hi", R.id.radio_send), "yo", R.id.radio_recieved);
            // The editor opens with the message and its sent choice already set. Switching to
            // received and saving moves the row to the left layout but keeps it at index 0.
            choose(chat, Flow.row(chat, screen[1], 0), R.id.edit);
            Activity edit = Flow.next(chat);
            assertEquals("hi", Flow.text(edit.getWindow().getDecorView(), R.id.msg));
            assertTrue(Flow.checked(edit, R.id.radio_send));
            Flow.click(edit, R.id.radio_recieved);
            Flow.type(edit, R.id.msg, "hey");
            chat = Flow.tap(edit, R.id.save);
            assertEquals("hey", Flow.text(Flow.row(chat, screen[1], 0), R.id.i_instamsgl));

            choose(chat, Flow.row(chat, screen[1], 1), R.id.edit);
            edit = Flow.next(chat);
            assertEquals("yo", Flow.text(edit.getWindow().getDecorView(), R.id.msg));
            assertTrue(Flow.checked(edit, R.id.radio_recieved));
            Flow.click(edit, R.id.radio_send);
            chat = Flow.tap(edit, R.id.save);
            assertEquals("yo", Flow.text(Flow.row(chat, screen[1], 1), R.id.i_instamsgr));
            // The count stays at 2, so each edit replaced its message in place.
            assertEquals(2, Flow.rows(chat, screen[1]));
        }
    }

    @Test
    public void messagesAreDeletedAndTheRestKeepTheirMenus() throws Exception {
        for (int[] screen : screens) {
            // Four messages a to d, alternating sent and received, at rows 0 to 3.
            Activity chat = write(write(write(write(open(screen[0]), "a", R.id.radio_send), "b", R.id.radio_recieved), "c", R.id.radio_send), "d", R.id.radio_recieved);
            // These row views are taken before the deletion. Once row 0 is gone, b, c and d sit at
            // positions 0, 1 and 2 but keep their views.
            View b = Flow.row(chat, screen[1], 1);
            View c = Flow.row(chat, screen[1], 2);
            View d = Flow.row(chat, screen[1], 3);
            choose(chat, Flow.row(chat, screen[1], 0), R.id.delete);
            assertEquals(3, Flow.rows(chat, screen[1]));
            // Menus opened from the views taken earlier still reach b and c, so positions are read
            // when the item is chosen.
            choose(chat, b, R.id.edit);
            assertEquals("b", Flow.text(Flow.next(chat).getWindow().getDecorView(), R.id.msg));
            choose(chat, c, R.id.edit);
            assertEquals("c", Flow.text(Flow.next(chat).getWindow().getDecorView(), R.id.msg));
            choose(chat, c, R.id.delete);
            choose(chat, d, R.id.delete);
            assertEquals(1, Flow.rows(chat, screen[1]));
            // A new instance of the screen rebuilds the list from the static messages, and only b
            // is left after a, c and d were deleted.
            chat = Flow.start(new Intent(chat, chat.getClass()));
            assertEquals("b", Flow.text(Flow.row(chat, screen[1], 0), R.id.i_instamsgl));
        }
    }

    @Test
    public void pickedProfilePictureShowsInHeaderAndOnReceivedMessages() throws Exception {
        for (int[] screen : screens) {
            Activity chat = write(open(screen[0]), "yo", R.id.radio_recieved);
            // The header picture is picked after "yo" was saved.
            Bitmap picked = Flow.pick(chat, chat.findViewById(R.id.insta_profile));
            chat = write(chat, "hi", R.id.radio_send);
            assertTrue(Flow.picture(chat.getWindow().getDecorView(), R.id.insta_profile).sameAs(picked));
            // Row 0 is the received "yo" written before the pick, and it shows the newly picked
            // picture as well.
            assertTrue(Flow.picture(Flow.row(chat, screen[1], 0), R.id.in_profile).sameAs(picked));
        }
    }

    @Test
    public void backReturnsHome() throws Exception {
        for (int[] screen : screens) {
            // Both screens use back_insta for their back button; tapping it starts the home
            // screen.
            assertEquals(MainActivity.class, Flow.tap(open(screen[0]), R.id.back_insta).getClass());
        }
    }
}
