/*
 * Builds the start screen and turns app-wide events into screen changes. onCreate sets up the
 * toolbar, the drawer toggle and both view models, and adds the club page on a fresh start. It
 * then subscribes to MainEvent and DrawerEvent until destroy and shows unseen notices. open maps
 * each MainEvent type to one Intent. ClubEvent is heard only between resume and pause. The options
 * menu shows a message badge that follows the sign-in state, and it is prepared again on each
 * restart.
 */
package link.xjtu.main.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;

import com.trello.rxlifecycle.ActivityEvent;

import java.util.Arrays;
import java.util.List;

import link.xjtu.R;
import link.xjtu.arrangement.view.ArrangementShowActivity;
import link.xjtu.club.model.ClubEvent;
import link.xjtu.club.view.ClubActivity;
import link.xjtu.club.view.ClubMainPageFragment;
import link.xjtu.core.CommonPref;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BadgeActionProvider;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.course.view.CourseActivity;
import link.xjtu.databinding.MainActivityBinding;
import link.xjtu.dialog.DialogUtil;
import link.xjtu.dialog.model.DialogInfo;
import link.xjtu.dialog.model.DialogItem;
import link.xjtu.dialog.view.NoticeDialog;
import link.xjtu.dialog.view.NoticeWordDialog;
import link.xjtu.digest.view.DigestActivity;
import link.xjtu.edu.view.AvaiRoomActivity;
import link.xjtu.edu.view.EduActivity;
import link.xjtu.edu.view.LibActivity;
import link.xjtu.edu.view.LibLoginActivity;
import link.xjtu.life.view.LifeActivity;
import link.xjtu.main.MainRepository;
import link.xjtu.main.model.event.DrawerEvent;
import link.xjtu.main.model.event.MainEvent;
import link.xjtu.main.viewmodel.MainDrawerViewModel;
import link.xjtu.main.viewmodel.MainViewModel;
import link.xjtu.message.view.MessageActivity;
import link.xjtu.user.view.LoginActivity;
import link.xjtu.user.view.UserActivity;
import link.xjtu.wall.view.WallActivity;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The start: the card list and the club page, the drawer, and the screens that the cards, the
 * drawer and the notices open through MainEvent.
 */
public class MainActivity extends BaseActivity {
    private MainActivityBinding binding;
    private MainViewModel viewModel;
    private MainDrawerViewModel drawerViewModel;
    /**
     * This is set in onCreateOptionsMenu and read in onPrepareOptionsMenu, which relies on the
     * menu being created before it is prepared.
     */
    private BadgeActionProvider badge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        setSupportActionBar(binding.myAwesomeToolbar);
        // The toggle ties the drawer to the toolbar's home button. syncState draws the icon for
        // the drawer's current open or closed state. The app name serves as both the open and the
        // close description.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.myAwesomeToolbar, R.string.app_name, R.string.app_name);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // The first start shows the cards of a user who has not signed in.
        CommonPref commonPref = CommonPref.Factory.create(this);
        if (commonPref.getOpenTimes() == 0) {
            MainRepository.getInstance(this).setInitItemTypeList();
        }
        // The count is raised straight after the check, so on the next start it is at least 1 and
        // the initial card list is not written again.
        commonPref.setOpenTimes(commonPref.getOpenTimes() + 1);

        // Both lists are set up before any DrawerEvent or CardEvent can arrive.
        drawerViewModel = new MainDrawerViewModel(this);
        binding.setDrawerViewModel(drawerViewModel);
        drawerViewModel.setupRecyclerView(binding.mainDrawer.rvDrawer);
        viewModel = new MainViewModel(this);
        binding.setViewModel(viewModel);
        viewModel.setupRecyclerView(binding.mainFragment.rvMain);

