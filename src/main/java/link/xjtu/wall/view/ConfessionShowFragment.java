/*
 * Shows the confession wall: a tinted toolbar and post button, a RecyclerView driven by
 * ConfessionShowFragmentViewModel, and a title that opens a popup for switching between option
 * lists. The selected option list lives in the OptionListUtil singleton and is mirrored in
 * optionList. Picking a popup row updates both, retitles the page, refreshes the view model and
 * shows or hides the post button by allowPost. onDestroy hands cleanup to the view model.
 */
package link.xjtu.wall.view;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.ArrayList;
import java.util.List;

import link.xjtu.R;
import link.xjtu.club.OptionListUtil;
import link.xjtu.club.model.entity.OptionList;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.ConfessionShowFragmentBinding;
import link.xjtu.wall.viewmodel.ConfessionShowFragmentViewModel;

@FragmentWithArgs
public class ConfessionShowFragment extends BaseFragment {

    ConfessionShowFragmentBinding binding;
    ConfessionShowFragmentViewModel viewModel;
    /**
     * Current selection, kept equal to the singleton's selected option list; read for the page
     * title and for allowPost.
     */
    public OptionList optionList;
    public List<OptionList> optionLists;
    /**
     * Read by onClickChange; init sets it to false each time the view is created.
     */
    private boolean isWindowShow;
    private TextView textView;
    private Toolbar toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.confession_show_fragment, container, false);
        // The three avatar views from the layout, passed to the view model in the order 1, 2, 3.
        ArrayList<ImageView> avatarList = new ArrayList<>();
        avatarList.add(binding.showAvatar1);
        avatarList.add(binding.showAvatar2);
        avatarList.add(binding.showAvatar3);
        // Every view creation resets the shared selection to the first option list, if there is
        // one (the wall opened from a notice has none).
        if (!OptionListUtil.getInstance().getOptionLists().isEmpty()) {
            OptionListUtil.getInstance().setOptionList(OptionListUtil.getInstance().getOptionLists().get(0));
        }
        optionList = OptionListUtil.getInstance().getOptionList();
        this.optionLists = OptionListUtil.getInstance().getOptionLists();
        viewModel = new ConfessionShowFragmentViewModel(getActivity(), avatarList);
        init();

        return binding.getRoot();
    }

    private void init() {
        toolbar = binding.confessionShowToolbar;
        // The stored tint gets an opaque alpha prefix, so it must be six hex digits or
        // Color.parseColor throws IllegalArgumentException; a tint of 3f51b5 gives #ff3f51b5.
        toolbar.setBackgroundColor(Color.parseColor("#ff" + OptionListUtil.getInstance().getTintColor()));
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        binding.setViewModel(viewModel);
        binding.rvConfessionShow.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewModel.setupRV(binding.rvConfessionShow);

        textView = binding.changePage;
        textView.setText(optionList.title);
        textView.setOnClickListener(view -> onClickChange(view));

        binding.postButton.setBackgroundColor(Color.parseColor("#ff" + OptionListUtil.getInstance().getTintColor()));

        isWindowShow = false;
    }

    public void onClickChange(View v) {
        View viewWindow = View.inflate(getContext(), R.layout.wall_page_change_layout, null);
        if (isWindowShow) {
            viewWindow.setVisibility(View.GONE);
        } else {
            ListView listView = viewWindow.findViewById(R.id.pageList);

            ArrayList<String> list = new ArrayList();
            // Titles are added in the order of optionLists, so a row's position indexes straight
            // back into optionLists in the click listener.
            for (int i = 0; i < optionLists.size(); i++) {
                list.add(optionLists.get(i).title);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.wall_page_change_item, list);
            listView.setAdapter(adapter);
            viewWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            //为popupwindow指定宽高
            ViewGroup contentView = getActivity().findViewById(android.R.id.content);
            // The popup is half the content width and 41 dp tall per option list, converted to
            // pixels: three lists give 123 dp.
            PopupWindow pop = new PopupWindow(viewWindow, contentView.getWidth() / 2,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, OptionListUtil.getInstance().getOptionLists().size()*41, getResources().getDisplayMetrics()), true);
            // The x offset centres the half-width popup under the title: a 400 px title in 1080 px
            // of content gives a 540 px popup and an offset of (400 - 540) / 2 = -70.
            pop.showAsDropDown(v, (v.getWidth() - contentView.getWidth() / 2) / 2, 0);
            pop.setFocusable(true);

            listView.setOnItemClickListener((parent, view, position, id) -> {
                // The singleton is updated as well as the field, so other readers of
                // OptionListUtil see the chosen list.
                OptionListUtil.getInstance().setOptionList(optionLists.get(position));
                optionList = optionLists.get(position);
                textView.setText(optionList.title);
                viewModel.refresh();
                // Only lists with allowPost keep the post button; the others hide it with GONE so
                // it takes no space.
                if (optionList.allowPost) {
                    viewModel.postButtonVisibility.set(View.VISIBLE);
                } else {
                    viewModel.postButtonVisibility.set(View.GONE);
                }
                viewWindow.setVisibility(View.GONE);
                pop.dismiss();
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is only set in onCreateView, so it is still null if the fragment is destroyed
        // before any view was created.
        if (viewModel != null) {
            viewModel.destroy();
        }
    }
}
