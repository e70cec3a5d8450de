/*
 * Creates or edits one call-log entry in the static whatsapp_calllist, holding an image, a name, a
 * text line, a call status and a voice/video flag. The edit extra picks the mode: true loads the
 * entry at position into the form and its save overwrites that index, while false makes save
 * append a new entry. Two icon taps change state kept in fields: we_icallstatus cycles cstatus and
 * we_icall toggles isvideo, and save reads both. A picked image only changes the avatar view until
 * save copies the view's bitmap into the entry; save then opens fc_W_mainActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import pelleren.prankchat.Adclass.NativeAds;
import pelleren.prankchat.Model.w_chatlist;
import pelleren.prankchat.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class fc_W_calleditActivity extends AppCompatActivity {
    /**
     * Static and shared across instances for the life of the process; the edit path indexes into
     * it directly.
     */
    public static  List<w_chatlist>  whatsapp_calllist=new ArrayList<>();

     /**
      * Starts at 0 from the int default; edit mode replaces it with the loaded entry's status.
      */
     int cstatus;
     boolean isvideo=false;
    private EditText we_iname,we_imsg;
    private Button we_save;
    private CircleImageView wedit_image;
    private ImageView we_icallstatus,we_icall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_wcalledit);

        LinearLayout layout=findViewById(R.id.adlayout);
        new NativeAds(this,layout);

        wedit_image=findViewById(R.id.wedit_image);
        we_iname=findViewById(R.id.we_iname);
        we_imsg=findViewById(R.id.we_imsg);
        we_icallstatus=findViewById(R.id.we_icallstatus);
        we_icall=findViewById(R.id.we_icall);
        we_save=findViewById(R.id.we_save);


        Intent intent=getIntent();
        // Unlike the status editor, only the edit flag decides the mode; position matters only
        // when editing and defaults to 0.
        int position=intent.getIntExtra("position", 0);
        boolean isedit=intent.getBooleanExtra("edit",false);

        wedit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
            }
        });

        we_icallstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cycles 0 (received), 1 (missed), 2 (made)
                cstatus++;
                if(cstatus>2){
                    cstatus=0;
                }
                switch (cstatus){
                    case 0:
                        we_icallstatus.setImageResource(R.drawable.ic_call_received);
                        we_icallstatus.setColorFilter(getResources().getColor(R.color.w_green));
                        break;
                    case 1:
                        we_icallstatus.setImageResource(R.drawable.ic_call_received);
                        we_icallstatus.setColorFilter(getResources().getColor(R.color.red));
                        break;
                    case 2:
                        we_icallstatus.setImageResource(R.drawable.ic_call_made);
                        we_icallstatus.setColorFilter(getResources().getColor(R.color.w_green));
                        break;
                }
            }
        });
        we_icall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips between voice and video and swaps the icon to match.
                if(isvideo){
                    isvideo=false;
                    we_icall.setImageResource(R.drawable.ic_call);
                }else{
                    isvideo=true;
                    we_icall.setImageResource(R.drawable.ic_video);
                }
            }
        });

        if(isedit){
            // position must index an existing entry, or get throws.
            wedit_image.setImageBitmap(whatsapp_calllist.get(position).getImg());
            we_iname.setText(whatsapp_calllist.get(position).getName());
            we_imsg.setText(whatsapp_calllist.get(position).getMsg());
            cstatus=whatsapp_calllist.get(position).getCallStatus();
            isvideo=whatsapp_calllist.get(position).isIsvideo();

            // Any loaded status other than 0 or 1 shows the made icon.
            if(whatsapp_calllist.get(position).getCallStatus()==0){
                we_icallstatus.setImageResource(R.drawable.ic_call_received);
            }else if(whatsapp_calllist.get(position).getCallStatus()==1){
                we_icallstatus.setImageResource(R.drawable.ic_call_received);
                we_icallstatus.setColorFilter(getResources().getColor(R.color.red));
            }else{
                we_icallstatus.setImageResource(R.drawable.ic_call_made);
            }

            if(whatsapp_calllist.get(position).isIsvideo()){
                we_icall.setImageResource(R.drawable.ic_video);
            }else{
                we_icall.setImageResource(R.drawable.ic_call);
            }

            we_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the bitmap currently shown, so a newly picked image replaces the
                    // stored one.
                    Bitmap image=((BitmapDrawable) wedit_image.getDrawable()).getBitmap();
                    String name=we_iname.getText().toString();
                    String msg=we_imsg.getText().toString();
                    if (image==null) image=BitmapFactory.decodeResource(getResources(), R.drawable.ic_person);
                    if(TextUtils.isEmpty(name)) name="Name";
                    // An empty text line is stored as yesterday and an empty name as Name.
                    if(TextUtils.isEmpty(msg)) msg="yesterday";
                    // A negative status, which can only come from the loaded entry, is stored as
                    // 0.
                    if(cstatus<0) cstatus=0;
                    // Replaces the entry at position in place; the list size is unchanged.
                    whatsapp_calllist.set(position,new w_chatlist(image, name, msg,cstatus,isvideo));
                    startActivity(new Intent(fc_W_calleditActivity.this, fc_W_mainActivity.class));
                }
            });
        } else{
            we_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bitmap image=((BitmapDrawable) wedit_image.getDrawable()).getBitmap();
                    String name=we_iname.getText().toString();
                    String msg=we_imsg.getText().toString();
                    if (image==null) image=BitmapFactory.decodeResource(getResources(), R.drawable.ic_person);
                    if(TextUtils.isEmpty(name)) name="Name";
                    if(TextUtils.isEmpty(msg)) msg="yesterday";
                    if(cstatus<0) cstatus=0;
                    // Appends at the end, so the new entry's index is the old list size.
                    whatsapp_calllist.add(new w_chatlist(image, name, msg,cstatus,isvideo));
                    startActivity(new Intent(fc_W_calleditActivity.this, fc_W_mainActivity.class));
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
                // Only the view is updated here; a failed decode is logged and the current image
                // is kept.
                wedit_image.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
