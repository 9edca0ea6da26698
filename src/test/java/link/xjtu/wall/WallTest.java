/*
 * Robolectric tests that drive the confession wall screens of the app and check both what the
 * window shows and what reached the server API. Each test signs in, then seeds or edits wall data
 * through wall(), the handle that server.api(WallApi.class) returns. It then opens a WallActivity
 * in one of two ways: fromNotice posts a MainEvent on RxBus to MainActivity, and fromCommunity
 * clicks the second tile of the community list. From there the tests click, type and pick in the
 * list, detail, post and refer pages. After each action they call settle(), or await() a condition
 * when the result arrives asynchronously, before they assert on views or on server objects.
 */
package link.xjtu.wall;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import link.xjtu.AppTest;
import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.databinding.CommentShowFragmentBinding;
import link.xjtu.databinding.ConfessionShowFragmentBinding;
import link.xjtu.main.model.event.MainEvent;
import link.xjtu.main.view.MainActivity;
import link.xjtu.message.view.MessageActivity;
import link.xjtu.wall.view.WallActivity;
import standin.MessageApi;
import standin.Users;
import standin.WallApi;

import static java.util.Arrays.asList;
import static java.util.Collections.singleton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WallTest extends AppTest {
    /**
     * Set by fromNotice and fromCommunity so that next(main) can be asked for the activity that
     * MainActivity started; a second fromNotice call replaces it.
     */
    private MainActivity main;

    /**
     * The same API object serves both to seed data before a screen opens and to check, afterwards,
     * what the screens sent.
     */
    private WallApi wall() {
        return server.api(WallApi.class);
    }

    /**
     * setup() takes the activity through create, start and resume so its views exist; settle()
     * then runs before the activity is returned.
     */
    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** The wall that MainEvent 26 opens (a notice's command), on a confession when id is set. */
    private WallActivity fromNotice(String id) {
        main = start();
        // Setting confessionId to null opens the list; a numeric string opens that one confession
        // directly, as in theTargetOpensItByIdReadsAndAcceptsIt.
        MainEvent event = new MainEvent(MainEvent.CONFESSION_WALL);
        event.confessionId = id;
        RxBus.getDefault().post(event);
        settle();
        return next(main);
    }

    /** The wall of the club page's second community (the confession wall). */
    private WallActivity fromCommunity() {
        main = start();
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.community_list);
        // The condition is more than one tile because position 1, the second community, is clicked
        // next.
        await("the communities", () -> tiles.getAdapter().getItemCount() > 1);
        settle();
        row(tiles, 1).findViewById(R.id.community_image).performClick();
        return next(main);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
     * scrolls to it and settles first; the returned view is the row's root, and callers look up
     * children in it.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The confession list shown, once its first page is there. */
    private static RecyclerView confessions(WallActivity wall) {
        RecyclerView list = (RecyclerView) wall.findViewById(R.id.rv_confession_show);
        // The list may not be inflated yet when the wall opens, so the condition checks for null
        // before it asks whether the list is shown and holds at least one confession.
        await("the confessions", () -> list != null && list.isShown()
                && ((BaseQuickAdapter<?>) list.getAdapter()).getData().size() > 0);
        settle();
        return list;
    }

    /**
     * This is the adapter's backing list, so its size counts loaded confessions or comments, not
     * the rows on screen.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?>) list.getAdapter()).getData();
    }

    /**
     * Texts gathered from the whole decor view, so a check sees the list, the detail and the
     * message bar alike.
     */
    private static List<String> shown(WallActivity wall) {
        return texts(wall.getWindow().getDecorView());
    }

    /**
     * Sets the text directly, with no key events; the field must be an EditText under root.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** What a swipe down on the list's SwipeRefreshLayout does. */
    private static void swipeDown(WallActivity wall) {
        ConfessionShowFragmentBinding binding = DataBindingUtil.findBinding(wall.findViewById(R.id.show_refresh));
        binding.getViewModel().onRefreshListener.onRefresh();
    }

    /**
     * Seconds, not milliseconds, which is the unit the tests pass as a confession's time to
     * wall().add.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Picks an item of the dialog that the screen shows last. */
    private static void pick(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        items.performItemClick(items.getChildAt(which), which, which);
        settle();
    }

    @Test
    public void listPagesRefreshesAndShowsStyles() {
        signIn();
        // This gives confession 12 one comment and two likes, which row 1 is expected to show as
        // "1" and "2" after "评论".
        wall().comment(2, 12, "好巧", 0, false);
        wall().confession(12).likes.addAll(asList(2, 3));
        WallActivity wall = fromNotice(null);
        RecyclerView list = confessions(wall);
        // Without a community's options the whole of community 1 is shown, newest first.
        assertEquals(10, data(list).size());
        assertEquals("食堂的队排得太长了", texts(row(list, 0)).get(0));
        View named = row(list, 1);
        List<String> texts = texts(named);
        assertEquals(asList("To: 管理学院 管理41 李四", "第12条表白：今天在图书馆看到你了"), texts.subList(0, 2));
        // Index 2 is skipped; only the texts from index 3 up to, but not including, index 6 are
        // compared.
        assertEquals(asList("评论", "1", "2"), texts.subList(3, 6));
        // The test expects this exact background color on the row that names a person.
        assertEquals(0xfffce4ec, ((ColorDrawable) named.findViewById(R.id.confession_item).getBackground()).getColor());
        // Position 10 is one past the last loaded confession; scrolling there is what the next
        // await relies on to bring in a second page, taking the list from 10 to 13.
        row(list, data(list).size());
        await("the next page", () -> data(list).size() == 13);

        // The test expects this confession, created in community 1 with the current time, to come
        // first after a refresh. row(list, 0) scrolls back to the top before the swipe, and the
        // list is expected to fall back to one page of 10.
        wall().add(2, "1", "1", "刚发的一条", now());
        row(list, 0);
        swipeDown(wall);
        await("the refreshed list", () -> data(list).size() == 10);
        assertEquals("刚发的一条", texts(row(list, 0)).get(0));
    }

    @Test
    public void messageBarShowsThisAnswerAndOpensMessages() {
        Users.User me = signIn();
        Users.User other = server.users.add("student02", "secret02", "王五");
        // Backdated by 60 seconds so that it exists before the other user's comment.
        WallApi.Confession mine = wall().add(me.id, "1", "1", "我的表白", now() - 60);
        WallActivity wall = fromNotice(null);
        confessions(wall);
        // With no comment on any of the user's confessions yet, the message bar stays hidden.
        assertFalse(wall.findViewById(R.id.show_new_message).isShown());

        wall().comment(other.id, mine.id, "加油", 0, false);
        swipeDown(wall);
        await("the message bar", () -> shown(wall).contains("1条新消息"));
        // One new message from one user: the first avatar is expected to show and the second to
        // stay GONE.
        assertEquals(View.VISIBLE, wall.findViewById(R.id.show_avatar_1).getVisibility());
        assertEquals(View.GONE, wall.findViewById(R.id.show_avatar_2).getVisibility());
        wall.findViewById(R.id.show_new_message).performClick();
        settle();
        MessageActivity messages = next(wall);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.rv_confession_message);
        await("the comment", () -> texts(list).containsAll(asList("评论了你的表白", "加油")));
        list.getChildAt(0).findViewById(R.id.reply).performClick();
        settle();
        ((EditText) ((ViewGroup) messages.findViewById(R.id.edit_comment)).getChildAt(0)).setText("谢谢");
        messages.findViewById(R.id.comment_submit).performClick();
        // The assertion reads the other user's inbox on the server, since the reply only has to
        // arrive there; the condition takes its first message.
        await("the reply", () -> "谢谢".equals(server.api(MessageApi.class).inbox(other).get(0).content));
    }

    @Test
    public void likesAConfessionButNotOnesOwn() {
        Users.User me = signIn();
        WallApi.Confession mine = wall().add(me.id, "1", "1", "我的表白", now() - 60);
        WallActivity wall = fromNotice(null);
        RecyclerView list = confessions(wall);
        // The test expects row 0 to be the user's own new confession and row 1 to be confession
        // 13.
        View other = row(list, 1);
        other.findViewById(R.id.like_button).performClick();
        settle();
        assertEquals(singleton(me.id), wall().confession(13).likes);
        assertTrue(texts(other).contains("1"));
        // A second click takes the like back, which leaves the set of likers empty.
        other.findViewById(R.id.like_button).performClick();
        settle();
        assertTrue(wall().confession(13).likes.isEmpty());

        // Liking one's own confession is expected to show the refusal text and to store no like.
        row(list, 0).findViewById(R.id.like_button).performClick();
        settle();
        assertTrue(shown(wall).contains("不能给自己点赞哦~"));
        assertTrue(mine.likes.isEmpty());
    }

    @Test
    public void switchesTheCommunitysOptions() {
        signIn();
        WallActivity wall = fromCommunity();
        RecyclerView list = confessions(wall);
        // The confession wall is expected to open on its option "表白", with a full first page of
        // 10.
        assertTrue(shown(wall).contains("表白"));
        assertEquals(10, data(list).size());

        wall.findViewById(R.id.change_page).performClick();
        // The popup comes from the application shadow's latest popup window, so it must be read
        // right after the click that opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) popup.getContentView().findViewById(R.id.pageList);
        assertEquals(3, options.getCount());
        assertEquals("吐槽", options.getItemAtPosition(1));
        // A null view is passed; the position and the id are both 1, the option "吐槽", which is
        // expected to hold a single confession.
        options.performItemClick(null, 1, 1);
        await("the other option", () -> data(list).size() == 1);
        assertEquals("食堂的队排得太长了", texts(row(list, 0)).get(0));
        assertEquals(View.VISIBLE, wall.findViewById(R.id.post_button).getVisibility());

        wall.findViewById(R.id.change_page).performClick();
        // The popup is looked up again after the second click rather than reusing the old options
        // list.
        options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pageList);
        // Option 2 is expected to show the empty-data view with the title "公告", and to hide the
        // post button.
        options.performItemClick(null, 2, 2);
        await("the empty option", () -> wall.findViewById(R.id.wall_empty_data).isShown());
        assertTrue(shown(wall).contains("公告"));
        assertEquals(View.GONE, wall.findViewById(R.id.post_button).getVisibility());
    }

    /** Opens the detail of the list's row at position and returns its comment list, loaded. */
    private static RecyclerView openRow(WallActivity wall, int position, int comments) {
        row(confessions(wall), position).findViewById(R.id.confession_item).performClick();
        settle();
        RecyclerView list = (RecyclerView) wall.findViewById(R.id.rv_comment_show);
        await("the comments", () -> data(list).size() == comments);
        settle();
        return list;
    }

    @Test
    public void detailFromARowShowsItAndTakesCommentsAndReplies() {
        Users.User me = signIn();
        Users.User other = server.users.add("student02", "secret02", "王五");
        WallApi.Confession c = wall().confession(13);
        c.likes.add(other.id);
        c.readers.add(other.id);
        WallApi.Comment his = wall().comment(other.id, 13, "我也想说", 0, false);
        WallActivity wall = fromNotice(null);
        // Row 0 is confession 13, and the count of 1 is the comment seeded just above.
        RecyclerView comments = openRow(wall, 0, 1);
        Fragment listFragment = wall.getSupportFragmentManager().findFragmentByTag("ConfessionShowFragment");
        // Opening the detail hides the list fragment rather than removing it.
        assertTrue(listFragment.isHidden());
        List<String> detail = shown(wall);
        assertTrue(detail.toString(), detail.containsAll(asList("食堂的队排得太长了", "浏览 1 次", "等 1 人觉得赞", "我也想说", "王五")));
        // Opening the detail is expected to add the signed-in user to the confession's readers.
        assertTrue(c.readers.contains(me.id));

        View root = wall.findViewById(R.id.edit_area);
        // Submitting with the field still empty must be refused with a message.
        root.findViewById(R.id.comment_submit).performClick();
        settle();
        assertTrue(shown(wall).contains("评论不能为空哦~"));
        type(root, R.id.create_comment, "排了半小时");
        root.findViewById(R.id.comment_submit).performClick();
        await("the new comment", () -> data(comments).size() == 2);
        // The newest comment takes row 0, so after the first submit the seeded comment of 王五 sits
        // at row 1; clicking its content turns the next submit into a reply, which the hint then
        // shows.
        row(comments, 1).findViewById(R.id.content).performClick();
        settle();
        assertEquals("回复:王五", ((EditText) root.findViewById(R.id.create_comment)).getHint().toString());
        type(root, R.id.create_comment, "同意");
        root.findViewById(R.id.comment_submit).performClick();
        await("the reply", () -> data(comments).size() == 3);
        // The reply, being the newest, is expected at row 0 with the "回复王五：" prefix; on the
        // server, index 2 is the reply pointing at his comment and index 1 is the plain comment.
        assertTrue(texts(row(comments, 0)).contains("回复王五：同意"));
        assertEquals(3, wall().comments.size());
        assertEquals(his.id, wall().comments.get(2).referCommentId);
        assertEquals("排了半小时", wall().comments.get(1).content);
        // the reply reaches the one replied to, the comments nobody else (the author is none)
        MessageApi.Message reply = server.api(MessageApi.class).inbox(other).get(0);
        assertEquals("回复了你 同意", reply.operation + " " + reply.content);
        assertEquals(1, server.api(MessageApi.class).inbox(me).size());
    }

    @Test
    public void unlikingInTheDetailShowsTheLikersLeft() {
        Users.User me = signIn();
        WallApi.Confession c = wall().confession(13);
        // Four likers are set up in all: the signed-in user and three new users, student02 to
        // student04.
        c.likes.add(me.id);
        for (int i = 2; i <= 4; i++) {
            c.likes.add(server.users.add("student0" + i, "secret0" + i, "同学" + i).id);
        }
        WallActivity wall = fromNotice(null);
        openRow(wall, 0, 0);
        // The binding that owns like_view is the detail page's CommentShowFragmentBinding, which
        // gives direct access to its like button and avatars.
        CommentShowFragmentBinding detail = DataBindingUtil.findBinding(wall.findViewById(R.id.like_view));
        detail.likeButton.performClick();
        settle();
        assertFalse(c.likes.contains(me.id));
        // After the user's own like is taken back, three likers remain, and the third avatar is
        // expected to be GONE.
        assertTrue(shown(wall).contains("等 3 人觉得赞"));
        assertEquals(View.GONE, detail.likeAvatar3.getVisibility());
    }

    @Test
    public void likingInTheDetailShowsTheLikeRowWithTheUsersAvatar() {
        signIn();
        // With no likers at all, the like row starts hidden; the user's own like is expected to
        // show it, together with the first avatar.
        wall().confession(13).likes.clear();
        WallActivity wall = fromNotice(null);
        openRow(wall, 0, 0);
        CommentShowFragmentBinding detail = DataBindingUtil.findBinding(wall.findViewById(R.id.like_view));
        assertEquals(View.GONE, detail.likeView.getVisibility());
        detail.likeButton.performClick();
        settle();
        assertEquals(View.VISIBLE, detail.likeView.getVisibility());
        assertEquals(View.VISIBLE, detail.likeAvatar1.getVisibility());
        assertTrue(shown(wall).contains("等 1 人觉得赞"));
    }

    @Test
    public void commentsAreLikedAndDeletedFromTheirDialog() {
        Users.User me = signIn();
        Users.User other = server.users.add("student02", "secret02", "王五");
        WallApi.Comment his = wall().comment(other.id, 13, "我也想说", 0, false);
        WallApi.Comment mine = wall().comment(me.id, 13, "排了半小时", 0, false);
        WallActivity wall = fromNotice(null);
        RecyclerView comments = openRow(wall, 0, 2);

        // Row 1 holds the older comment, his; the dialog it opens offers a like at index 0.
        row(comments, 1).findViewById(R.id.comment_item).performClick();
        pick(0);
        assertTrue(his.likes.contains(me.id));
        assertTrue(texts(row(comments, 1)).contains("1"));
        // Row 0 holds the user's own comment, where index 2 deletes it, on the server and in the
        // list.
        row(comments, 0).findViewById(R.id.comment_item).performClick();
        pick(2);
        assertEquals(asList(his), wall().comments);
        assertEquals(1, data(comments).size());
    }

    @Test
    public void theTargetOpensItByIdReadsAndAcceptsIt() {
        Users.User me = signIn();
        Users.User other = server.users.add("student02", "secret02", "王五");
        WallApi.Confession c = wall().add(other.id, "1", "1", "一直想对你说", now() - 60);
        // Setting referName to the signed-in user's name makes that user the one the confession is
        // addressed to.
        c.referName = me.name;
        WallActivity wall = fromNotice(String.valueOf(c.id));
        await("the confession", () -> shown(wall).contains("一直想对你说"));
        settle();
        assertTrue(shown(wall).toString().contains("张三"));
        // Merely opening the confession by id is expected to mark it as viewed by its target, but
        // not as accepted.
        assertTrue(c.targetViewed);
        assertFalse(c.accepted);

        wall.findViewById(R.id.accepted).performClick();
        settle();
        assertTrue(c.accepted);
        // Once accepted, the accept button is expected to be hidden.
        assertEquals(View.GONE, wall.findViewById(R.id.accepted).getVisibility());
    }

    @Test
    public void theAuthorDeletesAConfessionAndGetsAFreshList() {
        Users.User me = signIn();
        WallApi.Confession mine = wall().add(me.id, "1", "1", "我的表白", now() - 60);
        WallActivity wall = fromNotice(null);
        openRow(wall, 0, 0);
        // The delete item sits in the activity's options menu and asks for confirmation, and the
        // positive button confirms it.
        shadowOf(wall).clickMenuItem(R.id.confession_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(wall().confession(mine.id));
        // After the delete, the list is expected to come back with the seeded newest confession at
        // row 0.
        RecyclerView list = confessions(wall);
        assertEquals("食堂的队排得太长了", texts(row(list, 0)).get(0));
    }

    /** Opens the post form from the confession wall's list, opened on the club page. */
    private WallActivity postForm() {
        WallActivity wall = fromCommunity();
        confessions(wall);
        wall.findViewById(R.id.post_button).performClick();
        settle();
        return wall;
    }

    @Test
    public void postedConfessionLeadsTheListAndATooQuickOneIsRefused() {
        Users.User me = signIn();
        WallActivity wall = postForm();
        // The spaces around the text are expected to be trimmed in the row; the new confession is
        // expected to get id 15.
        type(wall.getWindow().getDecorView(), R.id.confession_create_edit_text, "  第一次发表白  ");
        shadowOf(wall).clickMenuItem(R.id.confession_send);
        settle();
        RecyclerView list = confessions(wall);
        assertEquals("第一次发表白", texts(row(list, 0)).get(0));
        assertEquals(me.id, wall().confession(15).authorId);

        // A second post made right after the first is expected to be refused for coming too
        // quickly, so the count stays at 15.
        wall.findViewById(R.id.post_button).performClick();
        settle();
        type(wall.getWindow().getDecorView(), R.id.confession_create_edit_text, "再发一条");
        shadowOf(wall).clickMenuItem(R.id.confession_send);
        settle();
        assertTrue(shown(wall).contains("太心急了哦~表白不能太频繁"));
        assertEquals(15, wall().confessions.size());
    }

    /** Fills the refer-student page (name, academy picked at index, class) and confirms it. */
    private static void referStudent(WallActivity wall, String name, int academy, String klass) {
        // The root view of the refer page's toolbar, in which the name, academy and class fields
        // are looked up.
        View page = wall.findViewById(R.id.refer_student_toolbar).getRootView();
        // Confirming with an empty name is expected to show the validation message first, before
        // anything is typed.
        shadowOf(wall).clickMenuItem(R.id.refer_student_confirm);
        settle();
        assertTrue(shown(wall).contains("姓名不能为空哦"));
        type(page, R.id.name, name);
        page.findViewById(R.id.academy).performClick();
        settle();
        ((NumberPicker) page.findViewById(R.id.number_picker)).setValue(academy);
        page.findViewById(R.id.academy).performClick();
        type(page, R.id.dialoge_class, klass);
        shadowOf(wall).clickMenuItem(R.id.refer_student_confirm);
        settle();
    }

    @Test
    public void namesThePersonInThePostFormAndInTheDetail() {
        signIn();
        WallActivity wall = postForm();
        type(wall.getWindow().getDecorView(), R.id.confession_create_edit_text, "给你的");
        wall.findViewById(R.id.confession_refer_button).performClick();
        settle();
        referStudent(wall, "李四", 3, "管理41");
        // The text typed before opening the refer page must survive the round trip, and "取消提醒" is
        // expected once a person is named.
        assertEquals("给你的", ((EditText) wall.findViewById(R.id.confession_create_edit_text)).getText().toString());
        assertTrue(shown(wall).contains("取消提醒"));
        shadowOf(wall).clickMenuItem(R.id.confession_send);
        settle();
        assertEquals("[To: 管理学院 管理41 李四, 给你的]", texts(row(confessions(wall), 0)).subList(0, 2).toString());

        WallApi.Confession mine = wall().confession(15);
        // The server copy's name is emptied before the wall is opened again through a new
        // MainActivity. The refer button of the detail page then fills referName, referAcademy and
        // referClass; with index 5 and an empty class, the test expects both the academy and the
        // class to stay empty.
        mine.referName = "";
        WallActivity again = fromNotice(null);
        openRow(again, 0, 0);
        again.findViewById(R.id.refer_button).performClick();
        settle();
        referStudent(again, "王五", 5, "");
        assertEquals(asList("王五", "", ""), asList(mine.referName, mine.referAcademy, mine.referClass));
    }
}
