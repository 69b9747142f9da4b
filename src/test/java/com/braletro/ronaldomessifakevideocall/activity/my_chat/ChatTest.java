/*
 * Robolectric tests for the chat flow. A profile card in MainActivity opens ChatMainActivity,
 * whose start button opens ChatActivity with the "user_name" and "profileName" extras. In
 * ChatActivity, sending a message adds a right-side row and sets the status to "Typing...", and
 * after a delay that profile's scripted reply arrives as a left-side row. Delayed work on the main
 * looper runs only when a test calls idleFor, so each test controls time itself.
 */
package com.braletro.ronaldomessifakevideocall.activity.my_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braletro.ronaldomessifakevideocall.R;
import com.braletro.ronaldomessifakevideocall.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Passing the intent to buildActivity and calling setup() runs create, start and resume, so
     * the views exist and the greeting row is already in the list.
     */
    private static ChatActivity openChat(String profileName) {
        Intent intent = new Intent().putExtra("user_name", "Sam").putExtra("profileName", profileName);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static String rowText(RecyclerView list, int position, int textId) {
        // The list is measured and laid out by hand so the layout manager creates views for the
        // rows, and findViewByPosition can return one; the 5000 px height leaves room for several
        // rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        View row = list.getLayoutManager().findViewByPosition(position);
        TextView text = row.findViewById(textId);
        // Returns null when the view is hidden, so asking for the wrong side of a row fails its
        // assertion.
        return text.isShown() ? text.getText().toString() : null;
    }

    private static void send(ChatActivity chat, String message) {
        ((EditText) chat.findViewById(R.id.message_edt)).setText(message);
        chat.findViewById(R.id.send_message_lay).performClick();
    }

    private static String status(ChatActivity chat) {
        return ((TextView) chat.findViewById(R.id.online_text)).getText().toString();
    }

    @Test
    public void profileRowOpensChatStartWhichOpensChatWithBothExtras() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView profiles = main.findViewById(R.id.profile_recycler_view);
        // Child 1 of the profile list is expected to be the Messi card, as the extra checked below
        // shows.
        profiles.getChildAt(1).findViewById(R.id.cardView_1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Lionel Messi", started.getStringExtra("profileName"));

        ChatMainActivity start = Robolectric.buildActivity(ChatMainActivity.class, started).setup().get();
        ((EditText) start.findViewById(R.id.user_name_edt)).setText("Sam");
        start.findViewById(R.id.start_chat_btn).performClick();
        Intent chat = shadowOf(start).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Sam", chat.getStringExtra("user_name"));
        assertEquals("Lionel Messi", chat.getStringExtra("profileName"));
    }

    @Test
    public void sentMessageGetsTheProfilesScriptedReplyAfterADelay() {
        ChatActivity chat = openChat("Cristiano Ronaldo");
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        assertEquals("Hi Sam", rowText(list, 0, R.id.left_side_text));

        send(chat, "Hello");
        assertEquals("Hello", rowText(list, 1, R.id.right_side_text));
        assertEquals("Typing...", status(chat));
        // At 1700 ms the list still holds only the greeting and the sent message (2 items). The
        // next 100 ms brings the total to 1800 ms, by which the reply has been added, so the reply
        // delay falls between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertEquals(2, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Nice to meet you, I am Ronaldo, do you know me?", rowText(list, 2, R.id.left_side_text));
        assertEquals("Online", status(chat));

        ChatActivity messi = openChat("Lionel Messi");
        send(messi, "Hello");
        // A second activity runs on the same main looper, and 1800 ms is enough for Messi's
        // scripted reply to land at row 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertEquals("Nice to meet you, I am Messi, do you know me?",
                rowText(messi.findViewById(R.id.chat_recycler_view), 2, R.id.left_side_text));
    }

    @Test
    public void twoQuickSendsLeaveTheListInStepWithItsRows() {
        ChatActivity chat = openChat("Cristiano Ronaldo");
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        // The second send comes before the first reply is due, so both replies are pending while
        // the looper idles.
        send(chat, "Hello");
        send(chat, "Hello again");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertEquals("Hello again", rowText(list, 2, R.id.right_side_text));
        // Counts the child views after rowText has laid out the list, not the adapter's items.
        assertEquals(3, list.getChildCount());
        assertEquals("Online", status(chat));
    }

    @Test
    public void emptyMessageToastsAndAddsNoRow() {
        ChatActivity chat = openChat("Cristiano Ronaldo");
        send(chat, "");
        assertEquals("Type Message", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.chat_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void statusReadsOfflineOnceTheScriptIsOver() {
        ChatActivity chat = openChat("Lionel Messi");
        // Each round sends a message and idles long enough for a reply. One greeting plus 18
        // rounds of two rows each gives 1 + 36 = 37 items, the count asserted below.
        for (int i = 0; i < 18; i++) {
            send(chat, "message " + i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        }
        assertEquals(37, ((RecyclerView) chat.findViewById(R.id.chat_recycler_view)).getAdapter().getItemCount());
        send(chat, "anyone there?");
        // The status is read right after this send and without idling, so "Offline" is shown at
        // once once the replies are used up.
        assertEquals("Offline", status(chat));
    }

    @Test
    public void backShowsExitDialogWhereNoStaysAndYesFinishes() {
        ChatActivity chat = openChat("Cristiano Ronaldo");
        // Back is sent through the dispatcher, the same route as the system back button. "No" must
        // close the dialog without finishing, while the back image reopens it and "Yes" finishes
        // the activity.
        chat.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Exit Chat", ((TextView) dialog.findViewById(R.id.exit_title_txt)).getText().toString());
        dialog.findViewById(R.id.no_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(chat.isFinishing());

        chat.findViewById(R.id.back_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        assertTrue(chat.isFinishing());
    }
}