        // Only on a fresh start. After a recreation the fragment manager restores the club page
        // itself, and replacing it here would swap the restored page for a new, empty one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new ClubMainPageFragment())
                    .commit();
        }
        register();
        showNotices();
    }

    /**
     * Both streams observe on the main thread because they start activities. They end only at
     * DESTROY, so events posted while this screen is behind another one still open screens. An
     * error is printed and ends that stream's subscription.
     */
    private void register() {
        RxBus.getDefault().toObserverable(MainEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::open, Throwable::printStackTrace);
        RxBus.getDefault().toObserverable(DrawerEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    // Only these two drawer types act here; any other DrawerEvent is ignored.
                    if (event.type == DrawerEvent.LOGIN) {
                        startActivity(new Intent(this, LoginActivity.class));
                    } else if (event.type == DrawerEvent.USER_INFO_CLICK) {
                        startActivity(new Intent(this, UserActivity.class));
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Shows each server notice that has not been seen yet, and records it as seen.
     */
    private void showNotices() {
        DialogUtil dialogUtil = DialogUtil.getInstance(this);
        dialogUtil.getDialogInfo()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(list -> {
                    // The ids of notices already shown are kept as one space-separated string.
                    // Splitting it gives the list that is checked below, so "a b" yields ["a",
                    // "b"].
                    List<String> seen = Arrays.asList(dialogUtil.getNotShowDialogId(this).split(" "));
                    for (DialogInfo info : list) {
                        DialogItem item = info.params;
                        if (!seen.contains(item.id)) {
                            // A notice of type "image" gets the image dialog; every other type
                            // gets the text dialog.
                            if ("image".equals(item.type)) {
                                new NoticeDialog(this, R.style.Theme_AppCompat_Light_Dialog, item).show();
                            } else {
                                new NoticeWordDialog(this, R.style.Theme_AppCompat_Light_Dialog, item).show();
                            }
                            // The id is recorded as soon as the dialog is shown, before the user
                            // closes it, so each notice appears once even if it is dismissed at
                            // once.
                            dialogUtil.addNotShowDialogId(this, item);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * This subscribes on every resume and ends at PAUSE, so at most one ClubEvent listener is
     * live. Without the PAUSE bound, each resume would add another listener, and one event would
     * open the club several times.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A club asked for by a notice opens from here only while this screen is in front; the club
        // screen handles the same event itself.
        RxBus.getDefault().toObserverable(ClubEvent.class)
                .filter(event -> event.direct == ClubEvent.DIRECT_TO_CLUB_DETAIL)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(event -> startActivity(ClubActivity.newIntent(this, event.clubId, 100)),
                        Throwable::printStackTrace);
    }

    /**
     * Picks one Intent from event.type and starts it. The detail cases carry event.digestItem
     * along. A type with no case leaves intent null, so nothing starts. For example,
     * MainEvent.GRADE opens EduActivity on LIFE_TYPE_GRADE.
     */
    private void open(MainEvent event) {
        Intent intent = null;
        switch (event.type) {
            case MainEvent.LOGIN:
                intent = new Intent(this, LoginActivity.class);
                break;
            case MainEvent.LIFE_STU_FLOW:
                intent = LifeActivity.newIntent(this, LifeActivity.NETWORK_PAGE);
                break;
            case MainEvent.LIFE_TRANSFER_SHOW:
                intent = LifeActivity.newIntent(this, LifeActivity.TRANSFER_PAGE);
                break;
            case MainEvent.LIFE_TRANSFER_MONEY:
                intent = LifeActivity.newIntent(this, LifeActivity.TRANSFER_MONEY);
                break;
            case MainEvent.CURRICULUM:
                intent = CourseActivity.newIntent(this);
                break;
            case MainEvent.AVAILABLE_ROOM:
                intent = AvaiRoomActivity.newIntent(this);
                break;
            case MainEvent.GRADE:
                intent = EduActivity.newIntent(this, EduActivity.LIFE_TYPE_GRADE);
                break;
            case MainEvent.EVAL:
                intent = EduActivity.newIntent(this, EduActivity.LIFE_TYPE_EVAL_LIST);
                break;
            case MainEvent.ARRA:
                intent = ArrangementShowActivity.newIntent(this);
                break;
            case MainEvent.DIGEST_NEWS_LIST:
                intent = DigestActivity.newIntent(this, DigestActivity.NEWS_LIST);
                break;
            case MainEvent.DIGEST_NEWS_DETAIL:
                intent = DigestActivity.newIntent(this, DigestActivity.NEWS_DETAIL, event.digestItem);
                break;
            case MainEvent.DIGEST_LECTURE_LIST:
                intent = DigestActivity.newIntent(this, DigestActivity.LECTURE_LIST);
                break;
            case MainEvent.DIGEST_LECTURE_DETAIL:
                intent = DigestActivity.newIntent(this, DigestActivity.LECTURE_DETAIL, event.digestItem);
                break;
            case MainEvent.LIB_UNLOGIN:
                intent = LibLoginActivity.newIntent(this);
                break;
            case MainEvent.LIB:
                intent = LibActivity.newIntent(this);
                break;
            case MainEvent.HELP:
                intent = HelpActivity.newIntent(this, HelpActivity.COMMOM);
                break;
            case MainEvent.SETTING:
                intent = new Intent(this, AboutActivity.class);
                break;
            case MainEvent.CONFESSION_WALL:
                // With no confessionId the wall opens on its list; otherwise it opens on that
                // confession.
                intent = event.confessionId == null ? WallActivity.newIntent(this)
                        : WallActivity.newIntent(this, event.confessionId);
                break;
            default:
                break;
        }
        // This covers the default case and any type that does not set an Intent.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The messages item: a badge with the unread count, opening the messages.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem item = menu.findItem(R.id.main_message);
        // The action provider comes from the menu resource. The cast expects R.id.main_message to
        // declare a BadgeActionProvider.
        badge = (BadgeActionProvider) MenuItemCompat.getActionProvider(item);
        MenuItemCompat.getActionView(item);
        badge.setIcon(R.drawable.ic_message);
        badge.setOnViewClickListener(0, what -> startActivity(MessageActivity.newIntent(this)));
        return true;
    }

    /**
     * Shows the count that the last fetch stored (messageCount() fetches the next one); only for a
     * signed-in user.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // For a signed-out user the item is hidden and no count is read, so count stays null and
        // the badge is hidden too.
        menu.findItem(R.id.main_message).setVisible(viewModel.isLogin());
        String count = viewModel.isLogin() ? viewModel.messageCount() : null;
        // A null count from messageCount also hides the badge rather than showing empty text.
        if (count != null) {
            badge.setText(count);
        } else {
            badge.setIsVisiable(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Invalidating the menu makes onPrepareOptionsMenu run again. The badge then picks up a
        // sign-in change or a new count after the user returns from another screen.
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        // Both view models were created in onCreate, so they are set by now. Each is released
        // before the base class tears down.
        viewModel.destroy();
        drawerViewModel.destroy();
        super.onDestroy();
    }
}
