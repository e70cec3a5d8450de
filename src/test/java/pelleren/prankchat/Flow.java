package pelleren.prankchat;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Steps a user takes through the screens, for the tests. */
final class Flow {

    /** Starts the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that the last step on this one asked for. */
    static <T extends Activity> T next(Activity from) throws Exception {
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
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the picture view and picks a picture width pixels wide in the chooser it opens. */
    static void pick(Activity on, View picture, int width) {
        picture.performClick();
        Intent chooser = shadowOf(on).getNextStartedActivity();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://pictures/" + width);
        shadowOf(on.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(on).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity on, int id, String text) {
        ((TextView) on.findViewById(id)).setText(text);
    }

    /** The view of the list's row at that position. */
    static View row(Activity on, int list, int position) {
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
        return picture(in, id).sameAs(BitmapFactory.decodeResource(in.getResources(), drawable));
    }
}
