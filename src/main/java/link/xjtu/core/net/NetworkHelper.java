/*
 * Static Rx helpers that unwrap Response envelopes into their data or a NetworkException, plus a
 * Wi-Fi check. Both defaultCall transformers subscribe upstream on the io scheduler, deliver on
 * the main thread, then switch on the status code. The context-taking version also handles auth
 * states: it refreshes the stored token, clears MainRepository and posts a LoginEvent on RxBus so
 * listeners can send the user to sign in.
 */
package link.xjtu.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;

import link.xjtu.core.RxBus;
import link.xjtu.main.MainRepository;
import link.xjtu.user.UserRepository;
import link.xjtu.user.model.LoginEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetworkHelper {

    private NetworkHelper() {
        throw new Error("Do not instance this");
    }

    /**
     * The repository is fetched once when the transformer is made and is captured for every
     * response it handles.
     */
    public static <E> Observable.Transformer<Response<E>, E> defaultCall(Context context) {
        UserRepository repository = UserRepository.getInstance(context);
        return source -> source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    // Everything in this lambda, the repository calls included, runs on the main
                    // thread because flatMap comes after observeOn.
                    Logger.json(response.toString());
                    Log.d("status: ", response.status + "");
                    switch (response.status) {
                        case Response.STATUS_SUCCESS:
                            // A success reply flagging that the token changed triggers
                            // resetToken() before the data is emitted.
                            if (response.token_did_update) {
                                repository.resetToken();
                            }
                            return Observable.just(response.data);
                        // Expired login (302) always clears MainRepository, whereas 300 below
                        // clears it only when a new token is stored; both post LoginEvent and then
                        // fail the stream.
                        case Response.STATUS_LOGIN_EXPIRE:
                            MainRepository.getInstance(context).clear();
                            Log.d("LoginEvent", "loginExpire");
                            RxBus.getDefault().post(new LoginEvent());
                            return Observable.error(new NetworkException(response.status, response.message));
                        case Response.STATUS_UNLOGIN:
                            if (!TextUtils.isEmpty(repository.getNewToken())) {
                                MainRepository.getInstance(context).clear();
                            }
                            RxBus.getDefault().post(new LoginEvent());
                            return Observable.error(new NetworkException(response.status, response.message));
                        case Response.STATUS_UNEXISTED:
                        case Response.STATUS_URL:
                            return Observable.error(new NetworkException(response.status, response.message));
                        case Response.STATUS_MESSAGE:
                            // Status 205 puts its text in notice rather than message.
                            return Observable.error(new NetworkException(response.status, response.notice));
                        case Response.STATUS_NETWORK_ERROR:
                        case Response.STATUS_SERVER_CRASH:
                        case Response.STATUS_PARAMS_ERROR:
                        case Response.STATUS_API_DEPRECATED:
                        default:
                            return Observable.error(new NetworkException(response.status, response.message));
                    }
                });
    }


    /**
     * Without a context no token, repository or login handling happens: only 200 emits data, and
     * every other status, 302 included, becomes an error.
     */
    public static <E> Observable.Transformer<Response<E>, E> defaultCall() {
        return source -> source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    switch (response.status) {
                        case Response.STATUS_SUCCESS:
                            return Observable.just(response.data);
                        case Response.STATUS_PARAMS_ERROR:
                        case Response.STATUS_NETWORK_ERROR:
                        case Response.STATUS_SERVER_CRASH:
                        default:
                            return Observable.error(new NetworkException(response.status, response.message));
                    }
                });
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False when there is no active network at all, as well as when the active one is mobile
        // data.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

}
