/*
 * Backs the login screen and turns a finished CAS web login into a stored user session.
 * onSuccessCas gets the Base64 user payload, takes the CASTGC cookie from the WebView cookie store
 * as the token, decrypts the user token and hands all three to UserRepository. Only after that
 * succeeds does fetchCardsAndFinish load the default card types, broadcast refresh events on RxBus
 * and close the activity. Observable fields drive the bound view, and waveColor switches to an
 * error colour when saving fails.
 */
package link.xjtu.user.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import link.xjtu.R;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.net.BaseRetrofitFactory;
import link.xjtu.core.util.CipherUtils;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.main.MainRepository;
import link.xjtu.main.model.ItemTypeList;
import link.xjtu.main.model.event.CardListEvent;
import link.xjtu.main.model.event.DrawerEvent;
import link.xjtu.user.UserRepository;
import link.xjtu.user.model.entity.UserBasic;

public class LoginViewModel extends BaseViewModel {
    /**
     * Both this and COOKIE_URL go through BaseRetrofitFactory.server before use, so the cookie
     * lookup targets the same mapped host the login page is loaded from.
     */
    public static final String LOAD_URL = "https://link.xjtu.edu.cn/api/2.0/auth/login/";
    public ObservableField<String> url;
    public ObservableBoolean isClickLoginButton;

    private static final String COOKIE_URL = "https://link.xjtu.edu.cn/";
    public ObservableInt progressValue;
    public ObservableInt waveColor;

    private UserRepository repository;
    /**
     * Resolved once in the constructor, so onSuccessCas only swaps plain int values.
     */
    private int defaultWaveColor, errorWaveColor;

    public LoginViewModel(Context context) {
        super(context);
        url = new ObservableField<>(BaseRetrofitFactory.server(LOAD_URL));
        isClickLoginButton = new ObservableBoolean(false);
        progressValue = new ObservableInt(0);
        waveColor = new ObservableInt();
        repository = UserRepository.getInstance(context);
        defaultWaveColor = ContextCompat.getColor(context, R.color.colorAccent);
        errorWaveColor = ContextCompat.getColor(context, R.color.md_blue_700);
        // Starts at the accent colour; only the failure path in onSuccessCas changes it, and
        // nothing here sets it back.
        waveColor.set(defaultWaveColor);
    }

    /**
     * The result is Base64 text that decodes to UserBasic JSON. If decryption or saving throws,
     * fetchCardsAndFinish is skipped and the activity stays open.
     */
    public void onSuccessCas(String result) {
        String json = new String(Base64.decode(result.getBytes(), Base64.DEFAULT));
        // The CAS cookie value is stored as the token. Only the CASTGC pair is taken, its
        // "CASTGC=" removed and the ends trimmed, so "a=b; CASTGC=abc " becomes "abc".
        String cookie = CookieManager.getInstance().getCookie(BaseRetrofitFactory.server(COOKIE_URL));
        String token = cookie.replace("CASTGC=", "").trim();
        // With no part starting with CASTGC=, token keeps the fallback above, which is the whole
        // cookie string minus that text; if the pair appears twice, the last one wins.
        for (String part : cookie.split(";")) {
            if (part.trim().startsWith("CASTGC=")) {
                token = part.trim().substring("CASTGC=".length()).trim();
            }
        }
        UserBasic userBasic = new Gson().fromJson(json, UserBasic.class);
        try {
            // userToken is itself Base64 of ciphertext, so it is decoded first and then passed to
            // CipherUtils.decrypt; the bytes become a String in the platform default charset.
            String decryptedUserToken = new String(CipherUtils.decrypt(Base64.decode(userBasic.userToken.getBytes(), Base64.DEFAULT)));
            repository.saveNewUser(userBasic, decryptedUserToken, token);
            // Cards are fetched only after the user is saved, so those requests run with the new
            // session in place.
            fetchCardsAndFinish();
        } catch (Exception e) {
            e.printStackTrace();
            cancelProgressDialog();
            waveColor.set(errorWaveColor);
        }
    }

    public void setUserPassword(String password) {
        repository.setUserPassword(password);
    }

    public void setUserName(String userName) {
        repository.setUserName(userName);
    }

    /**
     * Requires context to be a BaseActivity, or the casts throw. bindUntilEvent(DESTROY) drops the
     * subscription if the activity is destroyed first, and then neither handler runs.
     */
    private void fetchCardsAndFinish() {
        // 登陆成功后需要拉取部分卡片的信息
        MainRepository.getInstance(context)
                .getDataFromNet(ItemTypeList.DEFAULT_ITEM_TYPE_LIST.list)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        count -> Logger.d("Finished: " + count),
                        throwable -> {
                            throwable.printStackTrace();
                            MobclickAgent.reportError(context, throwable);
                            // The error path repeats the completion path, so a failed card fetch
                            // still refreshes the card list and drawer and closes the login
                            // screen, since the user is already saved; the error is also reported
                            // to analytics.
                            RxBus.getDefault().post(CardListEvent.DEFAULT_CARD_LIST_EVENT);
                            RxBus.getDefault().post(new DrawerEvent(DrawerEvent.USER_INFO_CHANGE));
                            RxBus.getDefault().post(new DrawerEvent(DrawerEvent.DRAWER_ITEM_CHANGE));
                            cancelProgressDialog();
                            ((BaseActivity) context).finish();
                        },
                        () -> {
                            Logger.d("Finish");
                            RxBus.getDefault().post(CardListEvent.DEFAULT_CARD_LIST_EVENT);
                            RxBus.getDefault().post(new DrawerEvent(DrawerEvent.USER_INFO_CHANGE));
                            RxBus.getDefault().post(new DrawerEvent(DrawerEvent.DRAWER_ITEM_CHANGE));
                            // The dialog is dismissed before finish so it is not left attached to
                            // a closing activity.
                            cancelProgressDialog();
                            ((BaseActivity) context).finish();
                        }
                );
    }
}
