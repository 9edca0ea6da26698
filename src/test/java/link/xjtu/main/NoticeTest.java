/*
 * Checks the notice dialog that MainActivity shows at start from notices placed on the server.
 * notice() adds a notice with a fixed title, summary and link, and returns it so a test can still
 * attach a command before the activity starts. A notice is shown once: a second activity started
 * with the same notice shows no dialog.
 */
package link.xjtu.main;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import link.xjtu.AppTest;
import link.xjtu.R;
import link.xjtu.digest.view.DigestActivity;
import link.xjtu.main.view.MainActivity;
import standin.NoticeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NoticeTest extends AppTest {
    private NoticeApi.Notice notice(String id, String type) {
        NoticeApi.Notice notice = new NoticeApi.Notice();
        notice.id = id;
        notice.type = type;
        notice.title = "开学通知";
        notice.summary = "新学期选课开始";
        notice.url = "https://news.example/1";
        server.api(NoticeApi.class).notices.add(notice);
        return notice;
    }

    @Test
    public void startShowsEachNewNoticeOnce() {
        // Notice id 7 of type word is shown as a dialog whose title view carries the notice title.
        notice("7", "word");
        Robolectric.buildActivity(MainActivity.class).setup();
        await("notice", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("开学通知", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());

        // The reset clears the recorded dialog, so the null check below sees only dialogs from the
        // second start.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newsCommandOpensTheNewsDetail() {
        NoticeApi.Notice notice = notice("8", "image");
        notice.command = new NoticeApi.Command();
        // An image notice whose command module is news opens DigestActivity in its news-detail
        // mode when its image is tapped.
        notice.command.module = "news";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("notice", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image).performClick();
        settle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DigestActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(DigestActivity.NEWS_DETAIL, intent.getIntExtra(DigestActivity.EXTRA_TYPE, -1));
    }
}
