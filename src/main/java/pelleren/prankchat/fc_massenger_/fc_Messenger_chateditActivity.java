/*
 * Edits the static Mess_msgList shown by fc_Messenger_chatActivity. A true "edit" extra loads the
 * entry at the "position" extra into the form, and saving overwrites that entry; without it,
 * saving appends. Every save then starts fc_Messenger_chatActivity so the chat redraws from the
 * list.
 */
package pelleren.prankchat.fc_massenger_;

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

public class fc_Messenger_chateditActivity extends AppCompatActivity {
    /**
     * Static, so entries last for the life of the process and are read directly by the chat
     * screen's adapter.
     */
    public static List<i_msg> Mess_msgList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_messenger_chatedit);
        LinearLayout adlayout = findViewById(R.id.adlayout);
        new NativeAds(this, adlayout);

        Button save = findViewById(R.id.save);
        RadioGroup rg_msgpriority = findViewById(R.id.rg_msgpriority);
        EditText msg  = findViewById(R.id.msg);
        Intent intent = getIntent();
        // Defaults to 0. In edit mode an index outside the list makes Mess_msgList.get throw
        // IndexOutOfBoundsException.
        int position = intent.getIntExtra("position",0);
        final boolean edit = intent.getBooleanExtra("edit",false);

        if (edit){
            // Restores the stored direction so saving without touching the radio group keeps it.
            if (Mess_msgList.get(position).isIssent()){
                rg_msgpriority.check(R.id.radio_send);
            }else {
                rg_msgpriority.check(R.id.radio_recieved);
            }
            msg.setText(Mess_msgList.get(position).getMessage());
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String message = msg.getText().toString();
                    // With nothing checked the id is -1, so the message counts as received.
                    boolean issent = rg_msgpriority.getCheckedRadioButtonId()==R.id.radio_send;
                    if (issent){
                        Mess_msgList.set(position,new i_msg(message, issent));
                        startActivity(new Intent(fc_Messenger_chateditActivity.this,fc_Messenger_chatActivity.class));
                    }else {
                        // A received entry stores the chat screen's avatar bitmap current at save
                        // time; a sent entry stores none.
                        Mess_msgList.set(position,new i_msg(message, issent, fc_Messenger_chatActivity.mess_profilebitmap));
                        startActivity(new Intent(fc_Messenger_chateditActivity.this,fc_Messenger_chatActivity.class));
                    }
                }
            });
        }else {
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty text is not rejected and becomes an empty message.
                    String message = msg.getText().toString();
                    boolean issent = rg_msgpriority.getCheckedRadioButtonId()==R.id.radio_send;
                    if(issent) {
                        Mess_msgList.add(new i_msg(message, issent));
                        startActivity(new Intent(fc_Messenger_chateditActivity.this, fc_Messenger_chatActivity.class));
                    }else{
                        Mess_msgList.add(new i_msg(message, issent, fc_Messenger_chatActivity.mess_profilebitmap));
                        startActivity(new Intent(fc_Messenger_chateditActivity.this,fc_Messenger_chatActivity.class));
                    }
                }
            });
        }
    }
}
