/*
 * Data-binding object that holds the nickname and avatar drawable for display; each of its three
 * click handlers posts one fixed kind of DrawerEvent on the RxBus rather than acting directly.
 */
package link.xjtu.main.viewmodel;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.orhanobut.logger.Logger;

import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.main.model.event.DrawerEvent;
import link.xjtu.user.model.entity.UserBasic;

public class MainUser extends BaseObservable{

    public String nickname;
    public Drawable avater;
    public final static int DEFAULT_AVATAR_RES = R.drawable.avatar;

    /**
     * Takes a View so that data binding can wire it as an onClick handler; the view itself is not
     * read.
     */
    public void onClickLogin(View view) {
        Logger.d("Click Login Button");
        RxBus.getDefault().post(new DrawerEvent(DrawerEvent.LOGIN));
    }

    public void onClickUnLogin(View view) {
        RxBus.getDefault().post(new DrawerEvent(DrawerEvent.UNLOGIN));
    }

    public void onClickAvatar(View view) {
        RxBus.getDefault().post(new DrawerEvent(DrawerEvent.USER_INFO_CLICK));
    }

    /**
     * Copies only the nickname from user.userInfo and pairs it with the caller's drawable; user
     * and its userInfo must be non-null.
     */
    public static MainUser convert(UserBasic user,Drawable drawable) {
        MainUser mainUser = new MainUser();
        mainUser.nickname = user.userInfo.nickname;
        mainUser.avater = drawable;
        return mainUser;
    }
}
