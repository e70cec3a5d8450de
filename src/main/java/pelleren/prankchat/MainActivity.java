/*
 * Starts one of three chat screens from the home screen. Each button gets its own listener, which
 * starts the matching activity with an explicit intent.
 */
package pelleren.prankchat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import pelleren.prankchat.fc_instagram_.fc_Insta_chatActivity;
import pelleren.prankchat.fc_massenger_.fc_Messenger_chatActivity;
import pelleren.prankchat.fc_whatsapp_.fc_W_mainActivity;

/**
 * Home screen: one button for each of the three chat screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they return null and
        // setting the listeners throws.
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity.this is the context because this inside the anonymous listener
                // refers to the listener. Each click starts a new instance of the target screen.
                startActivity(new Intent(MainActivity.this, fc_W_mainActivity.class));
            }
        });
        findViewById(R.id.btn_insta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, fc_Insta_chatActivity.class));
            }
        });
        findViewById(R.id.btn_messenger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, fc_Messenger_chatActivity.class));
            }
        });
    }
}
