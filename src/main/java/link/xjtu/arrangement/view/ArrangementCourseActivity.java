package link.xjtu.arrangement.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import link.xjtu.R;
import link.xjtu.arrangement.viewmodel.ArrangementCourseViewModel;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.databinding.ArrangementCourseActivityBinding;

/**
 * Lists the course names of the stored timetable. A pick is posted as CourseEvent by
 * ArrangementCourseViewModel, which then finishes this screen.
 */
public class ArrangementCourseActivity extends BaseActivity {

    ArrangementCourseActivityBinding binding;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ArrangementCourseActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.arrangement_course_activity);
        // The layout has no toolbar of its own, so the theme's action bar is used; its Up button
        // and Back finish the screen (BaseActivity).
        setupToolBar(R.string.arrangement_course_title);
        ArrangementCourseViewModel viewModel = new ArrangementCourseViewModel(this);
        binding.setViewModel(viewModel);
        // The layout manager is set before setupRV hands the adapter to the list.
        binding.rvArrangementShowCurriculum.setLayoutManager(new LinearLayoutManager(this));
        viewModel.setupRV(binding.rvArrangementShowCurriculum);
    }

    /**
     * Releases the view model after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.getViewModel() != null) {
            binding.getViewModel().destroy();
        }
    }
}
