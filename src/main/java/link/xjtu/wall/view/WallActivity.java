/*
 * Hosts the wall screens in one fragment container and moves between them in response to WallEvent
 * messages on RxBus. onCreate tints the status bar from the shared tint, then shows either the
 * confession list (id "0") or the comment page for the given confession id, and subscribes to
 * events. Each event type swaps, adds or pops fragments, or opens MessageActivity.
 */
package link.xjtu.wall.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import link.xjtu.R;
import link.xjtu.club.OptionListUtil;
import link.xjtu.core.RxBus;
import link.xjtu.core.util.StatusBarUtils;
import link.xjtu.core.view.BaseFActivity;
import link.xjtu.message.view.MessageActivity;
import link.xjtu.wall.model.entity.ConfessionItem;
import link.xjtu.wall.model.event.WallEvent;

public class WallActivity extends BaseFActivity {

    /**
     * Passed to each CommentShowFragmentBuilder call here; reset to false in onCreate, on
     * CONFESSION_SHOW and when back is pressed with at most one back-stack entry.
     */
    public boolean isRefer;

    /**
     * 创建 WallActivity 的 Intent
     *
     * @param context Context
     * @param id      Confession item 的 id
     * @return WallActivity Intent
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, WallActivity.class);
        // The id decides the start screen in onCreate: anything other than "0" opens that
        // confession's comments.
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * 创建 ConfessionFragment 的 Intent
     *
     * @param context Context
     * @return WallActivity Intent
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, WallActivity.class);
        // "0" is the value onCreate reads as "show the confession list".
        intent.putExtra("id", "0");
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wall_activity);
        // Integer.toHexString of an opaque colour keeps the ff alpha, so a tint of 3f51b5 is
        // passed on as ff3f51b5.
        int color = Color.parseColor("#ff" + OptionListUtil.getInstance().getTintColor());
        StatusBarUtils.deepColor(this, Integer.toHexString(color));

        isRefer = false;
        // Both newIntent overloads set the id extra; if the activity is started without it,
        // getStringExtra returns null and equals throws.
        String id = getIntent().getStringExtra("id");
        if (!id.equals("0")) {
            // No confession item is at hand here, so an empty one is passed along with the id.
            CommentShowFragment commentShowFragment = new CommentShowFragmentBuilder(new ConfessionItem(), id, isRefer).build();
            replaceFragment(commentShowFragment, R.id.fragment_container);
        } else {
            replaceFragment(new ConfessionShowFragment(), R.id.fragment_container);
        }
        register();
    }

    public void register() {
        // The event type picks the navigation below.
        RxBus.getDefault().toObserverable(WallEvent.class)
                .compose(defaultRegister())
                .subscribe(o -> {
                            WallEvent event = (WallEvent) o;
                            // Navigate according to the wall event type
                            switch (event.type) {
                                case WallEvent.GET_CONFESSION_COMMENT:
                                    Log.d("event:", event.confessionItem.toString());
                                    CommentShowFragment commentShowFragment = new CommentShowFragmentBuilder(event.confessionItem, event.confessionId, isRefer).build();
                                    // The fragment tagged ConfessionShowFragment is looked up and
                                    // passed along; findFragmentByTag returns null if no fragment
                                    // carries that tag.
                                    addFragment(commentShowFragment, getSupportFragmentManager().findFragmentByTag("ConfessionShowFragment"), R.id.fragment_container);
                                    break;
                                case WallEvent.CREATE_CONFESSION:
                                    ConfessionCreateFragment confessionCreateFragment = new ConfessionCreateFragmentBuilder(false).build();
                                    replaceFragment(confessionCreateFragment, R.id.fragment_container);
                                    break;
                                case WallEvent.CONFESSION_SHOW:
                                    // Two pops clear up to two stacked screens before a new
                                    // ConfessionShowFragment replaces whatever remains.
                                    popWithoutKillActivity();
                                    popWithoutKillActivity();
                                    isRefer = false;
                                    replaceFragment(new ConfessionShowFragment(), R.id.fragment_container);
                                    break;
                                case WallEvent.MESSAGE:
                                    Intent intent = MessageActivity.newIntent(this);
                                    startActivity(intent);
                                    break;
                                case WallEvent.REFER_STUDENT:
                                    ReferStudentFragment referStudentFragment = new ReferStudentFragmentBuilder(event.confessionId).build();
                                    replaceFragment(referStudentFragment, R.id.fragment_container);
                                    break;
                                case WallEvent.AFTER_CONFESSION_CREATE:
                                    // Both finish events, after creating a confession and after
                                    // referring a student, just pop one fragment.
                                    popFragment();
                                    break;
                                case WallEvent.AFTER_REFER_STUDENT:
                                    popFragment();
                                    break;
                                case WallEvent.COMMENT_SHOW_FRESH:
                                    popWithoutKillActivity();
                                    // After one pop, a fresh comment page with id "0", an empty
                                    // item and isRefer false replaces the current one.
                                    CommentShowFragment newCommentShowFragment = new CommentShowFragmentBuilder(new ConfessionItem(), "0", false).build();
                                    replaceFragment(newCommentShowFragment, R.id.fragment_container);
                                    break;
                                default:
                                    break;
                            }
                        }
                );
    }

    @Override
    public void onBackPressed() {
        // When at most one entry remains, isRefer is cleared before popping.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            isRefer = false;
        }
        popFragment();
    }

}
