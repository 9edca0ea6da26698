/*
 * Hosts either the grade view or the course-evaluation flow in a single fragment container, chosen
 * by an int in the launching intent. Bus events drive later fragment changes: an evaluation-item
 * event stacks a detail fragment over the list, and a finish event pops it. On resume, a listener
 * is installed that can switch the screen to another type, popping fragments before the new one is
 * chosen.
 */
package link.xjtu.edu.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.orhanobut.logger.Logger;

import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseFActivity;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.edu.model.event.EvalDetailEvent;
import link.xjtu.edu.model.event.FinishEvalEvent;

public class EduActivity extends BaseFActivity {
    public static final int LIFE_TYPE_GRADE = 0;
    public static final int LIFE_TYPE_EVAL_LIST = 1;
    public static final String EXTRA_TYPE = "extra_type";

    /** 0 : 成绩查询 1 : 教学质量评价 */
    int type;

    /**
     * The type is stored as given; a value other than the two constants makes selectFragment add
     * no fragment.
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, EduActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edu_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        register();
        // A missing extra falls back to LIFE_TYPE_GRADE, so the grade screen is the default.
        type = getIntent().getIntExtra(EXTRA_TYPE, LIFE_TYPE_GRADE);
        eventType = type;
        Logger.d("On Create");
        selectFragment(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lambda's type is the value handed over by the listener and shadows the field, which
        // keeps the intent value; eventType is updated before the fragments change.
        loginMessageReceiver.setUpdateUIListener(type -> {
            eventType = type;
            popWithoutKillActivity();
            selectFragment(type);
        });
    }


    private void register() {
        RxBus.getDefault().toObserverable(EvalDetailEvent.class)
                .compose(defaultRegister())
                .subscribe(o -> {
                    EvalDetailEvent event = (EvalDetailEvent) o;
                    // If no fragment carries this tag, the lookup yields null, and null is what
                    // addFragment receives.
                    BaseFragment fragment = (BaseFragment) getSupportFragmentManager().
                            findFragmentByTag("EvalListFragment");
                    addFragment(EvalDetailFragmentBuilder.newEvalDetailFragment(event.item), fragment, R.id.fragment_container);
                });
        // courseNum is not read here; any finish event pops the top fragment, for example going
        // back from the detail to the list.
        RxBus.getDefault().toObserverable(FinishEvalEvent.class)
                .compose(defaultRegister())
                .subscribe(o -> popFragment());
    }

    /**
     * Example: type 1 puts an EvalListFragment in fragment_container; a value such as 2 matches no
     * case and changes nothing.
     */
    private void selectFragment(int type) {
        switch (type) {
            case LIFE_TYPE_GRADE:
                replaceFragment(new GradeFragment(), R.id.fragment_container);
                break;
            case LIFE_TYPE_EVAL_LIST:
                replaceFragment(new EvalListFragment(), R.id.fragment_container);
                break;
        }
    }

}
