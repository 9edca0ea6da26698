/*
 * Shows either the course timetable fragment or the update fragment in one container, chosen by
 * the TYPE extra that newIntent sets. RxBus subscriptions switch between the two fragments on
 * FragmentUpdateEvent. On CourseFragmentUpdateSelfEvent they rebuild the timetable and reload the
 * stored current week. holdingFragment records which fragment is showing; back handling and the
 * toolbar week selector's visibility both depend on it. The selector opens a popup of weeks 1 to
 * 22 and posts a WeekChangedEvent for the chosen week.
 */
package link.xjtu.course.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseFActivity;
import link.xjtu.course.CourseRepository;
import link.xjtu.course.model.event.CourseFragmentUpdateSelfEvent;
import link.xjtu.course.model.event.FragmentUpdateEvent;
import link.xjtu.course.model.event.OptionsViewDimissEvent;
import link.xjtu.course.model.event.WeekChangedEvent;

public class CourseActivity extends BaseFActivity {
    public static final int TYPE_CURRICULUM = 1;
    public static final int TYPE_UPDATE = 2;
    public static final String TYPE = "TYPE";
    public static final String COURSE_FRAGMENT = "course_fragment";
    public static final String UPDATE_FRAGMENT = "update_fragment";

    /**
     * onBackPressed compares this by reference, so assign it only one of the two constants above.
     */
    private String holdingFragment = COURSE_FRAGMENT;
    private TextView changeWeekTv;
    /**
     * Loaded from CourseRepository. changeWeek uses it to pick which list entry gets the
     * current-week suffix.
     */
    private int currWeek;

    /**
     * Same result as newIntent(context, TYPE_CURRICULUM).
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CourseActivity.class);
        intent.putExtra(TYPE, TYPE_CURRICULUM);
        return intent;
    }

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, CourseActivity.class);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity);

        register();

        Toolbar toolbar = (Toolbar) findViewById(R.id.course_toolbar);
        setSupportActionBar(toolbar);
        changeWeekTv = (TextView) findViewById(R.id.changeWeek);
        currWeek = CourseRepository.getInstance(this).getCurrWeekFromDisk();
        changeWeekTv.setText("第" + currWeek + "周(当前周)");
        // A missing extra gives 0. That matches no case, so no fragment is placed and the selector
        // stays visible.
        int type = getIntent().getIntExtra(TYPE, 0);

        changeWeekTv.setOnClickListener(v -> changeWeek(v));

        switch (type) {
            case TYPE_CURRICULUM:
                replaceFragment(new CourseFragment(), R.id.fragment_container);
                holdingFragment = COURSE_FRAGMENT;
                // The week selector only applies to the timetable, so it is shown with the course
                // fragment and hidden with the update fragment.
                adjustToolBarComponents(View.VISIBLE);
                break;
            case TYPE_UPDATE:
                replaceFragment(new UpdateFragment(), R.id.fragment_container);
                holdingFragment = UPDATE_FRAGMENT;
                adjustToolBarComponents(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Takes a View visibility constant, such as View.VISIBLE, not a fragment type.
     */
    private void adjustToolBarComponents(int type) {
        changeWeekTv.setVisibility(type);
    }

    private void register() {
        // first subscriber: manage jumping of different fragments
        RxBus.getDefault().toObserverable(FragmentUpdateEvent.class)
                .compose(defaultRegister())
                .subscribe(event -> {
                    // START shows the update fragment for event.course. CLOSE pops back and marks
                    // the timetable as showing again. Any other code is ignored.
                    switch (event.type) {
                        case FragmentUpdateEvent.START:
                            replaceFragment(UpdateFragment.newInstance(event.course), R.id.fragment_container);
                            holdingFragment = UPDATE_FRAGMENT;
                            adjustToolBarComponents(View.INVISIBLE);
                            break;
                        case FragmentUpdateEvent.CLOSE:
                            popFragment();
                            holdingFragment = COURSE_FRAGMENT;
                            adjustToolBarComponents(View.VISIBLE);
                            break;
                    }
                });

        // Rebuilds the timetable in place and rereads the stored current week, which may have
        // changed.
        RxBus.getDefault().toObserverable(CourseFragmentUpdateSelfEvent.class)
                .compose(defaultRegister())
                .subscribe(event -> {
                    // no enter Add course fragment, just update itself...
                    replaceFragment(new CourseFragment(), R.id.fragment_container);
                    currWeek = CourseRepository.getInstance(this).getCurrWeekFromDisk();
                    changeWeekTv.setText("第" + currWeek + "周");
                });
    }

    public void changeWeek(View view) {

        CourseFragment frag = new CourseFragment();
        View pView = View.inflate(this, R.layout.course_change_week_layout, null);
        ListView lv = (ListView) pView.findViewById(R.id.weekList);
        //这里按自己需求写适配器
        ArrayList<String> strList = new ArrayList<>();
        // Entry i-1 holds the label for week i, covering weeks 1 through 22.
        for(int i = 1; i < 23; i++)
            strList.add("第" + i + "周");

        // A stored week of 0 is treated as week 1 so the index below is not -1.
        if(currWeek == 0)
            currWeek = 1;

        // For example, currWeek 5 replaces index 4 with the week-5 label plus the current-week
        // suffix.
        strList.set(currWeek-1, "第" + currWeek + "周(当前周)");

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.course_weeklist_item, strList);
        lv.setAdapter(adapter);
        // Measures with unspecified size specs so the view knows its size before the popup is
        // shown.
        pView.measure(0,0);

        //第一个是pop需要加载的view，第二个第三个分别是popupwindow的宽度和高度,第四个boolean类型
        //代表在popupwindow显示期间，主界面是否可操作
        final PopupWindow pop = new PopupWindow(pView, 500, 700, true);
        // 点击其他地方消失
        pop.setBackgroundDrawable(new ColorDrawable(0));
        //设置popupwindow显示的位置，参数依次是参照view，x轴的偏移量，y轴的偏移量
        int xOffSet = -(pop.getWidth() - view.getWidth())/2;
        // The negative offset centres the 500-pixel popup under the selector. For a 200-pixel
        // view, xOffSet is -(500-200)/2 = -150.
        pop.showAsDropDown(view, xOffSet, 0);
        //监听菜单pop里面的item选择事件
        lv.setOnItemClickListener((parent,view1,position,id)->{
            // Positions are zero-based, so tapping position 0 posts week 1.
            RxBus.getDefault().post(new WeekChangedEvent(position + 1));
            holdingFragment = COURSE_FRAGMENT;
            adjustToolBarComponents(View.VISIBLE);
            pop.dismiss();
            // The label carries the current-week suffix only when the real current week is picked.
            changeWeekTv.setText((String)strList.get(position));
        });
    }

    @Override
    public void onBackPressed() {
        // On the timetable, back closes the activity. Otherwise the options view is asked to
        // dismiss itself. Either way the selector becomes visible again and the default back
        // handling still runs.
        if (holdingFragment == COURSE_FRAGMENT) {
            finish();
        } else {
            // ask the options view to dismiss itself
            RxBus.getDefault().post(new OptionsViewDimissEvent());
        }
        adjustToolBarComponents(View.VISIBLE);
        super.onBackPressed();
    }
}
