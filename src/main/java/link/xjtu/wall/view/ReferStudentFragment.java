package link.xjtu.wall.view;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import java.util.ArrayList;

import link.xjtu.R;
import link.xjtu.club.OptionListUtil;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.ReferStudentBinding;
import link.xjtu.wall.model.WallPref;
import link.xjtu.wall.viewmodel.ReferStudentViewModel;

/**
 * 破案（提醒TA）Fragment: name, academy and class of the student a confession is meant for.
 * confessionId "0" means the confession is still being written, so the student is only kept for
 * the post.
 */
@FragmentWithArgs
public class ReferStudentFragment extends BaseFragment {
    ReferStudentBinding binding;
    ReferStudentViewModel viewModel;
    WallPref pref;
    @Arg(bundler = ParcelerArgsBundler.class)
    String confessionId;
    /**
     * The list the picker shows now, so it is refreshed only when another list has arrived.
     */
    private ArrayList<String> shownAcademyList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // confessionId must be injected before onCreateView hands it to the view model.
        FragmentArgs.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.refer_student, container, false);
        viewModel = new ReferStudentViewModel(getActivity(), binding.numberPicker, confessionId);
        binding.setViewModel(viewModel);
        pref = WallPref.Factory.create(getContext());

        //用于点击menu中的确定键
        setHasOptionsMenu(true);

        Toolbar toolbar = binding.referStudentToolbar;
        toolbar.setBackgroundColor(Color.parseColor("#ff" + OptionListUtil.getInstance().getTintColor()));
        toolbar.setTitle(R.string.refer_student_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        setupNumberPicker();
        return binding.getRoot();
    }

    /**
     * The picker starts with the academy list stored by an earlier visit (or only "学院未知"), and
     * takes the list that the view model loads as soon as it is opened after the response.
     */
    private void setupNumberPicker() {
        ArrayList<String> academyList = pref.getAcademyList();
        if (academyList == null || academyList.isEmpty()) {
            academyList = new ArrayList<>();
            academyList.add(viewModel.academyText.get());
        }
        showAcademyList(academyList);
        viewModel.getAcademyList();
        viewModel.numberPickerVisibility.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Integer visibility = viewModel.numberPickerVisibility.get();
                if (visibility != null && visibility == View.VISIBLE && viewModel.academyList != null
                        && viewModel.academyList != shownAcademyList) {
                    showAcademyList(viewModel.academyList);
                }
            }
        });
    }

    private void showAcademyList(ArrayList<String> academyList) {
        shownAcademyList = academyList;
        binding.numberPicker.refreshByNewDisplayedValues(academyList.toArray(new String[academyList.size()]));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only the confirm button of this page is shown.
        menu.clear();
        inflater.inflate(R.menu.refer_student_menu, menu);    //确定按钮
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:         //toolbar返回键监听
                getActivity().onBackPressed();
                break;
            case R.id.refer_student_confirm:      //确定按钮
                viewModel.confirm();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is null if onCreateView never ran.
        if (viewModel != null) {
            viewModel.destroy();
        }
    }
}
