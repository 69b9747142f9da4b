/*
 * Shows the profile name received from the previous screen and reads the name the user types. It
 * forwards both to ChatActivity as the extras user_name and profileName.
 */
package com.braletro.ronaldomessifakevideocall.activity.my_chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.braletro.ronaldomessifakevideocall.R;

/**
 * Takes the user's name for the chat with the chosen profile, then opens ChatActivity.
 */
public class ChatMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_main);
        // Captured by the click listener. It is null when the starting intent lacks the extra, and
        // that null is passed on unchanged.
        final String profileName = getIntent().getStringExtra("profileName");
        final EditText userNameEdt = findViewById(R.id.user_name_edt);
        TextView profileNameTxt = findViewById(R.id.profile_name_txt);
        profileNameTxt.setText(profileName);

        Button startChatButton = findViewById(R.id.start_chat_btn);
        startChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatMainActivity.this, ChatActivity.class);
                // The text is read at click time, not at creation, so later edits count; an empty
                // field sends an empty string.
                intent.putExtra("user_name", userNameEdt.getText().toString());
                intent.putExtra("profileName", profileName);
                startActivity(intent);
            }
        });
    }
}
