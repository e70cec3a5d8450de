/*
 * Builds or edits one entry of the static message list Whatsapp_messagelist, which
 * fc_W_ChatActivity is started after each save. Radio groups choose private or group chat, sent or
 * received, delivery status and whether the message has an image; their change listeners show or
 * hide the contact and status panels so only the fields relevant to the current combination are
 * visible. The "edit" extra picks the mode: in edit mode the form is pre-filled from the entry at
 * "position" and save replaces it, otherwise save appends. Tapping the image opens a chooser with
 * request code 0, and onActivityResult shows the picked bitmap in wce_img, where save reads it
 * back. Each opening also advances a static counter that decides whether an interstitial ad is
 * shown.
 */
package pelleren.prankchat.fc_whatsapp_;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import pelleren.prankchat.Adclass.BannerAds;
import pelleren.prankchat.Adclass.Interstatial;
import pelleren.prankchat.Model.w_msg;
import pelleren.prankchat.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class fc_W_msgeditActivity extends AppCompatActivity {

    private EditText contact_detail, msg, wc_time;
    private RadioButton radio_gc, radio_pc;
    private RadioGroup rg_chattype, rg_msgpriority, rg_msgstatus, rg_img;
    private LinearLayout l_contactdetail, l_msgstatus;
    private Button wce_addmsg;
    /**
     * Static, so the message list outlives this activity and is shared with every class that reads
     * it; save writes to it before starting fc_W_ChatActivity.
     */
    public static List<w_msg> Whatsapp_messagelist = new ArrayList<>();
    private ImageView wce_img;
    /**
     * Static counter of how many times this screen has been created, kept across instances.
     */
    public static int intAdsCount_waMsgEdit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_w_msgedit);

        // Shows the interstitial only when the counter is 0, then wraps it after 2: counts go 0
        // (show), 1, 2, back to 0, so the ad appears on the 1st, 4th, 7th opening and so on.
        if (intAdsCount_waMsgEdit == 0)
            new Interstatial(this).Show_Int();
        intAdsCount_waMsgEdit++;
        if (intAdsCount_waMsgEdit > 2)
            intAdsCount_waMsgEdit = 0;

        LinearLayout adlayout=findViewById(R.id.adlayoutbnr);
        new BannerAds(this,adlayout);

        rg_chattype = findViewById(R.id.rg_chattype);
        rg_msgpriority = findViewById(R.id.rg_msgpriority);
        rg_msgstatus = findViewById(R.id.rg_msgstatus);
        rg_img = findViewById(R.id.rg_img);
        radio_gc = findViewById(R.id.radio_gc);
        radio_pc = findViewById(R.id.radio_pc);
        wce_addmsg = findViewById(R.id.wce_addmsg);
        l_contactdetail = findViewById(R.id.l_contactdetail);
        l_msgstatus = findViewById(R.id.l_msgstatus);
        contact_detail = findViewById(R.id.contact_detail);
        msg = findViewById(R.id.msg);
        wc_time = findViewById(R.id.wc_time);
        wce_img = findViewById(R.id.wce_img);

        Intent intent = getIntent();
        final int position = intent.getIntExtra("position", 0);
        final boolean isedit = intent.getBooleanExtra("edit", false);

        // Contact details are only shown for a received message in a group chat; both listeners
        // below check the other group so the rule holds whichever one changes last.
        rg_chattype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_gc:
                        // Group chat picked: contact field appears only if received is already
                        // selected.
                        if (rg_msgpriority.getCheckedRadioButtonId() == R.id.radio_recieved)
                            l_contactdetail.setVisibility(View.VISIBLE);
                        else
                            l_contactdetail.setVisibility(View.GONE);

                        break;

                    case R.id.radio_pc:
                        l_contactdetail.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // Received hides the status panel and shows contact details only in group chat; sent shows
        // the status panel and always hides contact details.
        rg_msgpriority.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_recieved:
                        if (rg_chattype.getCheckedRadioButtonId() == R.id.radio_gc)
                            l_contactdetail.setVisibility(View.VISIBLE);
                        else
                            l_contactdetail.setVisibility(View.GONE);
                        // Delivery status only applies to messages the user sent, so it is hidden
                        // for received ones.
                        l_msgstatus.setVisibility(View.GONE);
                        break;

                    case R.id.radio_send:
                        l_contactdetail.setVisibility(View.GONE);
                        l_msgstatus.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // The image view itself is hidden when "no image" is chosen, but its bitmap is still read
        // on save.
        rg_img.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_imgn:
                        wce_img.setVisibility(View.GONE);
                        break;

                    case R.id.radio_imgy:
                        wce_img.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        wce_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 0 ties this chooser to the check in onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "Select File"), 0); // for get image

            }
        });

        // Edit mode reads Whatsapp_messagelist at position, so position must index an existing
        // entry; with no extra it is 0.
        if (isedit) {

            // sett chattype
            boolean isprivate = Whatsapp_messagelist.get(position).isIs_privtechat();
            // check() fires the listener registered above, so the contact panel visibility is
            // updated to match the stored chat type.
            if (isprivate)
                rg_chattype.check(R.id.radio_pc);
            else
                rg_chattype.check(R.id.radio_gc);
            // Replaces the earlier chat type listener with one using the same visibility rule.
            rg_chattype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.radio_gc:
                            if (rg_msgpriority.getCheckedRadioButtonId() == R.id.radio_recieved)
                                l_contactdetail.setVisibility(View.VISIBLE);
                            else
                                l_contactdetail.setVisibility(View.GONE);

                            break;

                        case R.id.radio_pc:
                            l_contactdetail.setVisibility(View.GONE);
                            break;
                    }
                }
            });

            // set priority
            boolean issent = Whatsapp_messagelist.get(position).isIs_sent();
            // Checking sent or received also fires the priority listener, which sets the status
            // and contact panels to match the stored message.
            if (issent)
                rg_msgpriority.check(R.id.radio_send);
            else
                rg_msgpriority.check(R.id.radio_recieved);
            // Replaces the earlier priority listener with one using the same rule.
            rg_msgpriority.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.radio_recieved:
                            if (rg_chattype.getCheckedRadioButtonId() == R.id.radio_gc)
                                l_contactdetail.setVisibility(View.VISIBLE);
                            else
                                l_contactdetail.setVisibility(View.GONE);
                            l_msgstatus.setVisibility(View.GONE);
                            break;

                        case R.id.radio_send:
                            l_contactdetail.setVisibility(View.GONE);
                            l_msgstatus.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });

            // set contact
            contact_detail.setText(Whatsapp_messagelist.get(position).getContact());

            //set msg_status
            if (Whatsapp_messagelist.get(position).getMessage_status() == "s")
                rg_msgstatus.check(R.id.radio_msgsent);
            else if (Whatsapp_messagelist.get(position).getMessage_status() == "d")
                rg_msgstatus.check(R.id.radio_msgdilivered);
            else
                rg_msgstatus.check(R.id.radio_msgseen);

            // set img
            wce_img.setImageBitmap(Whatsapp_messagelist.get(position).getImg());

            // set msg
            msg.setText(Whatsapp_messagelist.get(position).getMessage());

            // sett img or not
            boolean isimg = Whatsapp_messagelist.get(position).isIsimg();
            // Sets the image view visibility here as well as through the check, so the pre-filled
            // state is right without relying on the listener.
            if (isimg) {
                rg_img.check(R.id.radio_imgy);
                wce_img.setVisibility(View.VISIBLE);
            } else {
                rg_img.check(R.id.radio_imgn);
                wce_img.setVisibility(View.GONE);
            }

            // set time
            wc_time.setText(Whatsapp_messagelist.get(position).getTime());

            // Edit save builds a fresh w_msg from the current form state and writes it over the
            // entry at position.
            wce_addmsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String contact = contact_detail.getText().toString();
                    String message = msg.getText().toString();
                    // Always takes the bitmap from wce_img, even when "no image" is selected; the
                    // isimg flag tells readers whether to use it.
                    Bitmap image = ((BitmapDrawable) wce_img.getDrawable()).getBitmap();
                    String time = wc_time.getText().toString();
                    String msgstatus;

                    // Any chat type other than private, including no selection, is stored as group
                    // chat; likewise anything other than send is stored as received.
                    boolean is_pc = rg_chattype.getCheckedRadioButtonId() == R.id.radio_pc;
                    boolean is_send = rg_msgpriority.getCheckedRadioButtonId() == R.id.radio_send;
                    // Maps the status group to codes: sent gives "s", delivered gives "d", and
                    // seen or no selection gives "sn".
                    if (rg_msgstatus.getCheckedRadioButtonId() == R.id.radio_msgsent)
                        msgstatus = "s";
                    else if (rg_msgstatus.getCheckedRadioButtonId() == R.id.radio_msgdilivered)
                        msgstatus = "d";
                    else
                        msgstatus = "sn";

                    boolean isimg = rg_img.getCheckedRadioButtonId() == R.id.radio_imgy;

                    // Every field is set explicitly, so the stored object reflects only the
                    // current form values.
                    w_msg wmsg=new w_msg();
                    wmsg.setIs_privtechat(is_pc);
                    wmsg.setIs_sent(is_send);
                    wmsg.setContact(contact);
                    wmsg.setMessage_status(msgstatus);
                    wmsg.setMessage(message);
                    wmsg.setIsimg(isimg);
                    wmsg.setImg(image);
                    wmsg.setTime(time);

                    // Replaces in place, so the message keeps its position in the conversation.
                    Whatsapp_messagelist.set(position, wmsg);
                    // Starts the chat screen, which displays the updated list.
                    startActivity(new Intent(fc_W_msgeditActivity.this, fc_W_ChatActivity.class));
                }
            });

        }
        else
        {
            // New message save builds the same w_msg as edit mode but appends it to the end of the
            // list.
            wce_addmsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String contact = contact_detail.getText().toString();
                    String message = msg.getText().toString();
                    Bitmap image = ((BitmapDrawable) wce_img.getDrawable()).getBitmap();
                    String time = wc_time.getText().toString();
                    String msgstatus;

                    boolean is_pc = rg_chattype.getCheckedRadioButtonId() == R.id.radio_pc;
                    boolean is_send = rg_msgpriority.getCheckedRadioButtonId() == R.id.radio_send;
                    if (rg_msgstatus.getCheckedRadioButtonId() == R.id.radio_msgsent)
                        msgstatus = "s";
                    else if (rg_msgstatus.getCheckedRadioButtonId() == R.id.radio_msgdilivered)
                        msgstatus = "d";
                    else
                        msgstatus = "sn";

                    boolean isimg = rg_img.getCheckedRadioButtonId() == R.id.radio_imgy;

                    w_msg wmsg=new w_msg();
                    wmsg.setIs_privtechat(is_pc);
                    wmsg.setIs_sent(is_send);
                    wmsg.setContact(contact);
                    wmsg.setMessage_status(msgstatus);
                    wmsg.setMessage(message);
                    wmsg.setIsimg(isimg);
                    wmsg.setImg(image);
                    wmsg.setTime(time);

                    // Appending puts the new message last, after all earlier ones.
                    Whatsapp_messagelist.add(wmsg);

                    // Starts the chat screen so the appended message is shown.
                    startActivity(new Intent(fc_W_msgeditActivity.this, fc_W_ChatActivity.class));
                }
            });


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code 0 and non-null data changes the image.
        if (resultCode == RESULT_OK && requestCode == 0) {
            if (data != null) {
                try {
                    // Decodes the full image from the returned content URI through the content
                    // resolver.
                    Bitmap bmp = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                    wce_img.setImageBitmap(bmp);

                } catch (IOException e) {
                    // A failed decode is only logged, and wce_img keeps whatever image it had.
                    e.printStackTrace();
                }
            }
        }
    }

}
