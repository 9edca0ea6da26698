/*
 * Base activity that republishes its lifecycle callbacks on a BehaviorSubject, so RxLifecycle
 * transformers can end subscriptions at a chosen stage. In onCreate it listens for LoginEvent
 * posts from RxBus and starts ReLoginService, but only while the activity sits between onStart and
 * onStop. It also builds a centered loading indicator that is added to the content only on first
 * show, and a progress dialog that is created on first use. Toolbar setup and analytics hooks on
 * resume and pause round it out.
 */
package link.xjtu.core.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.core.util.ViewUtils;
import link.xjtu.user.ReLoginService;
import link.xjtu.user.model.LoginEvent;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public abstract class BaseActivity extends AppCompatActivity implements ActivityLifecycleProvider {

  protected ProgressDialog progressDialog;
  protected LinearLayout mLoadingLayout;
  protected LinearLayout.LayoutParams mLoadingLayoutParams;
  public AVLoadingIndicatorView mLoadingView;
  /**
   * True only between onStart and onStop, so only a started activity reacts to a login event.
   */
  private boolean isVisiable = false;
  /**
   * Static and volatile, so one value is shared by every activity and passed to ReLoginService.
   */
  public static volatile int eventType = 31;

  protected Subscription loginSubscription;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Emitted after super.onCreate so that subscribers bound through the subject see CREATE as the
    // current stage.
    lifecycleSubject.onNext(ActivityEvent.CREATE);
    // throttleWithTimeout emits an event only after 1000 ms with no newer one, so a burst of login
    // events leads to a single directToLogin call; defaultRegister delivers it on the main thread
    // and drops the subscription at DESTROY.
    loginSubscription = RxBus.getDefault().toObserverable(LoginEvent.class)
        .throttleWithTimeout(1000, TimeUnit.MILLISECONDS)
        .compose(defaultRegister())
        .subscribe(event -> {
          Logger.e("Login Event");
          Log.d("login:", "BaseActivity");
          directToLogin();
        });

    mLoadingView = new AVLoadingIndicatorView(this);
    mLoadingView.setIndicator("PacmanIndicator");
    mLoadingView.setIndicatorColor(
        ContextCompat.getColor(this, R.color.colorPrimary)
    );
    mLoadingLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    );
    mLoadingLayout = new LinearLayout(getApplicationContext());
    mLoadingLayout.setOrientation(LinearLayout.VERTICAL);
    mLoadingLayout.setGravity(Gravity.CENTER);

    // Width uses getDimensionPixelSize, which rounds, while height casts getDimension, which
    // truncates, so the two can differ by one pixel.
    RelativeLayout.LayoutParams loadingViewLayoutParams = new RelativeLayout.LayoutParams(
        getResources().getDimensionPixelSize(R.dimen.avatarSize),
        (int) getResources().getDimension(R.dimen.avatarSize)
    );
    loadingViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    mLoadingView.setLayoutParams(loadingViewLayoutParams);
    mLoadingLayout.addView(mLoadingView);
  }

  protected void directToLogin() {
    Log.d("LoginEvent", "" + isVisiable);
    if (isVisiable) {
      // The flag is reset, so further login events start no second service until onStart sets it
      // again.
      startService(ReLoginService.newIntent(this, eventType));
      Log.d("LoginEvent", "here");
      isVisiable = false;
    }
    Log.d("LoginEvent", "" + isVisiable);
  }

  @Override
  public void onBackPressed() {
    // Back simply finishes the activity, and the toolbar Up button below goes through the same
    // path.
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    isVisiable = true;
    lifecycleSubject.onNext(ActivityEvent.START);
    Log.d("lifeCycle:", "onStart-true");
  }

  protected boolean isLoadingInit = false;
  boolean isLoadingShowing = false;

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    lifecycleSubject.onNext(ActivityEvent.RESUME);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    lifecycleSubject.onNext(ActivityEvent.PAUSE);
  }

  @Override
  protected void onStop() {
    super.onStop();
    isVisiable = false;
    lifecycleSubject.onNext(ActivityEvent.STOP);
    Log.d("lifeCycle:", "onStop-false");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    lifecycleSubject.onNext(ActivityEvent.DESTROY);
  }

  /**
   * Field initializers run during construction, before onCreate, so the subject exists even though
   * it is declared after the methods that use it.
   */
  private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

  @Override
  @NonNull
  @CheckResult
  public final Observable<ActivityEvent> lifecycle() {
    return lifecycleSubject.asObservable();
  }

  @Override
  @NonNull
  @CheckResult
  public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
    return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
  }

  @Override
  @NonNull
  @CheckResult
  public final <T> LifecycleTransformer<T> bindToLifecycle() {
    // bindActivity ends the stream at the stage that matches the current one, for example STOP for
    // a subscription made after START.
    return RxLifecycle.bindActivity(lifecycleSubject);
  }

  /**
   * Subscribes on the io scheduler, delivers on the main thread, and completes the stream at
   * DESTROY whatever stage it started in.
   */
  public <T> Observable.Transformer<T, T> defaultRegister() {
    return observable -> observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY));
  }

  public void setupToolBar(@StringRes int titleRes) {
    setupToolBar(titleRes, true);
  }

  /**
   * When isHomeVisible is false, the Up button is left as it was rather than turned off.
   */
  public void setupToolBar(@StringRes int title, boolean isHomeVisible) {
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      if (isHomeVisible) {
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
      }
      ab.setDisplayShowTitleEnabled(true);
      ab.setTitle(title);
    } else {
      Logger.e("No Action Bar");
    }
  }

  public void showProgressDialog(String title, String desc) {
    // The dialog is built once with the first title and description, so later calls reuse it and
    // ignore new arguments.
    if (progressDialog == null) {
      progressDialog = ViewUtils.initProgressDialog(this, title, desc);
      progressDialog.show();
    } else if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  public void cancelProgressDialog() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  public void showLoadingView() {
    // Added to the content only once, because adding a view that already has a parent throws.
    if (!isLoadingInit) {
      isLoadingInit = true;
      addContentView(mLoadingLayout, mLoadingLayoutParams);
    }
    if (!isLoadingShowing) {
      isLoadingShowing = true;
      mLoadingLayout.setVisibility(View.VISIBLE);
      mLoadingView.smoothToShow();
    }
  }

  public void hideLoadingView() {
    Logger.d(isLoadingInit + ", " + isLoadingShowing);
    // Before the first show, or while already hidden, this does nothing.
    if (isLoadingInit && isLoadingShowing) {
      isLoadingShowing = false;
      mLoadingLayout.setVisibility(View.GONE);
      mLoadingView.smoothToHide();
    }
  }

}
