package pelleren.prankchat.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pelleren.prankchat.Model.w_msg;
import pelleren.prankchat.R;
import pelleren.prankchat.fc_whatsapp_.fc_W_ChatActivity;
import pelleren.prankchat.fc_whatsapp_.fc_W_msgeditActivity;

import java.util.List;

/**
 * Binds the chat screen's messages: sent ones (view type 0) on the right with their status mark,
 * received ones (type 1) on the left with the contact when the chat is a group. A long click
 * opens the edit/delete menu.
 */
public class w_ChatingAdapter extends RecyclerView.Adapter<w_ChatingAdapter.ViewHolder> {

    Activity activity;
    List<w_msg> list;

    /**
     * The activity's inflater builds the rows, and its context hosts the menu and starts the
     * editor.
     */
    public w_ChatingAdapter(fc_W_ChatActivity chatActivity, List<w_msg> list) {
        this.activity = chatActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 comes from a sent message and gets the right-hand layout. Any other value
        // gets the left-hand one.
        if (viewType==0){
            return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_wchatboxr,parent,false));
        }else {
            return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_wchatboxl,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.w_msg.setText(list.get(position).getMessage());
        holder.w_time.setText(list.get(position).getTime());
        // The picture is set on every bind, even when hidden, so a recycled row never keeps an
        // earlier message's image.
        holder.w_img.setImageBitmap(list.get(position).getImg());
        holder.w_img.setVisibility(list.get(position).isIsimg() ? View.VISIBLE : View.GONE);

        // Each branch touches only the view its layout has, since the other field is null there.
        if (holder.getItemViewType()==0){
            // The literal goes first so a null status is safe. Null or any unknown value shows the
            // seen mark.
            if ("s".equals(list.get(position).getMessage_status())){
                holder.w_status.setImageResource(R.drawable.ic_msgsent);
            }else if ("d".equals(list.get(position).getMessage_status())){
                holder.w_status.setImageResource(R.drawable.ic_msgdelivered);
            }else {
                holder.w_status.setImageResource(R.drawable.ic_msgseen);
            }
        }else {
            // Only a group chat names the contact who wrote the message.
            holder.w_contact.setText(list.get(position).getContact());
            holder.w_contact.setVisibility(list.get(position).isIs_privtechat() ? View.GONE : View.VISIBLE);
        }

        // The listener is set again on each bind. It reads the row's position only when the menu
        // item is chosen.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PopupMenu popupMenu = new PopupMenu(activity, holder.itemView);
                popupMenu.getMenuInflater().inflate(R.menu.edite, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The row's position is taken now, since earlier rows may have been
                        // removed since it was bound.
                        int pos = holder.getBindingAdapterPosition();
                        switch (item.getItemId()){
                            case R.id.edit:
                                // The editor gets the row position and the edit flag, so it loads
                                // that message instead of starting a new one.
                                activity.startActivity(new Intent(activity, fc_W_msgeditActivity.class).putExtra("position",pos).putExtra("edit",true));
                                break;
                            case R.id.delete:
                                notifyItemRemoved(pos);
                                fc_W_msgeditActivity.Whatsapp_messagelist.remove(pos);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
                // Returning true consumes the long click, so no plain click fires after it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A sent message maps to 0 (right) and a received one to 1 (left).
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).isIs_sent()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Holds the views of either row kind: w_status is only in the sent row, w_contact only in the
     * received one.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView w_msg;
        private final TextView w_time;
        private final ImageView w_img;
        private final ImageView w_status;
        private final TextView w_contact;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            w_msg = itemView.findViewById(R.id.w_msg);
            w_time = itemView.findViewById(R.id.w_time);
            w_img = itemView.findViewById(R.id.w_img);
            w_status = itemView.findViewById(R.id.w_status);
            w_contact = itemView.findViewById(R.id.w_contact);
        }
    }
}
