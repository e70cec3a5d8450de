/*
 * Builds a status screen with two vertical lists, fed by the static lists whatsappstatus_list and
 * whatsappstatus_viewedlist on fc_W_StatuseditActivity. The profile picture can be replaced by an
 * image picked through a system chooser. That pick returns through onActivityResult with request
 * code 0. An edit button shows or hides the own-status row. An add button pops up a menu whose
 * choice is written to the static isrecent flag before fc_W_StatuseditActivity is started.
 */
package pelleren.prankchat.fc_Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import pelleren.prankchat.Adapter.w_StatusAdapter;
import pelleren.prankchat.R;
import pelleren.prankchat.fc_whatsapp_.fc_W_StatuseditActivity;

import java.io.IOException;

public class fc_w_StatusFragment extends Fragment {
    private LinearLayout mystatus,viewedupdate,recentupdate;
    private FloatingActionButton wedit_satus,wadd_status;
    private RecyclerView rv_status,rv_viewedstatus;
    private CircleImageView profile_image;
    /**
     * It is static, so it is shared by every instance and outlives this fragment. It starts as
     * true, and only the viewed menu item sets it to false.
     */
    public static boolean isrecent=true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_w_status, container, false);
        profile_image=v.findViewById(R.id.profile_image);
        mystatus=v.findViewById(R.id.mystatus);
        viewedupdate=v.findViewById(R.id.viewedupdate);
        recentupdate=v.findViewById(R.id.recentupdate);
        wedit_satus=v.findViewById(R.id.wedit_satus);
        wadd_status=v.findViewById(R.id.wadd_status);
        rv_status=v.findViewById(R.id.rv_status);
        rv_viewedstatus=v.findViewById(R.id.rv_viewedstatus);
        rv_status.setHasFixedSize(true);
        rv_status.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_viewedstatus.setHasFixedSize(true);
        rv_viewedstatus.setLayoutManager(new LinearLayoutManager(getActivity()));
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 0 must match the check in onActivityResult. Because the call goes
                // through the Fragment, the result is routed back to this fragment rather than
                // only to its activity.
                startActivityForResult(Intent.createChooser(intent,"Select File"), 0);

            }
        });
        wedit_satus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain toggle: a visible row becomes GONE, which also frees its layout space.
                // Any other state, INVISIBLE or GONE, becomes VISIBLE.
                if (mystatus.getVisibility()==View.VISIBLE){
                    mystatus.setVisibility(View.GONE);
                }else{
                    mystatus.setVisibility(View.VISIBLE);
                }
            }
        });
        wadd_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu=new PopupMenu(getActivity(),wadd_status);
                popupMenu.getMenuInflater().inflate(R.menu.wstatus_menu,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Both known items start the same editor and differ only in the isrecent
                        // value they set first. Any other id is consumed and does nothing.
                        switch (menuItem.getItemId()){

                            case R.id.recent:
                                isrecent=true;
                                // The flag is assigned before startActivity, so it already holds
                                // the choice when the new activity is created.
                                startActivity(new Intent(getActivity(), fc_W_StatuseditActivity.class));
                                return true;
                            case R.id.wviewed:
                                isrecent=false;
                                startActivity(new Intent(getActivity(), fc_W_StatuseditActivity.class));
                                return true;
                            default:
                                return true;
                        }
                    }
                });
                popupMenu.show();
            }
        });
        // The two adapters differ only in the list they get and their boolean argument: true for
        // the recent list, false for the viewed list.
        w_StatusAdapter wStatusAdapter=new w_StatusAdapter(getActivity(), fc_W_StatuseditActivity.whatsappstatus_list,true);
        rv_status.setAdapter(wStatusAdapter);
        w_StatusAdapter wAdapter=new w_StatusAdapter(getActivity(), fc_W_StatuseditActivity.whatsappstatus_viewedlist,false);
        rv_viewedstatus.setAdapter(wAdapter);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick arrives with RESULT_CANCELED, and other request codes belong to other
        // callers, so both leave the image untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 0)
        {
            if (data != null)
            {
                try {
                    // Decodes the whole chosen image through the content resolver. If the URI
                    // cannot be read, an IOException is caught and printed, and the old picture
                    // stays.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                    profile_image.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
