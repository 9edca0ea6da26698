/*
 * Tests the message centre opened from the toolbar badge on MainActivity: the unread count,
 * paging, pull to refresh, row clicks and replies. signInWithCommenter() signs in the user, adds a
 * second user whose interactions land in the first user's inbox, and keeps the MessageApi used to
 * seed and inspect messages. Rows are read from the BaseQuickAdapter's data, which includes items
 * that are not laid out, while shows() only sees the text of rows on screen.
 */
package link.xjtu.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import link.xjtu.AppTest;
import link.xjtu.R;
import link.xjtu.digest.model.entity.DigestItem;
import link.xjtu.digest.view.DigestActivity;
import link.xjtu.main.model.MainPref;
import link.xjtu.main.view.MainActivity;
import link.xjtu.message.view.MessageActivity;
import link.xjtu.wall.view.WallActivity;
import standin.MessageApi;
import standin.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTest {
    /**
     * These three fields are set by signInWithCommenter(), which each test calls first.
     */
    private Users.User user;
    private Users.User other;
    private MessageApi messages;

    private void signInWithCommenter() {
        user = signIn();
        other = server.users.add("student02", "secret02", "李四");
        messages = server.api(MessageApi.class);
    }

    private static View badge(Activity main) {
        // Returns null until the menu holding the count view is inflated, which is why callers
        // wait for it.
        TextView count = (TextView) main.findViewById(R.id.menu_text_view);
        return count == null ? null : (View) count.getParent();
    }

    /** Opens the messages from the main screen's toolbar badge. */
    private MessageActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the badge", () -> badge(main) != null);
        badge(main).performClick();
        return next(main);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv_confession_message);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> rows(Activity activity) {
        return ((BaseQuickAdapter<Object>) list(activity).getAdapter()).getData();
    }

    private static boolean shows(Activity activity, String text) {
        return texts(list(activity)).contains(text);
    }

    @Test
    public void badgeShowsTheUnreadCountAndOpensTheMessages() {
        signInWithCommenter();
        messages.news(user, "停电通知", "周六停电", "后勤处", "https://example.org/news/1");
        messages.interaction(user, other, "评论了你的表白", "7", "今天的晚霞真好看", null, "同感");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        MainPref pref = MainPref.Factory.create(main);
        // Waits for a count of 3 although only two messages are added here, so the inbox holds one
        // more message than these.
        await("the count", () -> pref.getMessageCount() == 3);
        // The activity is cycled through stop and restart after the count is stored, so the badge
        // checked next is the one drawn on resume.
        controller.pause().stop().restart().start().resume();
        await("the badge", () -> badge(main) != null && main.findViewById(R.id.menu_text_view).isShown()
                && "3".equals(((TextView) main.findViewById(R.id.menu_text_view)).getText().toString()));

        badge(main).performClick();
        MessageActivity activity = next(main);
        await("the messages", () -> shows(activity, "同感") && shows(activity, "停电通知"));
        // The interaction row comes first, above the news item that was added before it.
        assertEquals("同感", ((TextView) list(activity).getChildAt(0).findViewById(R.id.message_comment)).getText().toString());
    }

    @Test
    public void listLoadsMoreAtTheEndAndRefreshesOnPull() {
        signInWithCommenter();
        // Fourteen news items, plus the inbox's one extra message, make 15 rows in all. Every
        // message is marked read before the screen opens.
        for (int i = 1; i <= 14; i++) {
            messages.news(user, "通知" + i, "内容" + i, "教务处", "https://example.org/news/" + i);
        }
        for (MessageApi.Message message : messages.inbox(user)) {
            message.read = true;
        }
        MessageActivity activity = open();
        // The first page holds 10 rows, newest first, so the fourteenth news item is on it.
        await("the first page", () -> rows(activity).size() == 10 && shows(activity, "通知14"));

        // Scrolling to the last row loads the next page: 10 + 5 = 15 rows, the last of which is
        // the oldest message.
        list(activity).scrollToPosition(list(activity).getAdapter().getItemCount() - 1);
        await("the next page", () -> rows(activity).size() == 15);
        list(activity).scrollToPosition(14);
        await("the oldest message", () -> shows(activity, "欢迎使用消息中心"));

        // A message added after loading, followed by a pull, replaces the list with a fresh first
        // page of 10 rows headed by the new item, instead of adding to the list.
        messages.news(user, "通知15", "内容15", "教务处", "https://example.org/news/15");
        pull((SwipeRefreshLayout) activity.findViewById(R.id.confession_history_refresh));
        await("the newest page", () -> rows(activity).size() == 10 && shows(activity, "通知15"));
    }

    @Test
    public void rowsOpenTheConfessionOrTheNews() {
        signInWithCommenter();
        messages.news(user, "停电通知", "周六停电", "后勤处", "https://example.org/news/1");
        messages.interaction(user, other, "评论了你的表白", "7", "今天的晚霞真好看", null, "同感");
        MessageActivity activity = open();
        await("the messages", () -> shows(activity, "同感") && shows(activity, "停电通知"));

        list(activity).getChildAt(0).performClick();
        // The start from the confession row is waited for, while the news row's start is read
        // right after its click.
        await("the wall", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent wall = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallActivity.class.getName(), wall.getComponent().getClassName());
        // The wall screen receives the confession id that was passed to interaction().
        assertEquals("7", wall.getStringExtra("id"));

        list(activity).getChildAt(1).performClick();
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(DigestActivity.NEWS_DETAIL, news.getIntExtra(DigestActivity.EXTRA_TYPE, 0));
        // The news item is passed as a DigestItem wrapped with Parceler and is unwrapped here.
        DigestItem item = Parcels.unwrap(news.getParcelableExtra(DigestActivity.EXTRA_DIGEST_ITEM));
        assertEquals("停电通知", item.title);
        assertEquals("https://example.org/news/1", item.url);
    }

    private static EditText replyText(Activity activity) {
        // The reply text field is the first child of the edit_comment container.
        return (EditText) ((ViewGroup) activity.findViewById(R.id.edit_comment)).getChildAt(0);
    }

    private static boolean replyBarShown(Activity activity) {
        return activity.findViewById(R.id.edit_comment).isShown();
    }

    @Test
    public void replyGoesToTheCommenterAndAnEmptyOneIsRefused() {
        signInWithCommenter();
        MessageApi.Message comment = messages.interaction(user, other, "评论了你的表白", "7", "今天的晚霞真好看", null, "同感");
        MessageActivity activity = open();
        await("the comment", () -> shows(activity, "同感"));
        // The reply bar stays hidden until a row's reply button is pressed.
        assertTrue(!replyBarShown(activity));
        list(activity).getChildAt(0).findViewById(R.id.reply).performClick();
        await("the reply bar", () -> replyBarShown(activity));

        // An empty submit is refused: the bar stays open and nothing is added to the comment's
        // replies.
        activity.findViewById(R.id.comment_submit).performClick();
        settle();
        assertTrue(replyBarShown(activity));
        assertTrue(comment.replies.isEmpty());

        replyText(activity).setText("谢谢");
        activity.findViewById(R.id.comment_submit).performClick();
        await("the reply sent", () -> !replyBarShown(activity));
        assertEquals("[谢谢]", comment.replies.toString());
        // The reply lands in the commenter's inbox, with the replying user's nickname as the
        // sender.
        MessageApi.Message reply = messages.inbox(other).get(0);
        assertEquals("回复了你 谢谢 " + user.nickname, reply.operation + " " + reply.content + " " + reply.fromName);
    }

    @Test
    public void replyRefusedByTheServerKeepsTheReplyBar() {
        signInWithCommenter();
        MessageApi.Message comment = messages.interaction(user, other, "评论了你的表白", "7", "今天的晚霞真好看", null, "同感");
        MessageActivity activity = open();
        await("the comment", () -> shows(activity, "同感"));
        list(activity).getChildAt(0).findViewById(R.id.reply).performClick();
        // Replies are refused on the server only after the bar is open, so the refusal comes from
        // the submit itself.
        comment.allowReply = false;
        replyText(activity).setText("谢谢");
        activity.findViewById(R.id.comment_submit).performClick();
        settle();
        assertTrue(replyBarShown(activity));
        assertTrue(comment.replies.isEmpty());
    }
}
