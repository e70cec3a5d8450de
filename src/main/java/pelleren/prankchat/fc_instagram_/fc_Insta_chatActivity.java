/*
 * Shows an Instagram-styled fake chat. i_ChatingAdapter lists the messages held in
 * fc_Insta_msgeditActivity.Insta_msgList, the user can pick a profile picture and tap the two name
 * fields, and the create button opens fc_Insta_msgeditActivity to add a message. The profile
 * picture and the ad counter are static, so they survive each time the edit screen starts a new
 * instance of this activity. A picked image passes through onActivityResult into
 * insta_profilebitmap, and the edit screen copies that bitmap into each received message it saves.
 */
package pelleren.prankchat.fc_instagram_;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import pelleren.prankchat.Adapter.i_ChatingAdapter;
import pelleren.prankchat.Adclass.Interstatial;
import pelleren.prankchat.MainActivity;
import pelleren.prankchat.R;

import java.io.IOException;

public class fc_Insta_chatActivity extends AppCompatActivity {
    private RecyclerView rv_insta;
    private EditText create_msg;
    private CircleImageView insta_profile;
    /**
     * Shared with fc_Insta_msgeditActivity, which attaches it to received messages. It stays null
     * until the first onCreate fills it with the default person drawable, and each image that
     * loads from the picker replaces it.
     */
    public static Bitmap insta_profilebitmap;
    /**
     * Counts openings of this screen across all instances in the process and wraps back to 0 after
     * 2.
     */
    public static int intAdsCount_insta = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_insta_chat);
        // Trace of the counter: at 0 the ad shows and the count becomes 1, then 1 becomes 2, then
        // 2 becomes 3 and resets to 0. An interstitial therefore appears on the 1st, 4th, 7th and
        // later openings in that pattern.
        if (intAdsCount_insta == 0) {
            new Interstatial(this).Show_Int();
        }
        intAdsCount_insta++;
        if (intAdsCount_insta > 2) {
            intAdsCount_insta = 0;
        }

        Window w = getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to paint the bar.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ContextCompat.getColor(this, R.color.insta_prd));

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Requests dark status-bar icons on the colored bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        rv_insta = findViewById(R.id.rv_insta);
        create_msg = findViewById(R.id.createmsg);
        ImageView back = findViewById(R.id.back_insta);
        insta_profile = findViewById(R.id.insta_profile);
        EditText wc_name = findViewById(R.id.wc_name);
        EditText wc_name2 = findViewById(R.id.wc_name2);
        // Only the first creation in the process loads the default image; later ones reuse the
        // stored bitmap, including one that was picked.
        if (insta_profilebitmap==null){
            insta_profilebitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.person)).getBitmap();
        }
        insta_profile.setImageBitmap(insta_profilebitmap);
        rv_insta.setHasFixedSize(true);
        rv_insta.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the shared list itself, so messages the edit screen adds appear
        // when this activity is created again.
        i_ChatingAdapter adapter = new i_ChatingAdapter(fc_Insta_chatActivity.this,fc_Insta_msgeditActivity.Insta_msgList);
        rv_insta.setAdapter(adapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        wc_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the cursor of the name field; nameCursorVisible starts false, so
                // the first tap makes the cursor visible.
                if (nameCursorVisible) {
                    wc_name.setCursorVisible(false);
                    nameCursorVisible=false;
                }else {
                    wc_name.setCursorVisible(true);
                    nameCursorVisible = true;
                }
            }
        });
        wc_name2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as for wc_name, but tracked by its own flag.
                if (name2CursorVisible) {
                    wc_name2.setCursorVisible(false);
                    name2CursorVisible=false;
                }else {
                    wc_name2.setCursorVisible(true);
                    name2CursorVisible = true;
                }
            }
        });
        insta_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);

                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
            }
        });
        create_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity (new Intent(fc_Insta_chatActivity.this,fc_Insta_msgeditActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null result intent leaves the current picture unchanged. If
        // decoding throws IOException, only the stack trace is printed and the old bitmap stays.
        if (resultCode == RESULT_OK){
            if (requestCode==0 && data!=null){
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(),data.getData());
                    insta_profile.setImageBitmap(bitmap);
                    insta_profilebitmap = bitmap;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    boolean nameCursorVisible;
    /**
     * Starts false, like nameCursorVisible, and is flipped only by the wc_name2 listener.
     */
    boolean name2CursorVisible = false;
    @Override
    public void onBackPressed() {
        // Replaces the default back behavior: both the back arrow and the system back key start
        // MainActivity and do not call super.
        startActivity(new Intent(fc_Insta_chatActivity.this, MainActivity.class));
    }
}
