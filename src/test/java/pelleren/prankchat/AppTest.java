/*
 * Checks that the home screen's three buttons open the WhatsApp-style, Instagram-style and
 * Messenger-style chat screens. The home screen is found the way a launcher finds it, from the
 * package's MAIN/LAUNCHER entry, so the manifest entry is checked as well.
 */
package pelleren.prankchat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelleren.prankchat.fc_instagram_.fc_Insta_chatActivity;
import pelleren.prankchat.fc_massenger_.fc_Messenger_chatActivity;
import pelleren.prankchat.fc_whatsapp_.fc_W_mainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherOpensEachChatScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolved through the package manager rather than named, so the test fails if no activity
        // is marked as the launcher.
        String launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        Activity home = Flow.start(main.setClassName(app, launcher));
        // Flow.tap returns the activity that the click asked to start. All three taps use the same
        // home instance.
        assertEquals(fc_W_mainActivity.class, Flow.tap(home, R.id.btn_whatsapp).getClass());
        assertEquals(fc_Insta_chatActivity.class, Flow.tap(home, R.id.btn_insta).getClass());
        assertEquals(fc_Messenger_chatActivity.class, Flow.tap(home, R.id.btn_messenger).getClass());
    }
}
