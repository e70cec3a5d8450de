/*
 * Sets up the three-tab main screen of the chat app: a ViewPager whose adapter creates the chats,
 * status and calls fragments by position, and a TabLayout linked to it. The titles array sets both
 * the number of pages and the tab labels. The static chat list declared here is shared by the chat
 * fragment and the chat editor, and it outlives any one instance of this activity.
 */
package pelleren.prankchat.fc_whatsapp_;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pelleren.prankchat.Model.w_chatlist;
import pelleren.prankchat.R;
import pelleren.prankchat.fc_Fragment.fc_w_CallFragment;
import pelleren.prankchat.fc_Fragment.fc_w_ChatFragment;
import pelleren.prankchat.fc_Fragment.fc_w_StatusFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen of the chat app: chats, status and calls, one tab each.
 */
public class fc_W_mainActivity extends AppCompatActivity {
    /**
     * The chat list is static, shared with the chat tab and the chat editor for the whole process.
     */
    public static List<w_chatlist> whatsapp_chatlist = new ArrayList<>();

    /**
     * Entry i labels page i, and the length gives the page count. A new page needs a new title
     * here and a new case in getItem.
     */
    private static final String[] titles = {"CHATS", "STATUS", "CALLS"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_w_main);

        ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tablayout);
        // With this behaviour only the fragment on screen reaches the resumed state; the other
        // pages that are kept stop at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is chats and 1 is status. Every other position, in practice 2, is
                // calls.
                switch (position) {
                    case 0:
                        return new fc_w_ChatFragment();
                    case 1:
                        return new fc_w_StatusFragment();
                    default:
                        return new fc_w_CallFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Builds one tab for each page from getPageTitle and keeps the selected tab and the shown
        // page in step. The tests reach the calls page by selecting tab 2.
        tabLayout.setupWithViewPager(viewPager);
    }
}
