/*
 * Shows the chat entries held in the static list fc_W_mainActivity.whatsapp_chatlist as a vertical
 * scrolling list. A floating button opens fc_W_chateditActivity. The list lives on a different
 * activity from the editor, so the two screens share chats only through that static field.
 */
package pelleren.prankchat.fc_Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pelleren.prankchat.Adapter.w_ChatAdapter;
import pelleren.prankchat.R;
import pelleren.prankchat.fc_whatsapp_.fc_W_chateditActivity;
import pelleren.prankchat.fc_whatsapp_.fc_W_mainActivity;

public class fc_w_ChatFragment extends Fragment {
    private RecyclerView rv_wchat;

    private FloatingActionButton waddchat;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_w_chat, container, false);
        rv_wchat=v.findViewById(R.id.rv_wchat);
        // The RecyclerView's own size does not depend on its contents, so item changes need no
        // relayout of the view itself.
        rv_wchat.setHasFixedSize(true);
        rv_wchat.setLayoutManager(new LinearLayoutManager(getActivity()));

        waddchat=v.findViewById(R.id.waddchat);
        waddchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The editor is started plainly, with no request code and no extras, so this
                // fragment gets nothing back from it.
                startActivity(new Intent(getActivity(), fc_W_chateditActivity.class));
            }

        });
        // The list is read through a static field of fc_W_mainActivity, not through the hosting
        // activity instance.
        w_ChatAdapter wChatAdapter=new w_ChatAdapter(getActivity(), fc_W_mainActivity.whatsapp_chatlist);
        rv_wchat.setAdapter(wChatAdapter);
        return v;
    }
}
