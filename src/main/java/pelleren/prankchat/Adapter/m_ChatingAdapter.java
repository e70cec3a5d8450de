/*
 * Shows a chat conversation as bubbles, with sent messages on the right and received ones on the
 * left beside a profile picture. Each message's sent flag becomes view type 0 or 1 in
 * getItemViewType, that type picks the layout in onCreateViewHolder, and onBindViewHolder casts
 * the holder by the same type, so these must agree. A long press on either kind of bubble opens an
 * edit/delete menu. Edit starts the chat editor with the row's position and an edit flag, and
 * delete removes the entry from the editor's static message list.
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
import pelleren.prankchat.fc_massenger_.fc_Messenger_chatActivity;
import pelleren.prankchat.fc_massenger_.fc_Messenger_chateditActivity;

import java.util.List;

public class m_ChatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host activity, used for inflating rows, anchoring popup menus and starting the editor.
     */
    Activity activity;
    /**
     * Messages in display order; the constructor stores the reference it is given, and
     * getItemCount and getItemViewType read it directly.
     */
    List<i_msg> list;

    /**
     * Only the Activity side of the chat screen is kept; the list must not be null, since
     * getItemCount calls size() on it.
     */
    public m_ChatingAdapter(fc_Messenger_chatActivity chatActivity, List<i_msg> list) {
        this.activity = chatActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 means a sent message and gets the right-hand layout; any other type gets the
        // left-hand layout with an avatar.
        if (viewType==0){
            View view=activity.getLayoutInflater().inflate(R.layout.item_messchatboxr,parent,false);
            return new ViewHolderR(view);
        }else{
            View view=activity.getLayoutInflater().inflate(R.layout.item_messchatboxl,parent,false);
            return new  ViewHolderL(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder's own view type picks the branch, so the cast always matches the class
        // created in onCreateViewHolder for that type.
        switch (holder.getItemViewType()){
            case 0:
                ViewHolderR viewHolderR=(ViewHolderR) holder;
                // The empty-string concatenation makes the message a String whatever its type, so
                // a null message is shown as "null".
                viewHolderR.i_instamsgr.setText(list.get(position).getMessage()+"");
                // Unlike the tap used on sent bubbles in the other chat adapter, both bubble kinds
                // here open the menu on a long press.
                viewHolderR.i_instamsgr.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Anchoring the menu to the bubble places it next to the pressed message.
                        PopupMenu popupMenu = new PopupMenu(activity, viewHolderR.i_instamsgr);
                        popupMenu.getMenuInflater().inflate(R.menu.edite, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // The message's position is taken now, since earlier messages
                                // may have been removed since it was bound.
                                int position = holder.getBindingAdapterPosition();
                                switch (item.getItemId()){
                                    case R.id.edit:
                                        // Passes the message's position and an edit flag, so the
                                        // editor changes an existing message instead of adding
                                        // one.
                                        activity.startActivity(new Intent(activity, fc_Messenger_chateditActivity.class).putExtra("position",position).putExtra("edit",true));

                                        break;
                                    case  R.id.delete:
                                        // The row is removed from the editor's static list rather
                                        // than from the list field, and notification comes first.
                                        notifyItemRemoved(position);
                                        fc_Messenger_chateditActivity.Mess_msgList.remove(position);
                                        break;
                                }
                                return true;
                            }
                        });
                        popupMenu.show();
                        // Returning false reports the long press as unhandled, although the menu
                        // is already showing.
                        return false ;
                    }
                });

                break;
            case 1:
                ViewHolderL viewHolderL=(ViewHolderL) holder;
                viewHolderL.i_instamsgl.setText(list.get(position).getMessage() + "");
                // All received bubbles show the single bitmap held in the chat activity's static
                // field, read each time a row is bound.
                viewHolderL.in_profile.setImageBitmap(fc_Messenger_chatActivity.mess_profilebitmap);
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
                                        activity.startActivity(new Intent(activity, fc_Messenger_chateditActivity.class).putExtra("position",position).putExtra("edit",true));
                                        break;
                                    case R.id.delete:
                                        notifyItemRemoved(position);
                                        fc_Messenger_chateditActivity.Mess_msgList.remove(position);
                                        break;
                                }
                                return true;
                            }
                        });
                        popupMenu.show();
                        // As for sent bubbles, the long press is reported as unhandled after the
                        // menu is shown.
                        return false;
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the list passed to the constructor.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a sent flag of true gives type 0, the right-hand layout, and false gives
        // type 1.
        if (list.get(position).isIssent()){
            return 0;
        }else {
            return 1;
        }
    }

    /**
     * Holder for a sent message, holding only the bubble text looked up once per created row.
     */
    class ViewHolderR extends RecyclerView.ViewHolder{
        private final TextView i_instamsgr;
        public ViewHolderR(@NonNull View itemView) {
            super(itemView);
            i_instamsgr=itemView.findViewById(R.id.i_instamsgr);
        }
    }

    /**
     * Holder for a received message, holding the avatar and the bubble text.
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
