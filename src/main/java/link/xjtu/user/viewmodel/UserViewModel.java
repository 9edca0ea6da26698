/*
 * Backs the profile editing screen. It loads the stored user from UserRepository into three
 * labelled fields and shows the portrait through Picasso, with the copy saved on disk as the
 * placeholder. BindableTarget pushes each stage of the image into the image field and writes a
 * loaded bitmap back to disk. A UserEvent of type 3 on RxBus reloads the portrait from disk, and
 * onClickChangeImage posts type 2 and marks the image as changed. onClickConfirm sends the
 * nickname only when it differs from the loaded one and uploads the portrait only when marked;
 * each success patches the stored user and notifies the drawer.
 */
package link.xjtu.user.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import link.xjtu.R;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.main.model.event.DrawerEvent;
import link.xjtu.user.UserRepository;
import link.xjtu.user.model.UserEvent;
import link.xjtu.user.model.entity.PortraitInfo;
import link.xjtu.user.model.entity.UserBasic;

@SuppressWarnings("WeakerAccess")
public class UserViewModel extends BaseViewModel {
    /**
     * These become the label of each UserItem and are shown as written.
     */
    public static final String HINT_NICKNAME = "昵称";
    public static final String HINT_NET_ID = "NET ID";
    public static final String HINT_NAME = "姓名";

    public ObservableField<UserItem> nickname;
    public ObservableField<UserItem> netid;
    public ObservableField<UserItem> name;
    public ObservableField<Drawable> image;

    private UserRepository repository;
    /**
     * Snapshot of the nickname at construction; onClickConfirm compares the edited field against
     * it to decide whether to send an update.
     */
    private String myNickname;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so without it the
     * callback could be collected before the image arrives; the event handler reuses it for disk
     * reloads.
     */
    private BindableTarget target;
    /**
     * Set by onClickChangeImage; onClickConfirm uploads the portrait only when it is true.
     */
    private boolean isChangeImage;


    public UserViewModel(Context context) {
        super(context);
        nickname = new ObservableField<>();
        netid = new ObservableField<>();
        name = new ObservableField<>();
        image = new ObservableField<>();

        repository = UserRepository.getInstance(context);

        // The stored user and its userInfo must exist, since their fields are read directly with
        // no null check.
        UserBasic userBasic = repository.getUserFromDisk();
        myNickname = userBasic.userInfo.nickname;
        UserItem nicknameItem = new UserItem(HINT_NICKNAME, userBasic.userInfo.nickname);
        nickname.set(nicknameItem);
        netid.set(new UserItem(HINT_NET_ID, userBasic.userInfo.netId));
        name.set(new UserItem(HINT_NAME, userBasic.userInfo.name));


        target = new BindableTarget(image, context.getResources());
        // The portrait saved on disk shows while the network copy loads; if loading fails,
        // R.drawable.avatar replaces it.
        Drawable placeholder = repository.getPortraitFromDisk(context);
        Picasso.with(context)
                .load(repository.getUserFromDisk().userInfo.portrait)
                .placeholder(placeholder)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_STORE)
                .error(R.drawable.avatar)
                .into(target);

        // 注册默认事件
        RxBus.getDefault().toObserverable(UserEvent.class)
                .compose(((BaseActivity) context).defaultRegister())
                .subscribe(
                        event -> {
                            // Only type 3 does anything, reloading the disk portrait into the same
                            // target so the image field updates; every other type is ignored.
                            switch (event.type) {
                                case 3:
                                    repository.showPortraitFromDisk(context, target);
                                    break;
                                default:
                                    break;
                            }
                        }
                );
    }


    public void onClickChangeImage(View view) {
        // Posts UserEvent 2 on RxBus and records that the portrait must be uploaded on confirm.
        RxBus.getDefault().post(new UserEvent(2));
        isChangeImage = true;
    }

    public void onClickConfirm(View view) {
        Logger.d(nickname.get().content + ", origin : " + myNickname);
        // Example: loaded "Tom" and field "Tom" sends nothing; field "Tim" calls
        // updateNickname("Tim"), and on success the disk copy is saved with "Tim".
        if (!myNickname.equals(nickname.get().content)) {
            repository.updateNickname(nickname.get().content)
                    .subscribe(
                            response -> {
                                Logger.d("Update Nickname" + response.toString());
                                showSnackBar("更新啦！！");
                                UserBasic userBasic = repository.getUserFromDisk();
                                // The disk copy is read again and only nickname is patched,
                                // keeping other fields saved in the meantime; the field is read at
                                // response time, so its content then is what gets stored.
                                userBasic.userInfo.nickname = nickname.get().content;
                                repository.saveUserBasic(userBasic);
                                RxBus.getDefault().post(new DrawerEvent(DrawerEvent.DRAWER_NICKNAME_CHAGE));
                            },
                            onError
                    );
        }

        if (isChangeImage) {
            showSnackBar("保存信息中。。。");
            // updatePortrait gets only the context, so the image it uploads comes from the
            // repository side, not from this view model.
            repository.updatePortrait(context)
                    .subscribe(
                            (PortraitInfo portraitInfo) -> {
                                showSnackBar("信息已保存");
                                UserBasic userBasic = repository.getUserFromDisk();
                                // The portrait URL returned by the server is stored so the next
                                // load fetches the new image.
                                userBasic.userInfo.portrait = portraitInfo.portrait;
                                repository.saveUserBasic(userBasic);
                                RxBus.getDefault().post(new DrawerEvent(DrawerEvent.DRAWER_AVATAR_CHANGE));
                            },
                            throwable -> {
                                showSnackBar("保存失败，请检查网路连接");
                                throwable.printStackTrace();
                            }
                    );
        }
    }

    /**
     * An inner class so the callbacks can reach the outer repository and context.
     */
    public class BindableTarget implements Target {
        /**
         * Set when the target is built in the constructor, so the logged time runs from
         * construction until the bitmap arrives.
         */
        long startTime = System.currentTimeMillis();
        private ObservableField<Drawable> observableField;
        private Resources resources;

        public BindableTarget(ObservableField<Drawable> observableField, Resources resources) {
            this.observableField = observableField;
            this.resources = resources;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            observableField.set(new BitmapDrawable(resources, bitmap));
            long endTime = System.currentTimeMillis();
            Logger.d("Time " + (endTime - startTime));
            // Saving every loaded bitmap keeps the disk placeholder current for the next time the
            // screen opens.
            repository.savePortraitToDisk(context, bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // Here errorDrawable is the R.drawable.avatar set on the request.
            observableField.set(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // Receives the disk placeholder given to the request, so the view shows it until the
            // load ends.
            observableField.set(placeHolderDrawable);
        }
    }
}
