/*
 * Lists each distinct course name from the stored weekly timetable so one can be picked, and sends
 * the pick back over RxBus. setupRV reads the timetable from disk, collects the names into a set
 * and adds them to the adapter. Tapping a row posts a CourseEvent carrying that name and finishes
 * the hosting activity; the edit screen and its view model subscribe to that event. The context
 * must be a BaseActivity, because finishing casts it.
 */
package link.xjtu.arrangement.viewmodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import link.xjtu.R;
import link.xjtu.arrangement.ArrangementRepository;
import link.xjtu.arrangement.model.event.CourseEvent;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.course.CourseRepository;
import link.xjtu.course.model.entity.Course;

public class ArrangementCourseViewModel extends BaseViewModel {


    ArrangementCourseAdapter adapter;
    ArrayList<String> course;
    ArrangementRepository repository;
    CourseRepository courseRepository;
    public int position;

    public ArrangementCourseViewModel(Context context) {
        super(context);
        courseRepository = CourseRepository.getInstance(context);
    }


    public void setupRV(RecyclerView recyclerView) {
        adapter = new ArrangementCourseAdapter(course);
        recyclerView.setAdapter(adapter);
        // The set drops duplicates, so a course that meets several times a week appears once; list
        // order follows the set's iteration order, not the timetable.
        Set<String> courseSet = new HashSet<>(15);
        List<List<Course>> list = courseRepository.getCourseListFromDisk();
        // Reads indices 0 to 6, one list per weekday, so the stored timetable must hold at least
        // seven day lists.
        for (int i = 0; i < 7; i++) {
            List<Course> dayList = list.get(i);
            for (int j = 0; j < dayList.size(); j++) {
                courseSet.add(dayList.get(j).courseName);
                Log.d("getCourse", dayList.get(j).courseName);
            }
        }
        List<String> listCourse = new ArrayList<>(courseSet);
        // Appends the names to the adapter attached above, so they appear without another
        // setAdapter call.
        adapter.addData(listCourse);
    }


    /**
     * =====================================
     * UI监听处理区
     * =====================================
     */
    public void onClickChoose(View view) {
        CourseEvent event=new CourseEvent();
        event.course=course.get(position);
        RxBus.getDefault().post(event);
        ((BaseActivity) context).finish();
    }

    /**
     * Each row shows a course name with an arrow icon and reports that name when tapped.
     */
    class ArrangementCourseAdapter extends BaseQuickAdapter<String> {

        ArrangementCourseAdapter(ArrayList<String> data) {
            super(R.layout.arrangement_course_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final String data) {
            baseViewHolder.setText(R.id.arra_course_name, data);
            baseViewHolder.setImageResource(R.id.arra_course_arrow, R.drawable.course_arrow);
            baseViewHolder.setOnClickListener(R.id.rv_course_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // data is captured per row, so each row posts its own course name rather than
                    // a shared position.
                    CourseEvent event=new CourseEvent(data);
                    RxBus.getDefault().post(event);
                    Log.d("onClick", data);
                    ((BaseActivity) context).finish();
                }
            });
        }
    }

}
