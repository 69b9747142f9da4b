/*
 * Runs a scripted chat with one of two fixed profiles. onCreate reads the user's name and the
 * profile name, sets the title and avatar, and seeds a shared message list with one greeting. It
 * then picks a send listener by profile. Each send appends the user's line as a right-side row and
 * posts a task 1800 ms later that adds the next scripted left-side reply, chosen only by the
 * list's size, until the script ends at 37 rows. Leaving by the back arrow or the system back
 * action goes through a confirm dialog that shows an interstitial and then finishes.
 */
package com.braletro.ronaldomessifakevideocall.activity.my_chat;

import app.dialogs.DialogHelper;
import dialogs.NetworkUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.ronaldomessifakevideocall.R;

import kotlin.Unit;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import ads.NativeAdLoaderProvider;

import model.ChatMessage;
import app.chat.MessageAdapter;

public class ChatActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate; DialogHelper and showInterstitialAd receive it from the exit
     * dialog.
     */
    Activity activity;
    CircleImageView profile_image;
    /**
     * Chooses the avatar and the reply script by exact string match, and is also passed to
     * MessageAdapter.
     */
    String profileName;
    RecyclerView recyclerView;
    LinearLayout send_message_lay;
    EditText singleMessage_edt;
    /**
     * Moves between "Typing..." after a send, "Online" after a reply, and "Offline" once the
     * script is over.
     */
    TextView status_txt;
    TextView toolbar_txt;
    ImageView back_image;
    /**
     * Overwritten by the "user_name" extra, the name the user typed in ChatMainActivity.
     */
    String userName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        if (!NetworkUtil.INSTANCE.isNetworkAvailable(getApplicationContext())) {
            DialogHelper.INSTANCE.showNoInternetDialog(this);
        }
        this.activity = this;

        // Loaded on entry so that showExitDialog can show it when the user confirms leaving.
        NativeAdLoaderProvider.getInstance().loadInterstitialAd(this, this);
        Intent intent = getIntent();
        this.userName = intent.getStringExtra("user_name");
        this.profileName = intent.getStringExtra("profileName");
        this.singleMessage_edt = (EditText) findViewById(R.id.message_edt);
        this.recyclerView = (RecyclerView) findViewById(R.id.chat_recycler_view);
        this.send_message_lay = (LinearLayout) findViewById(R.id.send_message_lay);
        this.back_image = (ImageView) findViewById(R.id.back_img);
        this.status_txt = (TextView) findViewById(R.id.online_text);
        this.toolbar_txt = (TextView) findViewById(R.id.toolbar_text);
        this.profile_image = (CircleImageView) findViewById(R.id.profile_image);
        this.toolbar_txt.setText(this.profileName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        // The back arrow does not finish directly; it goes through the same confirm dialog as the
        // system back action.
        this.back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.this.showExitDialog(getApplicationContext());
            }
        });
        // Registers the system back handler right after the arrow, so both exits share
        // showExitDialog.
        setupBackPressHandler();

        // Only an exact "Cristiano Ronaldo" gets the first avatar; any other profile name gets the
        // second one.
        if (this.profileName.equals("Cristiano Ronaldo")) {
            this.profile_image.setImageResource(R.drawable.ronaldo_img_01);
        } else {
            this.profile_image.setImageResource(R.drawable.messi_image_002);
        }
        // One list is shared by the adapter, both listeners and every delayed task. It starts with
        // the greeting at row 0, so after each user message the size is even whenever a reply is
        // due.
        final List<ChatMessage> messageList = new ArrayList<>();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType("Left_chat");
        chatMessage.setMessage("Hi " + this.userName);
        messageList.add(chatMessage);
        final MessageAdapter chatAdapter = new MessageAdapter(messageList, this, this.profileName);
        this.recyclerView.setAdapter(chatAdapter);
        // The same comparison picks the listener; the two listeners below differ only in the
        // wording of the first reply.
        if (this.profileName.equals("Cristiano Ronaldo")) {
            this.send_message_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String msgStr = ChatActivity.this.singleMessage_edt.getText().toString();
                    // Only an exactly empty string is refused; text made only of spaces is sent as
                    // a message.
                    if (msgStr.equals("")) {
                        Toast.makeText(ChatActivity.this.getApplicationContext(), "Type Message", 0).show();
                        return;
                    }
                    // Size before adding. Above 36 the farewell, added when the size was 36, is
                    // already in the list, so "Offline" replaces "Typing...".
                    int count = messageList.size();
                    ChatMessage chatMessage1 = new ChatMessage();
                    chatMessage1.setType("Right_chat");
                    chatMessage1.setMessage(msgStr);
                    messageList.add(chatMessage1);
                    if (count > 36) {
                        ChatActivity.this.status_txt.setText("Offline");
                    } else {
                        ChatActivity.this.status_txt.setText("Typing...");
                    }
                    int last = messageList.size();
                    // The new row is the last index, size minus one; with only the greeting
                    // present it is row 1.
                    chatAdapter.notifyItemInserted(last - 1);
                    ChatActivity.this.recyclerView.scrollToPosition(last - 1);
                    // Handler() binds to the calling thread's Looper, the UI thread here, so the
                    // task runs on the UI thread after 1800 ms and can touch the views and the
                    // list.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Read when the task fires, not when it was posted. If two messages
                            // are sent within 1800 ms, the size goes 1, 2, 3, both tasks see 3,
                            // and neither adds a reply.
                            int count2 = messageList.size();
                            final ChatMessage replyMessage = new ChatMessage();
                            // Replies sit at even sizes from 2 to 36. The greeting (1) plus the
                            // first message gives 2, and the reply makes 3. The next message gives
                            // 4, and "How are you?" makes 5.
                            if (count2 == 2) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Nice to meet you, I am Ronaldo, do you know me?");
                                messageList.add(replyMessage);
                            } else if (count2 == 4) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("How are you?");
                                messageList.add(replyMessage);
                            } else if (count2 == 6) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Can you guess when was my birthday?");
                                messageList.add(replyMessage);
                            } else if (count2 == 8) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Did you like football?");
                                messageList.add(replyMessage);
                            } else if (count2 == 10) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Which color you like?");
                                messageList.add(replyMessage);
                            } else if (count2 == 12) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("That's good. Which country are you from?");
                                messageList.add(replyMessage);
                            } else if (count2 == 14) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Superb. Which food you like most?");
                                messageList.add(replyMessage);
                            } else if (count2 == 16) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("That's nice. What are you doing now?");
                                messageList.add(replyMessage);
                            } else if (count2 == 18) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("oh super. You like cricket Or football?");
                                messageList.add(replyMessage);
                            } else if (count2 == 20) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Which player you like most in football?");
                                messageList.add(replyMessage);
                            } else if (count2 == 22) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Did you seen all football matches?");
                                messageList.add(replyMessage);
                            } else if (count2 == 24) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Nice. How was your life going on?");
                                messageList.add(replyMessage);
                            } else if (count2 == 26) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Which country you like most and wish to visit?");
                                messageList.add(replyMessage);
                            } else if (count2 == 28) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Oh super. I also like it. What's your lifetime ambition?");
                                messageList.add(replyMessage);
                            } else if (count2 == 30) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("I wish you to succeed soon,which animal you like most?");
                                messageList.add(replyMessage);
                            } else if (count2 == 32) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Do you have any pet animal?");
                                messageList.add(replyMessage);
                            } else if (count2 == 34) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Good. Who is your role model");
                                messageList.add(replyMessage);
                            } else if (count2 == 36) {
                                replyMessage.setType("Left_chat");
                                // The last scripted line; after it the size is 37, past every
                                // branch, and no further reply is added.
                                replyMessage.setMessage("Oh super. It's very glad to talked with you. Now I am having some works. Once finished I will chat with you. Have a good day.");
                                messageList.add(replyMessage);
                            }
                            // After the farewell, the next message makes the size 38 here, so the
                            // task stops with "Offline" and neither notifies nor scrolls; the
                            // user's row was already shown on send.
                            if (count2 > 36) {
                                ChatActivity.this.status_txt.setText("Offline");
                                return;
                            }
                            // Also reached for sizes with no scripted line; then no row was added
                            // and none is notified.
                            ChatActivity.this.status_txt.setText("Online");
                            int last2 = messageList.size();
                            // At size 36 this still runs: the farewell makes 37 and row 36 is
                            // inserted, and the status stays "Online" until the next send.
                            if (last2 > count2) {
                                chatAdapter.notifyItemInserted(last2 - 1);
                            }
                            // Scrolls even when no row was added, which keeps the newest row in
                            // view.
                            ChatActivity.this.recyclerView.scrollToPosition(last2 - 1);
                        }
                    }, 1800L);
                    // Runs right after posting, before the reply appears, so the user can type
                    // again during the 1800 ms delay.
                    ChatActivity.this.singleMessage_edt.setText("");
                }
            });
        } else {
            // Same flow as the listener above; only the first reply's text and local names differ,
            // so any change to the script has to be made in both.
            this.send_message_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String msgStr = ChatActivity.this.singleMessage_edt.getText().toString();
                    if (msgStr.equals("")) {
                        Toast.makeText(ChatActivity.this.getApplicationContext(), "Type Message", 0).show();
                        return;
                    }
                    int count = messageList.size();
                    ChatMessage chatMessage1 = new ChatMessage();
                    chatMessage1.setType("Right_chat");
                    chatMessage1.setMessage(msgStr);
                    messageList.add(chatMessage1);
                    // The same end rule applies: a size above 36 before adding means the farewell
                    // is already shown.
                    if (count > 36) {
                        ChatActivity.this.status_txt.setText("Offline");
                    } else {
                        ChatActivity.this.status_txt.setText("Typing...");
                    }
                    int last = messageList.size();
                    chatAdapter.notifyItemInserted(last - 1);
                    ChatActivity.this.recyclerView.scrollToPosition(last - 1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Read at run time, with the same even-size schedule as the other
                            // listener and no reply on odd sizes.
                            int msgSize = messageList.size();
                            final ChatMessage replyMessage = new ChatMessage();
                            if (msgSize == 2) {
                                replyMessage.setType("Left_chat");
                                // The only scripted line that differs from the other listener's
                                // script.
                                replyMessage.setMessage("Nice to meet you, I am Messi, do you know me?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 4) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("How are you?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 6) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Can you guess when was my birthday?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 8) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Did you like football?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 10) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Which color you like?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 12) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("That's good. Which country are you from?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 14) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Superb. Which food you like most?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 16) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("That's nice. What are you doing now?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 18) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("oh super. You like cricket Or football?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 20) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Which player you like most in football?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 22) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Did you seen all football matches?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 24) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Nice. How was your life going on?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 26) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Which country you like most and wish to visit?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 28) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Oh super. I also like it. What's your lifetime ambition?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 30) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("I wish you to succeed soon,which animal you like most?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 32) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Do you have any pet animal?");
                                messageList.add(replyMessage);
                            } else if (msgSize == 34) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Good. Who is your role model");
                                messageList.add(replyMessage);
                            } else if (msgSize == 36) {
                                replyMessage.setType("Left_chat");
                                replyMessage.setMessage("Oh super. It's very glad to talked with you. Now I am having some works. Once finished I will chat with you. Have a good day.");
                                messageList.add(replyMessage);
                            }
                            // Sizes above 36 end the script here too, with "Offline" and no scroll
                            // or notify.
                            if (msgSize > 36) {
                                ChatActivity.this.status_txt.setText("Offline");
                                return;
                            }
                            ChatActivity.this.status_txt.setText("Online");
                            int idx = messageList.size();
                            if (idx > msgSize) {
                                // Notifies only when a reply was added, that is, when the size
                                // grew after it was read.
                                chatAdapter.notifyItemInserted(idx - 1);
                            }
                            ChatActivity.this.recyclerView.scrollToPosition(idx - 1);
                        }
                    }, 1800L);
                    ChatActivity.this.singleMessage_edt.setText("");
                }
            });
        }
    }

    /**
     * DialogHelper shows a confirm dialog with this title and text; the callback, when invoked,
     * shows the interstitial loaded in onCreate and then finishes, in that order.
     */
    private void showExitDialog(Context context) {
        DialogHelper.INSTANCE.showExitDialog(context, this.activity, "Exit Chat", "Are you sure you want to leave the chat?", new Function0<Unit>() {

            @Override
            public Unit invoke() {
                NativeAdLoaderProvider.getInstance().showInterstitialAd(ChatActivity.this.activity);
                ChatActivity.this.finish();
                return null;
            }
        });
    }

    /**
     * The callback is enabled from the start and bound to this activity's lifecycle, so while the
     * activity is alive the system back action opens the exit dialog instead of finishing.
     */
    private void setupBackPressHandler() {

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                ChatActivity chatActivity = ChatActivity.this;
                chatActivity.showExitDialog(chatActivity.getApplicationContext());
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
