/*
 * Hosts one digest screen (news, lectures or job fairs) as either a list fragment or a detail
 * fragment, chosen by the int type extra. When DigestEvent messages arrive on the RxBus, it
 * switches between the list and the detail. Callers build the launching Intent with newIntent and
 * pass an item for detail types. onCreate reads the type, adds the first fragment on a fresh
 * start, then swaps fragments in R.id.fragment_container as bus events arrive. Each detail code is
 * its list code plus one, and the event handler relies on this to derive the detail type.
 */
package link.xjtu.digest.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.orhanobut.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseFActivity;
import link.xjtu.digest.model.DigestEvent;
import link.xjtu.digest.model.entity.DigestItem;

import org.parceler.Parcels;

/**
 * Digest Activity for three kinds of digest
 * Accept an extra int value showing its type.
 * Container including List and Detail
 */
public class DigestActivity extends BaseFActivity {
    /**
     * Intent extra keys; EXTRA_DIGEST_ITEM holds a Parceler-wrapped DigestItem and is read only
     * for the three detail types.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_DIGEST_ITEM = "extra_digest_item";
    /**
     * Each list code is a multiple of ten and its detail code is that value plus one, so type + 1
     * maps NEWS_LIST 0 to NEWS_DETAIL 1, LECTURE_LIST 10 to 11 and JOB_FAIR_LIST 20 to 21.
     */
    public static final int NEWS_LIST = 0;
    public static final int LECTURE_LIST = 10;
    public static final int JOB_FAIR_LIST = 20;
    public static final int NEWS_DETAIL = 1;
    public static final int LECTURE_DETAIL = 11;
    public static final int JOB_FAIR_DETAIL = 21;

    /**
     * Source-only lint annotation that limits the int parameters and fields it marks to these six
     * codes; it has no runtime effect.
     */
    @IntDef({NEWS_LIST, LECTURE_LIST, JOB_FAIR_LIST, NEWS_DETAIL, LECTURE_DETAIL, JOB_FAIR_DETAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DigestType {
    }

    public static Intent newIntent(Context context, @DigestType int type) {
        Intent intent = new Intent(context, DigestActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    /**
     * Wraps the item with Parcels so it can travel in the Intent; the detail branch of onCreate
     * unwraps it with Parcels.unwrap.
     */
    public static Intent newIntent(Context context, @DigestType int type, DigestItem digestItem) {
        Intent intent = newIntent(context, type);
        intent.putExtra(EXTRA_DIGEST_ITEM, Parcels.wrap(digestItem));
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digest_activity);

        // The toolbar and bus subscription are set up on each creation; the first fragment only
        // on a fresh start, as a recreated activity gets its fragment back.
        Intent intent = getIntent();
        DigestItem item;
        int type = intent.getIntExtra(EXTRA_TYPE, 0);// Default is NEWS_LIST

        // Setup the ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);

        // A type outside the six codes matches no case, so the container is left without a
        // fragment.
        if (savedInstanceState == null) {
            // Init fragment
            switch (type) {
                case NEWS_LIST:
                case LECTURE_LIST:
                case JOB_FAIR_LIST: {
                    DigestListFragment fragment = new DigestListFragmentBuilder(type).build();
                    replaceFragment(fragment, R.id.fragment_container);
                }
                break;
                case NEWS_DETAIL:
                case LECTURE_DETAIL:
                case JOB_FAIR_DETAIL: {
                    item = (DigestItem) Parcels.unwrap(intent.getParcelableExtra(EXTRA_DIGEST_ITEM));
                    DigestDetailFragment fragment = new DigestDetailFragmentBuilder(item, type).build();
                    replaceFragment(fragment, R.id.fragment_container);
                }
                break;
            }
        }

        // Register RxBus: direct 2 opens the detail, direct 1 goes back to the list
        RxBus.getDefault().toObserverable(DigestEvent.class)
                .compose(defaultRegister())
                .subscribe(digestEvent -> {
                            Logger.d(digestEvent.toString());
                            switch (digestEvent.direct) {
                                case DigestEvent.DIRECT_TO_DIGEST_DETAIL: {
                                    // type is the value captured from the launch Intent, so an
                                    // activity opened with LECTURE_LIST 10 shows the event's item
                                    // in a detail fragment of type 11.
                                    replaceFragment(new DigestDetailFragmentBuilder(digestEvent.item, type + 1).build(), R.id.fragment_container);
                                }
                                break;
                                case DigestEvent.DIRECT_TO_DIGEST_LIST: {
                                    // Builds a fresh list fragment of the launch type rather than
                                    // restoring an earlier one.
                                    replaceFragment(new DigestListFragmentBuilder(type).build(), R.id.fragment_container);
                                }
                                break;
                            }
                        }
                        ,
                        throwable -> {
                            // Errors from the event stream are only printed; the subscription
                            // callback does nothing else with them.
                            throwable.printStackTrace();
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
