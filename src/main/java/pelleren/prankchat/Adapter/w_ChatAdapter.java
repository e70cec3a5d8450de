/*
 * Lists chat threads, each with a profile picture, name, last message, time and an unread-count
 * badge. onBindViewHolder fills every view from the entry at that position and sets the badge
 * visibility and the time colour in both branches, since holders are reused. A tap opens the chat
 * screen for that row, passing the name as an extra and the picture through a static field. A long
 * press opens an edit/delete menu: edit starts the chat editor with the row's position, and delete
 * removes the entry from the main activity's static chat list.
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
import pelleren.prankchat.fc_whatsapp_.fc_W_ChatActivity;
import pelleren.prankchat.fc_whatsapp_.fc_W_chateditActivity;
import pelleren.prankchat.fc_whatsapp_.fc_W_mainActivity;

import java.util.List;

public class w_ChatAdapter extends RecyclerView.Adapter<w_ChatAdapter.ViewHolder> {

    /**
     * Host activity, used to inflate rows, read colours, anchor menus and start other screens.
     */
    Activity activity;
    /**
     * Chat entries in display order; the constructor stores the reference it is given.
     */
    List<w_chatlist> list;

    /**
     * Any FragmentActivity can host the list; it is kept as a plain Activity.
     */
    public w_ChatAdapter(FragmentActivity activity, List<w_chatlist> list) {

        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // All rows share one layout, because this adapter has a single view type.
        View view = activity.getLayoutInflater().inflate(R.layout.item_wchat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.iprofile.setImageBitmap(list.get(position).getImg());
        holder.iname.setText(list.get(position).getName());
        holder.imsg.setText(list.get(position).getMsg());
        holder.itime.setText(list.get(position).getTime());
        // Concatenation turns the int count into text, so 3 becomes "3"; passing a bare int to
        // setText would treat it as a string resource id.
        holder.imsgcount.setText(list.get(position).getMsgcount() + "");
        // A count of zero or less hides the badge and keeps the time grey, and a positive count
        // shows it and turns the time green.
        if (list.get(position).getMsgcount() <= 0) {
            holder.imsgcount.setVisibility(View.GONE);
            holder.itime.setTextColor(activity.getResources().getColor(R.color.w_gray));

        } else {
            holder.imsgcount.setVisibility(View.VISIBLE);
            holder.itime.setTextColor(activity.getResources().getColor(R.color.w_green));
        }
        holder.ilayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The menu is anchored to the whole row layout.
                PopupMenu popupMenu=new PopupMenu(activity,holder.ilayout);

                popupMenu.getMenuInflater().inflate(R.menu.edite,popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // The row's position is taken now, since earlier rows may have been
                        // removed since it was bound.
                        int position = holder.getBindingAdapterPosition();
                        switch (item.getItemId()){
                            case R.id.edit:
                                // The editor gets the row's position and an edit flag, so it
                                // changes this entry instead of adding one.
                                activity.startActivity(new Intent(activity,fc_W_chateditActivity.class).putExtra("position",position).putExtra("edit",true));
                                break;
                            case R.id.delete:

                                // The removal is notified, then the entry is taken from the main
                                // activity's static chat list.
                                notifyItemRemoved(position);
                                fc_W_mainActivity.whatsapp_chatlist.remove(position);

                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
                // Returning true consumes the long press, so the tap listener below does not also
                // fire for the same press.
                return true;
            }
        });

        // A tap opens the chat screen for this row.
        holder.ilayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so later removals of earlier rows do
                // not make it point at the wrong entry.
                int position = holder.getBindingAdapterPosition();
                // Only the name is sent as an extra, under the key "userName"; the picture goes
                // through the static field set below.
                activity.startActivity(new Intent(activity,fc_W_ChatActivity.class).putExtra("userName",list.get(position).getName()));

                // Only a non-null picture replaces the static one, so a row without a picture
                // leaves whatever image an earlier tap stored.
                if (list.get(position).getImg() != null) {
                    fc_W_ChatActivity.profileImg = list.get(position).getImg();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's six views, looked up once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView iprofile;
        private final TextView iname;
        private final TextView imsg;
        private final TextView itime;
        private final TextView imsgcount;
        private final LinearLayout ilayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iprofile = itemView.findViewById(R.id.profile_image);
            iname = itemView.findViewById(R.id.w_iname);
            imsg = itemView.findViewById(R.id.w_imsg);
            itime = itemView.findViewById(R.id.w_itime);
            imsgcount = itemView.findViewById(R.id.w_imsgcount);
            ilayout = itemView.findViewById(R.id.w_ilayout);

        }
    }
}
