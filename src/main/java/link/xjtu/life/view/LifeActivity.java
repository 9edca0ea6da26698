/*
 * Hosts one life-section page at a time in fragment_container, chosen from the int extra that
 * newIntent sets. onCreate shows the initial page and subscribes to TransferEvent on the RxBus,
 * swapping in the money-transfer page whenever one arrives. onResume registers a login-update
 * listener that pops the back stack and reselects a page by type. The help menu item opens a help
 * page in an in-app web view, and the home button acts as back.
 */
package link.xjtu.life.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.thefinestartist.finestwebview.FinestWebView;
import com.trello.rxlifecycle.ActivityEvent;

import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseFActivity;
import link.xjtu.life.model.TransferEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LifeActivity extends BaseFActivity {
  /**
   * Page types read from EXTRA_TYPE; selectFragment handles only the first three, so ERROR_PAGE
   * leaves the container unchanged.
   */
  public static final int NETWORK_PAGE = 0;
  public static final int TRANSFER_PAGE = 1;

  public static final int TRANSFER_MONEY = 2;
  public static final int ERROR_PAGE = 3;

  public static final String EXTRA_TYPE = "extra_type";

  public static Intent newIntent(Context context, @LifeType int type) {
    Intent intent = new Intent(context, LifeActivity.class);
    intent.putExtra(EXTRA_TYPE, type);
    return intent;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.life_activity);
    // A missing extra defaults to NETWORK_PAGE, the traffic page, and the type is then kept in the
    // inherited eventType field.
    @LifeType int type = getIntent().getIntExtra(EXTRA_TYPE, NETWORK_PAGE);
    eventType = type;
    Toolbar toolbar = (Toolbar)findViewById(R.id.my_awesome_toolbar);
    setSupportActionBar(toolbar);
    selectFragment(type);

    // Subscribed after the first page is shown; bindUntilEvent(DESTROY) ends the subscription with
    // the activity, and observeOn moves the fragment replacement onto the main thread.
    RxBus.getDefault()
        .toObserverable(TransferEvent.class)
        .compose(this.<TransferEvent>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(transferEvent -> {
          replaceFragment(new TransferMoneyFragment(), R.id.fragment_container);
        });
  }

  @Override protected void onResume() {
    super.onResume();
    // Registered on every resume; the listener records the new type, pops back-stack entries
    // without finishing the activity, then shows the page for that type.
    loginMessageReceiver.setUpdateUIListener(i -> {
      eventType = i;
      popWithoutKillActivity();
      selectFragment(i);
    });
  }

  public void selectFragment(int type) {
    switch (type) {
      case LifeActivity.NETWORK_PAGE:
        replaceFragment(new StuFlowFragment(), R.id.fragment_container);
        break;
      case LifeActivity.TRANSFER_PAGE:
        replaceFragment(new TransferShowFragment(), R.id.fragment_container);
        break;
      case LifeActivity.TRANSFER_MONEY:
        replaceFragment(new TransferMoneyFragment(), R.id.fragment_container);
        break;

    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuItem menuItem = menu.findItem(R.id.transferMoneyHelp);
    getMenuInflater().inflate(R.menu.transfer_money_help, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Returns true for the two handled items and defers every other item to the superclass.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean retVal = true;
    switch (item.getItemId()) {
      case R.id.transferMoneyHelp:
        final String helpUrl = "https://link.xjtu.edu.cn/web/help/";
        new FinestWebView.Builder(this).webViewAppCacheEnabled(true).webViewDomStorageEnabled(true).show(helpUrl);
        break;
      case android.R.id.home:
        onBackPressed();
        break;
      default:
        retVal = super.onOptionsItemSelected(item);
        break;
    }
    return retVal;
  }

  public @interface LifeType {
  }
}
