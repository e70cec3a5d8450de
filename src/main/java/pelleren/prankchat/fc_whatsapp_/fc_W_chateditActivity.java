/*
 * Lets the user create or edit one row of the shared static list
 * fc_W_mainActivity.whatsapp_chatlist, made of an avatar, name, last message, time and unread
 * count. The intent extras "position" and "edit" choose the mode once in onCreate: that choice
 * decides whether the save button appends a new w_chatlist or replaces the one at the given index.
 * Tapping the avatar opens an image chooser with request code 0, and onActivityResult puts the
 * picked bitmap into the avatar view, which save later reads back. Each save ends by starting
 * fc_W_mainActivity.
 */
package pelleren.prankchat.fc_whatsapp_;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import pelleren.prankchat.Adclass.NativeAds;
import pelleren.prankchat.Model.w_chatlist;
import pelleren.prankchat.R;

import java.io.IOException;

public class fc_W_chateditActivity extends AppCompatActivity {

    /**
     * Form inputs; the values are read only when the save button is clicked, so edits made after
     * the pre-fill are what get stored.
     */
    private EditText we_iname, we_imsg, we_time, we_msgcount;
    private Button we_save;
    private CircleImageView wedit_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_wchatedit);

        LinearLayout adlayout = findViewById(R.id.adlayout);
        new NativeAds(this, adlayout);


        wedit_image = findViewById(R.id.wedit_image);
        we_iname = findViewById(R.id.we_iname);
        we_imsg = findViewById(R.id.we_imsg);
        we_time = findViewById(R.id.we_time);
        we_msgcount = findViewById(R.id.we_msgcount);
        we_save = findViewById(R.id.we_save);
        // Starts the unread count at 0 so an untouched field parses to 0 on save.
        we_msgcount.setText("0");

        Intent intent = getIntent();
        // Missing extras give position 0 and edit false, which selects the append mode below.
        final int position = intent.getIntExtra("position", 0);
        final boolean isedit = intent.getBooleanExtra("edit", false);

        wedit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 0 is the only code onActivityResult accepts.
                startActivityForResult(Intent.createChooser(intent, "Select File"), 0); // for get image

            }
        });


        // Append mode needs both position 0 and edit false; any other pair, for example position 3
        // with edit false, takes the edit branch and needs that index to exist in the list.
        if (position == 0 && !isedit) {  // for new insert msg
            we_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the bitmap currently shown in the avatar view, whether picked from the
                    // gallery or set from the layout.
                    Bitmap image = ((BitmapDrawable) wedit_image.getDrawable()).getBitmap();
                    String name = we_iname.getText().toString();
                    String msg = we_imsg.getText().toString();
                    String time = we_time.getText().toString();
                    // An empty count field becomes 0; other text goes through Integer.parseInt, so
                    // non-numeric input throws NumberFormatException.
                    int msgcount = TextUtils.isEmpty(we_msgcount.getText()) ? 0 : Integer.parseInt(we_msgcount.getText().toString());

                    // Falls back to the ic_person resource when the view holds no bitmap.
                    if (image == null) {
                        image = BitmapFactory.decodeResource(getResources(), R.drawable.ic_person);
                    }
                    // Empty fields get fixed defaults, so a blank form saves as Name, Massege,
                    // yesterday with count 0.
                    name = TextUtils.isEmpty(name) ? "Name" : name;
                    msg = TextUtils.isEmpty(msg) ? "Massege" : msg;
                    time = TextUtils.isEmpty(time) ? "yesterday" : time;
                    fc_W_mainActivity.whatsapp_chatlist.add(new w_chatlist(image, name, msg, time, msgcount));
                    startActivity(new Intent(fc_W_chateditActivity.this, fc_W_mainActivity.class));
                }
            });
        } else {    // for edit already inserted pos.
            // Pre-fills every field from the entry at position, so saving without changes writes
            // back equal values.
            wedit_image.setImageBitmap(fc_W_mainActivity.whatsapp_chatlist.get(position).getImg());
            we_iname.setText(fc_W_mainActivity.whatsapp_chatlist.get(position).getName());
            we_imsg.setText(fc_W_mainActivity.whatsapp_chatlist.get(position).getMsg());
            we_time.setText(fc_W_mainActivity.whatsapp_chatlist.get(position).getTime());
            // The count is an int, so it is turned into text before being shown.
            we_msgcount.setText(fc_W_mainActivity.whatsapp_chatlist.get(position).getMsgcount()+"");

            we_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap image = ((BitmapDrawable) wedit_image.getDrawable()).getBitmap();
                    String name = we_iname.getText().toString();
                    String msg = we_imsg.getText().toString();
                    String time = we_time.getText().toString();
                    int msgcount = TextUtils.isEmpty(we_msgcount.getText()) ? 0 : Integer.parseInt(we_msgcount.getText().toString());

                    if (image == null) {
                        image = BitmapFactory.decodeResource(getResources(), R.drawable.ic_person);
                    }
                    name = TextUtils.isEmpty(name) ? "Name" : name;
                    msg = TextUtils.isEmpty(msg) ? "Massege" : msg;
                    time = TextUtils.isEmpty(time) ? "yesterday" : time;
                    // Replaces the entry in place, keeping its index in the list.
                    fc_W_mainActivity.whatsapp_chatlist.set(position, new w_chatlist(image, name, msg, time, msgcount));
                    startActivity(new Intent(fc_W_chateditActivity.this, fc_W_mainActivity.class));
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other request codes, leaving the current avatar
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 0) {
            if (data != null) {
                try {
                    // Decodes the full image from the returned content URI through the content
                    // resolver.
                    Bitmap bmp = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                    wedit_image.setImageBitmap(bmp);

                } catch (IOException e) {
                    // A failed decode is only logged, and the avatar keeps its previous image.
                    e.printStackTrace();
                }
            }
        }
    }

}
