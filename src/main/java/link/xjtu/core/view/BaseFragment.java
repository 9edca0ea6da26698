/*
 * Base for fragments that ties Rx work to the fragment's lifetime. onCreate and onDestroy push
 * CREATE and DESTROY into a BehaviorSubject, and defaultRegister uses it to end subscriptions at
 * DESTROY. Toolbar and progress-dialog calls go to the host activity when it is a BaseActivity;
 * otherwise they are skipped, including while the fragment is detached and getActivity() is null.
 */
package link.xjtu.core.view;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Base of the screens' fragments, hosted by a BaseActivity.
 */
public class BaseFragment extends Fragment {
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        // DESTROY is emitted first, so bound subscriptions are cut before the superclass teardown
        // runs.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Work runs on the io scheduler, results arrive on the main thread, and the subscription is
     * dropped when the fragment is destroyed.
     */
    public <T> Observable.Transformer<T, T> defaultRegister() {
        // The subject replays its latest event, so an observable composed after DESTROY ends as
        // soon as it is subscribed.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.<T, FragmentEvent>bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY));
    }

    public void setupToolBar(@StringRes int title) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setupToolBar(title);
        }
    }

    public void showProgressDialog(String title, String desc) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(title, desc);
        }
    }

    public void cancelProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).cancelProgressDialog();
        }
    }
}
