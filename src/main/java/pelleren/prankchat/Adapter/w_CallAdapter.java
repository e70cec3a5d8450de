/*
 * Lists call-log entries, each with a profile picture, name, text line, a direction icon and a
 * call-type icon. onBindViewHolder fills every view from the entry at that position and sets icons
 * and tint in every branch, because holders are reused for other rows. A long press on a row opens
 * an edit/delete menu. Edit starts the call editor with the row's position and an edit flag, and
 * delete removes the entry from the editor's static call list.
 */
package pelleren.prankchat.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import pelleren.prankchat.Model.w_chatlist;
import pelleren.prankchat.R;
import pelleren.prankchat.fc_whatsapp_.fc_W_calleditActivity;

import java.util.List;

public class w_CallAdapter extends RecyclerView.Adapter<w_CallAdapter.ViewHolder> {

    /**
     * Host activity, used to inflate rows, read colours, anchor menus and start the editor.
     */
    Activity activity;
    /**
     * Call entries in display order; the constructor stores the reference it is given.
     */
    List<w_chatlist> list;

    /**
     * Any FragmentActivity can host the list; it is stored as a plain Activity.
     */
    public w_CallAdapter(FragmentActivity activity, List<w_chatlist> list) {

        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses the same layout, since this adapter has a single view type.
        View view = activity.getLayoutInflater().inflate(R.layout.item_wcall, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.iprofile.setImageBitmap(list.get(position).getImg());
        holder.iname.setText(list.get(position).getName());
        holder.imsg.setText(list.get(position).getMsg());

        // Status 0 shows the received arrow untinted, 1 shows the same arrow tinted red, and any
        // other value, such as 2, shows the made arrow untinted.
        if (list.get(position).getCallStatus()==0){
            holder.icallstatus.setImageResource(R.drawable.ic_call_received);
            // Clearing the filter matters because a reused holder may still carry the red tint
            // from a status-1 row.
            holder.icallstatus.clearColorFilter();
        }else if (list.get(position).getCallStatus()==1){
            holder.icallstatus.setImageResource(R.drawable.ic_call_received);
            holder.icallstatus.setColorFilter(activity.getResources().getColor(R.color.red));

        }else {
            holder.icallstatus.setImageResource(R.drawable.ic_call_made);
            holder.icallstatus.clearColorFilter();
        }

        // Video entries get ic_video and all others get ic_call; both branches set the icon, so a
        // reused holder never keeps a stale one.
        if (list.get(position).isIsvideo()){
            holder.icall.setImageResource(R.drawable.ic_video);
        }else {
            holder.icall.setImageResource(R.drawable.ic_call);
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
                                // The editor gets the row's position and an edit flag, so it edits
                                // this call entry.
                                activity.startActivity(new Intent(activity,fc_W_calleditActivity.class).putExtra("position",position).putExtra("edit",true));

                                break;

                            case R.id.delete:
                                // The removal is notified before the entry is taken from the
                                // editor's static call list, not from this adapter's list.
                                notifyItemRemoved(position);
                                fc_W_calleditActivity.whatsapp_calllist.remove(position);

                                break;

                        }

                        // Returning true marks the menu click as handled.
                        return true;
                    }
                });
                popupMenu.show();
                // Returning true marks the long press as handled.
                return true;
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
        private final ImageView icall;
        private final ImageView icallstatus;
        private final LinearLayout ilayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iprofile = itemView.findViewById(R.id.profile_image);
            iname = itemView.findViewById(R.id.w_iname);
            imsg = itemView.findViewById(R.id.w_imsg);
            icall=itemView.findViewById(R.id.w_icall);

            icallstatus=itemView.findViewById(R.id.w_icallstatus);
            ilayout=itemView.findViewById(R.id.w_ilayout);

        }
    }
}
