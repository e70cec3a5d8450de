/*
 * Shows the call entries held in the static list fc_W_calleditActivity.whatsapp_calllist as a
 * vertical scrolling list. A floating button opens fc_W_calleditActivity, the screen that owns
 * that list, so both screens work on the same static data.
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

import pelleren.prankchat.Adapter.w_CallAdapter;
import pelleren.prankchat.R;
import pelleren.prankchat.fc_whatsapp_.fc_W_calleditActivity;

public class fc_w_CallFragment extends Fragment {
    private RecyclerView rv_wcall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_w_call, container, false);
        rv_wcall=v.findViewById(R.id.rv_wcall);
        // The RecyclerView's own size does not depend on its items, so it can skip a relayout of
        // itself when items change.
        rv_wcall.setHasFixedSize(true);
        rv_wcall.setLayoutManager(new LinearLayoutManager(getActivity()));
        FloatingActionButton addcall=v.findViewById(R.id.waddcall);
        addcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the editor with no extras and expects no result back.
                startActivity(new Intent(getActivity(), fc_W_calleditActivity.class));
            }
        });
        // The adapter is built on each onCreateView, so a recreated view starts from the list's
        // contents at that moment.
        w_CallAdapter wCallAdapter=new w_CallAdapter(getActivity(), fc_W_calleditActivity.whatsapp_calllist);
        rv_wcall.setAdapter(wCallAdapter);
        return v;
    }
}
