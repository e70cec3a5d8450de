/*
 * Shows a chat screen whose header name, avatar and message list the user can edit in place, with
 * the list drawn by w_ChatingAdapter from the static fc_W_msgeditActivity.Whatsapp_messagelist.
 * Two static fields, name and profileImg, outlive each instance. A launch with extras takes the
 * name from the userName extra and saves it, while a launch without extras falls back to the saved
 * values. Tapping the avatar opens an image picker whose result, handled in onActivityResult with
 * request code 0, replaces the avatar. Tapping the send button or the message field opens
 * fc_W_msgeditActivity, and back opens fc_W_mainActivity.
 */
package pelleren.prankchat.fc_whatsapp_;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import pelleren.prankchat.Adapter.w_ChatingAdapter;
import pelleren.prankchat.R;

import java.io.IOException;

public class fc_W_ChatActivity extends AppCompatActivity {

    private ImageView back;
    /**
     * Static, so the chosen avatar outlives this activity and is read back on the next onCreate in
     * the same process; while it is null the layout's own image stays.
     */
    public static Bitmap profileImg;
    private CircleImageView wc_profile;
    private ImageView wc_video, wc_option,wc_emoji,wc_attech;
    private ImageButton wc_send;
    private EditText wc_name,wc_name2,wc_typemsg;

    private RecyclerView rv_wmsg;
    /**
     * Last header name taken from a userName extra; used when the activity is started with no
     * extras at all.
     */
    public static String name;
    /**
     * Whether the cursor is shown in wc_name and wc_name2; both start false and are flipped by the
     * fields' click listeners.
     */
    boolean nameCursorVisible=false;
    boolean name2CursorVisible=false;
    private LinearLayout chatlayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_w__chat);

        Window window = this.getWindow();
        // Clearing the translucent flag and asking the window to draw system bar backgrounds are
        // both needed before setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.whatsappdark));

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        back=findViewById(R.id.back);
        wc_profile=findViewById(R.id.wc_profile);
        wc_video=findViewById(R.id.wc_video);

        wc_option=findViewById(R.id.wc_option);
        wc_emoji=findViewById(R.id.wc_emoji);
        wc_attech=findViewById(R.id.wc_attech);
        wc_send=findViewById(R.id.wc_send);
        wc_name=findViewById(R.id.wc_name);
        wc_name2=findViewById(R.id.wc_name2);
        wc_typemsg=findViewById(R.id.wc_typemsg);

        rv_wmsg=findViewById(R.id.rv_wmsg);
        rv_wmsg.setHasFixedSize(true);
        rv_wmsg.setLayoutManager(new LinearLayoutManager(this));

        Intent intent=getIntent();
        // Any extras at all take this branch; if userName is absent, getStringExtra gives null,
        // which both clears the header and overwrites the saved name.
        if(intent.getExtras()!=null){
            wc_name.setText(intent.getStringExtra("userName"));
            if(profileImg!=null){
                wc_profile.setImageBitmap(profileImg);
            }
            name=intent.getStringExtra("userName");

        }else {
            // No extras: restore the name saved by an earlier launch, which is still null if no
            // launch has set it.
            wc_name.setText(name);
            if(profileImg!=null){
                wc_profile.setImageBitmap(profileImg);
            }
        }
        // The adapter receives the static message list owned by fc_W_msgeditActivity rather than a
        // list built here.
        w_ChatingAdapter adapter=new w_ChatingAdapter(this, fc_W_msgeditActivity.Whatsapp_messagelist);
        rv_wmsg.setAdapter(adapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the header arrow through the overridden onBackPressed, so both lead to
                // fc_W_mainActivity.
                onBackPressed();
            }
        });

        wc_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 0 is the one onActivityResult checks for; the chooser title is only
                // shown text.
                startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
            }
        });
        wc_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the cursor visibility. nameCursorVisible starts false, so the first
                // tap shows the cursor.
                if(nameCursorVisible){
                    wc_name.setCursorVisible(false);
                    nameCursorVisible=false;
                }else{
                    wc_name.setCursorVisible(true);
                    nameCursorVisible=true;
                }

            }
        });
        wc_name2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as for wc_name, but with its own flag so the two fields flip
                // independently.
                if(name2CursorVisible){
                    wc_name2.setCursorVisible(false);
                    name2CursorVisible=false;
                }else{
                    wc_name2.setCursorVisible(true);
                    name2CursorVisible=true;
                }

            }
        });

        wc_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu=new PopupMenu(fc_W_ChatActivity.this,wc_option);
                popupMenu.getMenuInflater().inflate(R.menu.wchat_menu,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // pchat shows the video icon and group hides it; every item, including
                        // unmatched ones, returns false.
                        switch (menuItem.getItemId()){
                            case R.id.pchat:
                                wc_video.setVisibility(View.VISIBLE);
                                return false;
                            case R.id.group:
                                wc_video.setVisibility(View.GONE);
                                return false;
                            default:
                                return false;
                        }
                    }
                });
                popupMenu.show();
            }
        });

        wc_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the send button and a tap on the message field open the message editor;
                // nothing typed here is read.
                startActivity(new Intent(fc_W_ChatActivity.this, fc_W_msgeditActivity.class));
            }
        });

        wc_typemsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(fc_W_ChatActivity.this, fc_W_msgeditActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs all three: a successful result, the picker's request code 0, and a non-null data
        // Intent whose getData URI is decoded.
        if (resultCode == RESULT_OK && requestCode == 0 && null != data) {
            try {
                // The picked image is kept in profileImg, so a later launch without extras shows
                // it again.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                wc_profile.setImageBitmap(bitmap);
                profileImg = bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Instead of calling super, this starts fc_W_mainActivity; this activity is not finished
        // here.
        startActivity(new Intent(this, fc_W_mainActivity.class));
    }
}
