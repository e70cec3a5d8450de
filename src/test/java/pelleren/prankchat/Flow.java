package pelleren.prankchat;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

/** Steps a user takes through the screens, for the tests. */
final class Flow {

    /** Starts the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The class is read from the intent's component, so the intent must name one explicitly.
        // An implicit intent has no component, and this line throws.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume and makes the window visible, so views and rows
        // can be found right after.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that the last step on this one asked for. */
    static <T extends Activity> T next(Activity from) throws Exception {
        // The started intent is taken off the queue, so each started screen is consumed once.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Clicks the view and starts the screen that the click asked for. */
    static <T extends Activity> T tap(Activity on, int id) throws Exception {
        on.findViewById(id).performClick();
        return next(on);
    }

    /** Chooses an item of the menu that was shown last. */
    static void menu(int item) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly rather than through the menu view. The looper is then
        // drained so posted work lands before the next check.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the picture view, picks a picture in the chooser it opens and returns what it shows. */
    static Bitmap pick(Activity on, ImageView picture) {
        // The view must already show a BitmapDrawable, or this cast fails.
        Bitmap before = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        picture.performClick();
        Intent chooser = shadowOf(on).getNextStartedActivity();
        // The result is delivered for the chooser's own intent, so it reaches the request that the
        // click made.
        shadowOf(on).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/1")));
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap after = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // This fails if the picture did not change, so a pick that was ignored shows up here.
        assertFalse(after.sameAs(before));
        return after;
    }

    /** Clicks the views in turn, as a user taps them. */
    static void click(Activity on, int... ids) {
        for (int id : ids) {
            on.findViewById(id).performClick();
        }
        // The looper is drained once after all the clicks, so work posted by any of them has run
        // before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-clicks the list's row at that position and chooses the item of the menu it shows. */
    static void hold(Activity on, int list, int position, int item) {
        row(on, list, position).performLongClick();
        menu(item);
    }

    static boolean checked(Activity on, int id) {
        return ((RadioButton) on.findViewById(id)).isChecked();
    }

    static void type(Activity on, int id, String text) {
        ((TextView) on.findViewById(id)).setText(text);
    }

    /** The view of the list's row at that position. */
    static View row(Activity on, int list, int position) {
        // Only rows that are laid out have a holder. An off-screen position gives null, and this
        // line throws.
        return ((RecyclerView) on.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(Activity on, int list) {
        return ((RecyclerView) on.findViewById(list)).getAdapter().getItemCount();
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    static Bitmap picture(View in, int id) {
        return ((BitmapDrawable) ((ImageView) in.findViewById(id)).getDrawable()).getBitmap();
    }

    /** Whether the image view shows that drawable resource. */
    static boolean shows(View in, int id, int drawable) {
        // Both sides are compared pixel by pixel. The view must hold a BitmapDrawable, since
        // picture casts to it.
        return picture(in, id).sameAs(BitmapFactory.decodeResource(in.getResources(), drawable));
    }
}
