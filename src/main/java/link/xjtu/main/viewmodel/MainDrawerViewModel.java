/*
 * Drives the navigation drawer through an observable MainUser for the header and a DrawerAdapter
 * for the item list, both rebuilt from data the repositories keep on disk. Header updates arrive
 * by two routes. Picasso calls back on target after setMainUser starts a portrait load, and
 * register turns DrawerEvent messages from the RxBus into header refreshes, list reloads or a
 * logout confirmation. Drawer taps leave as MainEvent posts, gated by library login and user
 * login. setupRecyclerView has to run before any item-change or logout event, since those handlers
 * call setNewData on the adapter it creates.
 */
package link.xjtu.main.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import link.xjtu.R;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.main.MainRepository;
import link.xjtu.main.model.DrawerItem;
import link.xjtu.main.model.MainPref;
import link.xjtu.main.model.event.CardListEvent;
import link.xjtu.main.model.event.DrawerEvent;
import link.xjtu.main.model.event.MainEvent;
import link.xjtu.user.UserRepository;
import link.xjtu.user.model.entity.UserBasic;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainDrawerViewModel extends BaseViewModel {

    private DrawerAdapter adapter;
    /**
     * Every update in this class sets a new MainUser rather than changing the one already held.
     */
    public ObservableField<MainUser> user = new ObservableField<>();
    private MainPref mainPref;
    private MainRepository repository;
    /**
     * Picasso holds targets weakly, so this field keeps the callbacks reachable until the load
     * finishes. Until the bitmap arrives, and when it fails, the header shows the stored user with
     * the placeholder or the error drawable.
     */
    private Target target=new Target(){
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from){
            // The stored user is re-read on each callback, so the header pairs the loaded bitmap
            // with the latest saved details.
            UserBasic rawUserBasic=repository.getUserFromDisk();
            Log.i("Protriat","LOAD_Protria");
            MainUser u=MainUser.convert(rawUserBasic, new BitmapDrawable(context.getResources(),bitmap));
            user.set(u);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable){
            user.set(MainUser.convert(repository.getUserFromDisk(), errorDrawable));
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable){
            user.set(MainUser.convert(repository.getUserFromDisk(), placeHolderDrawable));
        }
    };

    public MainDrawerViewModel(Context context) {
        super(context);
        register();
        mainPref = MainPref.Factory.create(context);
        repository = MainRepository.getInstance(context);

        // This subscription only logs the user it receives; errors go to onError.
        UserRepository.getInstance(context)
                .getUser()
                .subscribe(userInfo -> {
                    Logger.d("User Info " + userInfo);
                },onError);

        // Starts the portrait load. The header is filled later by target's callbacks, not by this
        // call.
        setMainUser();
    }

    public void register() {
        // Events are observed on the main thread, so the dialog and the header field are touched
        // on the UI thread. The cast requires context to be a BaseActivity, and the subscription
        // ends when that activity is destroyed.
        RxBus.getDefault().toObserverable(DrawerEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((BaseActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aDrawerEvent -> {
                    switch (aDrawerEvent.type) {
                        case DrawerEvent.DRAWER_NICKNAME_CHAGE:
                            // Nickname and avatar changes rebuild the header straight from disk
                            // with the repository's stored portrait, without a Picasso load.
                            user.set(MainUser.convert(repository.getUserFromDisk(), repository.getPortrait(context)));
                            break;
                        case DrawerEvent.UNLOGIN:
                            // The dialog needs a Context, so without one the logout request is
                            // ignored.
                            if (context != null) {
                                new AlertDialog
                                        .Builder(context)
                                        .setTitle("确认")
                                        .setMessage("确认要退出嘛？")
                                        .setPositiveButton("确认", (dialogInterface, i) -> {
                                            // The repository is logged out before the default
                                            // drawer list is read, and the header is reset to an
                                            // empty MainUser. CardListEvent.UNLOGIN_EVENT then
                                            // tells its subscribers about the logout.
                                            repository.logout();
                                            MainUser user1 = new MainUser();
                                            user.set(user1);
                                            List<DrawerItem> list = repository.getDefaultDrawerFromDisk(context);
                                            adapter.setNewData(list);
                                            RxBus.getDefault().post(CardListEvent.UNLOGIN_EVENT);
                                            showSnackBar("帮你退出登录了！");
                                        })
                                        .setNegativeButton("当然不退出！", (dialogInterface, i) -> {
                                            showSnackBar("好的！");
                                        }).create().show();
                            }
                            break;
                        case DrawerEvent.DRAWER_ITEM_CHANGE:
                            adapter.setNewData(repository.getDrawerListFromDisk(context));
                            break;
                        case DrawerEvent.DRAWER_AVATAR_CHANGE:
                            user.set(MainUser.convert(repository.getUserFromDisk(), repository.getPortrait(context)));
                            break;
                        case DrawerEvent.USER_INFO_CHANGE:
                            // A user-info change goes through setMainUser, so the portrait is
                            // fetched again by URL.
                            setMainUser();
                            break;
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    public void setupRecyclerView(RecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(this.context));
        // Builds the adapter from the saved drawer list; until this runs, adapter is null.
        List<DrawerItem> list = repository.getDrawerListFromDisk(context);
        adapter = new DrawerAdapter(list);
        view.setAdapter(adapter);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    private void setMainUser() {
        try {
            // R.drawable.avatar is the drawable onBitmapFailed receives. Any exception while
            // building the request, such as one from reading the stored user, is printed and
            // leaves the header unchanged.
            Picasso.with(this.context)
                    .load(UserRepository.getInstance(this.context).getUserFromDisk().userInfo.portrait)
                    .error(R.drawable.avatar)
                    .into(target);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    class DrawerAdapter extends BaseQuickAdapter<DrawerItem> {

        public DrawerAdapter(List<DrawerItem> data) {
            super(R.layout.main_drawer_item, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, DrawerItem s) {
            viewHolder.setText(R.id.tv_main_drawer_title, s.title);
            // An explicit resource id takes precedence over iconUrl. With neither, the row shows
            // no icon.
            ImageView iconView = viewHolder.getView(R.id.img_main_drawer_icon);
            // Rows are recycled, so a pending load from the row's previous item is cancelled
            // before this row picks its icon. Otherwise a late download could overwrite the new
            // icon.
            Picasso.with(context).cancelRequest(iconView);
            if (s.drawableId != 0) {
                viewHolder.setImageResource(R.id.img_main_drawer_icon, s.drawableId);
            } else if (!TextUtils.isEmpty(s.iconUrl)) {
                Picasso.with(context).load(s.iconUrl).into(iconView);
            } else {
                // Clearing the drawable keeps a recycled row from showing the previous item's
                // icon.
                iconView.setImageDrawable(null);
            }

            viewHolder.getConvertView()
                    .setOnClickListener(view -> {
                        // Type 0 marks a row with no action, so its click does nothing.
                        if (s.type != 0) {
                            Logger.d("Type: " + s.type + "\nisNeedLogin ? " + MainEvent.isNeedLogin(s.type) + "\nisLogin ? " + isLogin());
                            // The library entry depends on the separate library login state and is
                            // checked before the general login rule. It posts LIB or LIB_UNLOGIN
                            // whatever isLogin returns.
                            if (s.type == MainEvent.LIB) {   //需要先登录图书馆
                                if (repository.isLibLogin()) {
                                    RxBus.getDefault().post(new MainEvent(MainEvent.LIB));
                                } else {
                                    RxBus.getDefault().post(new MainEvent(MainEvent.LIB_UNLOGIN));  //图书馆未登录
                                }
                            } else if (!MainEvent.isNeedLogin(s.type)) {
                                RxBus.getDefault().post(new MainEvent(s.type));
                            } else if (isLogin()) {
                                RxBus.getDefault().post(new MainEvent(s.type));
                            } else {
                                showSnackBar("您还没有登录哦！");
                            }
                        }
                    });
        }
    }
}
