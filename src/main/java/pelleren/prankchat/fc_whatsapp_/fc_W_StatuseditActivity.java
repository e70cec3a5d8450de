/*
 * Creates or edits one status entry (image, name, message) in one of two static lists,
 * whatsappstatus_list or whatsappstatus_viewedlist, chosen by the static flag
 * fc_w_StatusFragment.isrecent each time a list is touched. The position and edit extras decide
 * the mode: only position 0 with edit false adds a new entry, and any other combination loads that
 * index into the form, which save later overwrites. The avatar can be replaced through an image
 * picker, and the bitmap reaches a list only when save reads it back from the view. Saving then
 * opens fc_W_mainActivity.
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
import pelleren.prankchat.fc_Fragment.fc_w_StatusFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class fc_W_StatuseditActivity extends AppCompatActivity {

    private CircleImageView profile_image;
    private EditText we_iname,we_imsg;
    private Button we_save;
    /**
     * Static, so entries persist across instances of this activity for the life of the process.
     */
    public static  List<w_chatlist>  whatsappstatus_list=new ArrayList<>();
    public static  List<w_chatlist>  whatsappstatus_viewedlist=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_w__statusedit);

        LinearLayout layout=findViewById(R.id.adlayout);
        new NativeAds(this,layout);

        profile_image=findViewById(R.id.profile_image);
        we_iname=findViewById(R.id.we_iname);
        we_imsg=findViewById(R.id.we_imsg);
        we_save=findViewById(R.id.we_save);
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
            }
        });

        Intent intent=getIntent();
        // Missing extras give position 0 and edit false, which selects the add path.
        int position=intent.getIntExtra("position", 0);
        boolean isedit=intent.getBooleanExtra("edit",false);

        // Example: position 0 with edit true, or position 3 with edit false, both take the edit
        // path below.
        if(position==0&&!isedit){
            we_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image is read from the view, so it is the picked image if one was
                    // chosen, otherwise whatever the layout or a loaded entry put there.
                    Bitmap image=((BitmapDrawable) profile_image.getDrawable()).getBitmap();
                    String name=we_iname.getText().toString();
                    String msg=we_imsg.getText().toString();
                    if (image==null) image=BitmapFactory.decodeResource(getResources(), R.drawable.ic_person);
                    // Empty fields fall back to placeholder text so no entry is stored blank.
                    if(TextUtils.isEmpty(name)) name="Name";
                    if(TextUtils.isEmpty(msg)) msg="Massege";

                    // isrecent is read when save is tapped, not in onCreate.
                    if(fc_w_StatusFragment.isrecent) {
                        whatsappstatus_list.add(new w_chatlist(image, name, msg));
                    }else{
                        whatsappstatus_viewedlist.add(new w_chatlist(image, name, msg));
                    }
                    startActivity(new Intent(fc_W_StatuseditActivity.this,fc_W_mainActivity.class));

                }
            });
        }else{

            // position must be a valid index of the chosen list, or get throws.
            if(fc_w_StatusFragment.isrecent) {
                profile_image.setImageBitmap(whatsappstatus_list.get(position).getImg());
                we_iname.setText(whatsappstatus_list.get(position).getName());
                we_imsg.setText(whatsappstatus_list.get(position).getMsg());
            }else{
                profile_image.setImageBitmap(whatsappstatus_viewedlist.get(position).getImg());
                we_iname.setText(whatsappstatus_viewedlist.get(position).getName());
                we_imsg.setText(whatsappstatus_viewedlist.get(position).getMsg());
            }

            we_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bitmap image=((BitmapDrawable) profile_image.getDrawable()).getBitmap();
                    String name=we_iname.getText().toString();
                    String msg=we_imsg.getText().toString();
                    if (image==null) image=BitmapFactory.decodeResource(getResources(), R.drawable.ic_person);
                    if(TextUtils.isEmpty(name)) name="Name";
                    if(TextUtils.isEmpty(msg)) msg="Massege";

                    if(fc_w_StatusFragment.isrecent) {
                        // set replaces the entry in place, so list size and order stay the same;
                        // editing index 2 of a three-entry list still leaves three entries.
                        whatsappstatus_list.set(position,new w_chatlist(image, name, msg));
                    }else{
                        whatsappstatus_viewedlist.set(position,new w_chatlist(image, name, msg));
                    }
                    startActivity(new Intent(fc_W_StatuseditActivity.this,fc_W_mainActivity.class));

                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0 && null != data) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                // Only the view changes here; the list is updated when save is tapped, and a
                // failed decode leaves the current image.
                profile_image.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
