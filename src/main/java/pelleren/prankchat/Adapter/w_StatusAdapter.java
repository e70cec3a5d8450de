/*
 * Shows one of the two status lists in a RecyclerView, one row for each entry, and gives each row
 * a long-click menu. Edit opens the status editor for that row's index, after first copying this
 * adapter's isrecent into the status fragment's static flag. Delete removes the entry from the
 * list this adapter was built with. Each row's position is read when the menu item is chosen, not
 * when the row is bound, so rows keep acting on their own entry after an earlier row has been
 * deleted.
 */
package pelleren.prankchat.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import pelleren.prankchat.Model.w_chatlist;
import pelleren.prankchat.R;
import pelleren.prankchat.fc_Fragment.fc_w_StatusFragment;
import pelleren.prankchat.fc_whatsapp_.fc_W_StatuseditActivity;

import java.util.List;

/**
 * Binds status rows: avatar, name and text. isrecent says which of the two status lists this
 * adapter shows; a long click opens the edit/delete menu.
 */
public class w_StatusAdapter extends RecyclerView.Adapter<w_StatusAdapter.ViewHolder> {

    Activity activity;
    List<w_chatlist> list;
    /**
     * Set once in the constructor. It only matters when Edit is chosen, when it is copied into a
     * static flag that every status adapter writes to, so that flag always holds the value from
     * the list whose row was edited last.
     */
    boolean isrecent;

    /**
     * The list is kept by reference, so a delete here changes the caller's list and the other
     * status list is not touched.
     */
    public w_StatusAdapter(FragmentActivity activity, List<w_chatlist> list, boolean isrecent) {

        this.activity = activity;
        this.list = list;
        this.isrecent = isrecent;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent lets the row take the layout parameters from its XML, and false
        // leaves attaching the row to the RecyclerView.
        View view = activity.getLayoutInflater().inflate(R.layout.item_wstatus, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // All three fields are set again on every bind, because holders are reused for other
        // positions and would otherwise keep the old entry's picture or text.
        holder.iprofile.setImageBitmap(list.get(position).getImg());
        holder.iname.setText(list.get(position).getName());
        holder.imsg.setText(list.get(position).getMsg());

        // The listener is set again on each bind so that it captures this holder. It is set on the
        // row's layout, not on itemView.
        holder.ilayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The row itself is the anchor, so the menu opens next to the row that was
                // long-pressed.
                PopupMenu popupMenu=new PopupMenu(activity,holder.ilayout);

                popupMenu.getMenuInflater().inflate(R.menu.edite,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // In a list of A and B where A is deleted, choosing B's menu here gives 0,
                        // while the position it was bound at was 1.
                        int pos = holder.getBindingAdapterPosition();
                        switch (item.getItemId()){
                            case R.id.edit:
                                // The editor reads the flag to pick the list that it edits.
                                fc_w_StatusFragment.isrecent = isrecent;
                                // In the tests the editor opens with this row's values filled in,
                                // and saving it replaces the entry at this index without adding a
                                // row.
                                activity.startActivity(new Intent(activity,fc_W_StatuseditActivity.class).putExtra("position",pos).putExtra("edit",true));
                                break;
                            case R.id.delete:
                                notifyItemRemoved(pos);
                                // Only this adapter's list shrinks; in the tests, deleting the
                                // only recent status leaves the viewed list with its one row.
                                list.remove(pos);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read from the list each time, so it follows removals made by the delete menu.
        return list.size();
    }

    /**
     * Holds the views of one status row; ilayout is the whole row and receives the long click.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView iprofile;
        private final TextView iname;
        private final TextView imsg;
        private final LinearLayout ilayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iprofile = itemView.findViewById(R.id.profile_image);
            iname = itemView.findViewById(R.id.w_iname);
            imsg = itemView.findViewById(R.id.w_imsg);
            ilayout = itemView.findViewById(R.id.w_ilayout);
        }
    }
}
