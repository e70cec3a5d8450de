/*
 * Runs the fake chat screen. m_ChatingAdapter renders the static list owned by the edit screen,
 * the avatar can be replaced from an image picker, and the create button opens
 * fc_Messenger_chateditActivity. The edit screen starts a new instance of this activity after
 * every save, so the avatar bitmap and the ad counter are static to carry over. onActivityResult
 * stores a picked image in mess_profilebitmap, which the edit screen reads when it saves a
 * received message.
 */
package pelleren.prankchat.fc_massenger_;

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

import pelleren.prankchat.Adapter.m_ChatingAdapter;
import pelleren.prankchat.Adclass.Interstatial;
import pelleren.prankchat.MainActivity;
import pelleren.prankchat.R;

import java.io.IOException;

/**
 * Messenger version of the chat screen, showing fc_Messenger_chateditActivity.Mess_msgList.
 */
public class fc_Messenger_chatActivity extends AppCompatActivity {
    private RecyclerView rv_mess;
    private EditText create_msg;
    /**
     * Avatar view; it is bound to the same insta_profile id used by the Instagram layout.
     */
    private CircleImageView insta_profile;

    /**
     * Null until the first onCreate sets the default person drawable.
     * fc_Messenger_chateditActivity reads it for received messages.
     */
    public static Bitmap mess_profilebitmap;
    /**
     * Kept separate from the Instagram counter, so each chat screen cycles its own ads.
     */
    public static int intAdsCount_msenger = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_messenger_chat);
        // The ad shows only at count 0. Values run 0, 1, 2 and then reset, so openings 1, 4, 7 and
        // so on get an interstitial.
        if (intAdsCount_msenger == 0) {
            new Interstatial(this).Show_Int();
        }
        intAdsCount_msenger++;
        if (intAdsCount_msenger > 2) {
            intAdsCount_msenger = 0;
        }
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The two window flag changes above are needed before the status bar takes this color. The
        // light-status-bar flag below then requests dark icons on the white bar.
        w.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        rv_mess = findViewById(R.id.rv_mess);
        create_msg = findViewById(R.id.createmsg);
        ImageView back = findViewById(R.id.back_insta);
        insta_profile = findViewById(R.id.insta_profile);
        EditText wc_name = findViewById(R.id.wc_name);
        EditText wc_name2 = findViewById(R.id.wc_name2);
        // Only the first creation in the process falls back to the default image; after that, the
        // last stored bitmap is shown.
        if (mess_profilebitmap==null){
            mess_profilebitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.person)).getBitmap();
        }
        insta_profile.setImageBitmap(mess_profilebitmap);
        rv_mess.setHasFixedSize(true);
        rv_mess.setLayoutManager(new LinearLayoutManager(this));
        // Passing the shared list directly is what makes entries saved by the edit screen visible
        // on the next creation.
        m_ChatingAdapter adapter = new m_ChatingAdapter(fc_Messenger_chatActivity.this,fc_Messenger_chateditActivity.Mess_msgList);
        rv_mess.setAdapter(adapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        wc_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the cursor on each tap; nameCursorVisible starts false, so the first tap
                // shows it.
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
                // Independent toggle for the second name field; its flag starts false, so the
                // first tap shows the cursor.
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

                // Request code 0 ties this pick to the check in onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
            }
        });
        create_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity (new Intent(fc_Messenger_chatActivity.this,fc_Messenger_chateditActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and null result intents are ignored. An IOException from decoding only
        // prints a stack trace and keeps the previous avatar.
        if (resultCode == RESULT_OK){
            if (requestCode==0 && data!=null){
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(),data.getData());
                    insta_profile.setImageBitmap(bitmap);
                    mess_profilebitmap = bitmap;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    boolean nameCursorVisible;
    /**
     * Read and flipped only by the wc_name2 listener.
     */
    boolean name2CursorVisible = false;
    @Override
    public void onBackPressed() {
        // Overrides back for both the arrow and the system key: it starts MainActivity and skips
        // the default behavior.
        startActivity(new Intent(fc_Messenger_chatActivity.this, MainActivity.class));
    }
}
