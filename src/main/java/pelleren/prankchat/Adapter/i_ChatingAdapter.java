/*
 * Shows a chat conversation as message bubbles, with sent messages on the right and received ones
 * on the left beside a profile picture. getItemViewType turns each message's sent flag into view
 * type 0 or 1, onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts
 * the holder back by the same type, so the three must stay in step. Tapping a sent bubble or
 * long-pressing a received one opens an edit/delete menu. Edit starts the message editor with the
 * row's position, and delete removes the entry from the editor's static message list.
 */
package pelleren.prankchat.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import pelleren.prankchat.Model.i_msg;
import pelleren.prankchat.R;
import pelleren.prankchat.fc_instagram_.fc_Insta_chatActivity;
import pelleren.prankchat.fc_instagram_.fc_Insta_msgeditActivity;

import java.util.List;

public class i_ChatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host activity, used to inflate rows, anchor the popup menus and start the editor.
     */
    Activity activity;
    /**
     * Messages in display order; getItemCount and getItemViewType read it directly, and the
     * constructor stores the reference it is given.
     */
    List<i_msg> list;

    /**
     * The chat screen is kept only as a plain Activity; the list must not be null, because
     * getItemCount calls size() on it.
     */
    public i_ChatingAdapter(fc_Insta_chatActivity chatActivity, List<i_msg> list) {
        this.activity = chatActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0, a sent message, gets the right-hand bubble; every other type gets the left-hand
        // bubble with an avatar.
        if (viewType==0){
            View view=activity.getLayoutInflater().inflate(R.layout.item_instachatboxr,parent,false);
            return new ViewHolderR(view);
        }else {
            View view=activity.getLayoutInflater().inflate(R.layout.item_instachatboxl,parent,false);
            return new ViewHolderL(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Switching on the holder's own view type matches the layout chosen in onCreateViewHolder,
        // so each cast below targets the holder class created for that type.
        switch (holder.getItemViewType()) {
            case 0:
                ViewHolderR viewHolderR=(ViewHolderR) holder;
                // Appending an empty string makes the message a String whatever its type, so a
                // null message shows as the text "null".
                viewHolderR.i_instamsgr.setText(list.get(position).getMessage() + "");
                // Sent bubbles open the menu on a plain tap, while received bubbles below need a
                // long press.
                viewHolderR.i_instamsgr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu is anchored to the bubble, so it appears beside the message
                        // that was tapped.
                        PopupMenu popupMenu = new PopupMenu(activity, viewHolderR.i_instamsgr);
                        popupMenu.getMenuInflater().inflate(R.menu.edite, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // The message's position is taken now, since earlier messages
                                // may have been removed since it was bound.
                                int position = holder.getBindingAdapterPosition();
                                switch (item.getItemId()) {
                                    case R.id.edit:
                                        // The editor gets the message's position and an edit
                                        // flag, so it can tell an edit from a new message.
                                        activity.startActivity(new Intent(activity, fc_Insta_msgeditActivity.class).putExtra("position", position).putExtra("edit", true));
                                        break;
                                    case R.id.delete:
                                        notifyItemRemoved(position);
                                        fc_Insta_msgeditActivity.Insta_msgList.remove(position);
                                        break;
                                }
                                // Returning true marks the menu click as handled.
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                });
                break;

            case 1:
                ViewHolderL viewHolderL=(ViewHolderL) holder;
                viewHolderL.i_instamsgl.setText(list.get(position).getMessage() + "");
                // Every received bubble shows the same bitmap, read from the chat activity's
                // static field at bind time, so a new picture appears only when a row is bound
                // again.
                viewHolderL.in_profile.setImageBitmap(fc_Insta_chatActivity.insta_profilebitmap);
                viewHolderL.i_instamsgl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        PopupMenu popupMenu = new PopupMenu(activity, viewHolderL.i_instamsgl);
                        popupMenu.getMenuInflater().inflate(R.menu.edite, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // The message's position is taken now, since earlier messages
                                // may have been removed since it was bound.
                                int position = holder.getBindingAdapterPosition();
                                switch (item.getItemId()){
                                    case R.id.edit:
                                        activity.startActivity(new Intent(activity, fc_Insta_msgeditActivity.class).putExtra("position",position).putExtra("edit",true));
                                        break;
                                    case R.id.delete:
                                        notifyItemRemoved(position);
                                        fc_Insta_msgeditActivity.Insta_msgList.remove(position);
                                        break;
                                }
                                return true;
                            }
                        });
                        popupMenu.show();
                        // Returning false reports the long press as not handled, even though the
                        // menu has already been shown.
                        return false;
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list passed to the constructor.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a message whose sent flag is true becomes type 0 and uses the right-hand
        // layout, and one whose flag is false becomes type 1.
        if (list.get(position).isIssent()) {
            return 0;
        } else {
            return 1;
        }
    }


    /**
     * Holder for a sent message: only the bubble's text view, looked up once when the row is
     * created.
     */
    class ViewHolderR extends RecyclerView.ViewHolder {
        private final TextView i_instamsgr;
        public ViewHolderR(@NonNull View itemView) {
            super(itemView);
            i_instamsgr=itemView.findViewById(R.id.i_instamsgr);
        }
    }

    /**
     * Holder for a received message: the avatar image and the bubble text, both looked up once per
     * created row.
     */
    class  ViewHolderL extends RecyclerView.ViewHolder{

        private final CircleImageView in_profile;
        private final TextView i_instamsgl;

        public ViewHolderL(@NonNull View itemView) {
            super(itemView);
            in_profile=itemView.findViewById(R.id.in_profile);
            i_instamsgl=itemView.findViewById(R.id.i_instamsgl);
        }
    }



}
