/*
 * Binds a list of ChatMessage objects into rows of a RecyclerView, inflating one row layout per
 * item. Each row holds a left and a right bubble, and binding shows only one of them, chosen by
 * the message type. The profile image depends on the user name fixed at construction. The list is
 * kept by reference, so the item count and binding read whatever it holds at that moment.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braletro.ronaldomessifakevideocall.R;

import java.util.List;

import model.ChatMessage;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private Context context;
    private List<ChatMessage> messages;
    private String currentUserName;

    public MessageAdapter(List<ChatMessage> messages, Context context, String currentUserName) {
        this.messages = messages;
        this.context = context;
        this.currentUserName = currentUserName;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_list_adapter, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        ChatMessage message = messages.get(position);

        // The avatar depends only on the constructor's name and never on the message, so every row
        // gets the same image. A null name throws here.
        if (this.currentUserName.equals("Cristiano Ronaldo")) {
            holder.profileImage.setImageResource(R.drawable.ronaldo_img_01);
        }else {
            holder.profileImage.setImageResource(R.drawable.messi_image_002);
        }

        // Only the exact string "Left_chat" fills the left bubble. Any other type, including a
        // different letter case, goes to the right bubble. Both visibilities are set on every bind
        // because a recycled holder keeps the state of the row it showed before.
        if (message.getType().equals("Left_chat")){
            holder.leftText.setText(message.getMessage());
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
        }
        else {
            holder.rightText.setText(message.getMessage());
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * Looks up the row's views once at creation so that binding does not search the view tree for
     * every row.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView leftText, rightText;
        private LinearLayout leftLayout, rightLayout;
        private ImageView profileImage;

        public MessageViewHolder(View itemView) {
            super(itemView);
            this.leftText = itemView.findViewById(R.id.left_side_text);
            this.rightText = itemView.findViewById(R.id.right_side_text);
            this.leftLayout = itemView.findViewById(R.id.left_side_lay);
            this.rightLayout = itemView.findViewById(R.id.right_side_lay);
            this.profileImage = itemView.findViewById(R.id.profile_img);

        }
    }
}
