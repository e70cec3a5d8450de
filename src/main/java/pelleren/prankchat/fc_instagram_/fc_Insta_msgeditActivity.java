/*
 * Adds a message to Insta_msgList, the static list that fc_Insta_chatActivity displays, or
 * replaces one in it. When started with the boolean extra "edit" true, it fills the form from the
 * entry at the "position" extra, and saving replaces that entry; otherwise saving appends a new
 * entry. After each save it starts fc_Insta_chatActivity again, so the chat is rebuilt from the
 * updated list.
 */
package pelleren.prankchat.fc_instagram_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import pelleren.prankchat.Adclass.NativeAds;
import pelleren.prankchat.Model.i_msg;
import pelleren.prankchat.R;

import java.util.ArrayList;
import java.util.List;

public class fc_Insta_msgeditActivity extends AppCompatActivity {
    /**
     * Held statically, so its contents last as long as the process and are the same list the chat
     * screen's adapter shows.
     */
    public static List<i_msg> Insta_msgList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_insta_msgedit);
        LinearLayout adlayout = findViewById(R.id.adlayout);
        new NativeAds(this, adlayout);

        Button save = findViewById(R.id.save);
        RadioGroup rg_msgpriority = findViewById(R.id.rg_msgpriority);
        EditText msg  = findViewById(R.id.msg);
        Intent intent = getIntent();
        // Position defaults to 0. In edit mode it must be a valid index, or Insta_msgList.get
        // throws IndexOutOfBoundsException.
        int position = intent.getIntExtra("position",0);
        final boolean edit = intent.getBooleanExtra("edit",false);

        if (edit){
            // Preselects the radio button that matches the stored direction so an unchanged save
            // keeps it.
            if (Insta_msgList.get(position).isIssent()){
                rg_msgpriority.check(R.id.radio_send);
            }else {
                rg_msgpriority.check(R.id.radio_recieved);
            }
            msg.setText(Insta_msgList.get(position).getMessage());
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String message = msg.getText().toString();
                    // If no radio button is checked, getCheckedRadioButtonId returns -1 and the
                    // message is saved as received.
                    boolean issent = rg_msgpriority.getCheckedRadioButtonId()==R.id.radio_send;
                    if (issent){
                        Insta_msgList.set(position,new i_msg(message, issent));
                        startActivity(new Intent(fc_Insta_msgeditActivity.this,fc_Insta_chatActivity.class));
                    }else {
                        // A received message captures the chat screen's profile bitmap as it is at
                        // save time; a sent message carries none.
                        Insta_msgList.set(position,new i_msg(message, issent, fc_Insta_chatActivity.insta_profilebitmap));
                        startActivity(new Intent(fc_Insta_msgeditActivity.this,fc_Insta_chatActivity.class));
                    }
                }
            });
        }else {
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty text field is still saved, as an empty message.
                    String message = msg.getText().toString();
                    boolean issent = rg_msgpriority.getCheckedRadioButtonId()==R.id.radio_send;
                    if(issent) {
                        Insta_msgList.add(new i_msg(message, issent));
                        startActivity(new Intent(fc_Insta_msgeditActivity.this, fc_Insta_chatActivity.class));
                    }else{
                        Insta_msgList.add(new i_msg(message, issent, fc_Insta_chatActivity.insta_profilebitmap));
                        startActivity(new Intent(fc_Insta_msgeditActivity.this,fc_Insta_chatActivity.class));
                    }
                }
            });
        }
    }
}
