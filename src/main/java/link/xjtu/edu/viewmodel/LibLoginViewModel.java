package link.xjtu.edu.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.trello.rxlifecycle.ActivityEvent;

import link.xjtu.core.BaseViewModel;
import link.xjtu.core.net.NetworkException;
import link.xjtu.core.net.Response;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.edu.EduRepository;
import link.xjtu.edu.view.LibActivity;

/**
 * View model of the library login form: a library user name and password, two-way bound. A
 * successful login stores the credentials and the borrowed books (EduRepository.getBookList does
 * both), opens LibActivity and closes the login screen.
 */
public class LibLoginViewModel extends BaseViewModel {
    public final ObservableField<String> username = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");

    public final ObservableField<String> usernameError = new ObservableField<>();
    public final ObservableField<String> passwordError = new ObservableField<>();

    EduRepository repository;

    public LibLoginViewModel(Context context) {
        super(context);
        repository = EduRepository.getInstance(context);
    }

    /**
     * Both fields must be filled before the request is sent. Status 301 means the library rejected
     * the user name or password.
     */
    public void onClickLogin(View v) {
        String libUsername = username.get();
        String libPassword = password.get();
        usernameError.set(null);
        passwordError.set(null);
        if (TextUtils.isEmpty(libUsername)) {
            usernameError.set("图书馆账号还没填写哦");
            return;
        }
        if (TextUtils.isEmpty(libPassword)) {
            passwordError.set("图书馆密码还没填写哦");
            return;
        }
        showProgressDialog("正在登录图书馆", "请稍等");
        repository.getBookList(libUsername, libPassword)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(bookResponse -> {
                    cancelProgressDialog();
                    context.startActivity(LibActivity.newIntent(context));
                    ((BaseActivity) context).finish();
                }, throwable -> {
                    cancelProgressDialog();
                    if (throwable instanceof NetworkException
                            && ((NetworkException) throwable).status == Response.STATUS_LIB_PWD_ERROR) {
                        showSnackBar(Response.MSG_LIB_PWD_ERROR);
                    } else {
                        onError.call(throwable);
                    }
                });
    }
}
