/*
 * Screen for writing a new confession. onCreate injects the isRefer argument. onCreateView
 * inflates the layout and hands isRefer to a new view model. It then colors the toolbar with the
 * app tint, installs it as the action bar with up navigation, and turns on the options menu. The
 * menu holds a single send item that calls the view model's onSubmit, and the up button goes back.
 * When the fragment is destroyed, the draft text kept in WallPref is cleared and the view model is
 * released.
 */
package link.xjtu.wall.view;

import android.databinding.DataBindingUtil;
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
import com.thefinestartist.Base;

import link.xjtu.R;
import link.xjtu.club.OptionListUtil;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.ConfessionCreateFragmentBinding;
import link.xjtu.wall.model.WallPref;
import link.xjtu.wall.viewmodel.ConfessionCreateFragmentViewModel;

/**
 * 树洞创建Fragment
 */
@FragmentWithArgs
public class ConfessionCreateFragment extends BaseFragment {
    ConfessionCreateFragmentBinding binding;
    ConfessionCreateFragmentViewModel viewModel;
    WallPref pref;
    @Arg(bundler = ParcelerArgsBundler.class)
    boolean isRefer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because isRefer is read there.
        FragmentArgs.inject(this);
        Base.initialize(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.confession_create_fragment, container, false);
        // isRefer reaches the view model only through this constructor; it is not passed again
        // later.
        viewModel = new ConfessionCreateFragmentViewModel(getActivity(), isRefer);
        binding.setViewModel(viewModel);
        final Toolbar toolbar;
        ActionBar actionBar;
        // pref is assigned only here and is used again in onDestroy.
        pref = WallPref.Factory.create(getContext());

        //用于点击menu中的发送键
        setHasOptionsMenu(true);

        toolbar = binding.confessionCreateToolbar;
        // "#ff" is prefixed to the tint for full opacity, so a tint of 3F51B5 becomes #ff3F51B5.
        toolbar.setBackgroundColor(Color.parseColor("#ff" + OptionListUtil.getInstance().getTintColor()));
        toolbar.setTitle(R.string.confession_create_title);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes any items already in the menu, so the toolbar shows only this
        // screen's send item.
        menu.clear();
        inflater.inflate(R.menu.confession_show_menu, menu);    //发送按钮
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true marks the home and send items as handled; any other item is passed to the
        // superclass.
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:         //toolbar返回键监听
                getActivity().onBackPressed();
                break;
            case R.id.confession_send:      //发送按钮
                viewModel.onSubmit();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
    @Override
    public void onDestroy() {
        // Relies on pref having been set in onCreateView, and runs before the view model is
        // destroyed.
        pref.setConfessionContent("");      //退出后清空偏好设置文件中存储的confession_content
        super.onDestroy();
        // viewModel is null if the fragment is destroyed before onCreateView ran.
        if (viewModel != null) {
            viewModel.destroy();
        }
    }
}
