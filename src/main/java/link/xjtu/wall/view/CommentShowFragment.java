/*
 * Shows one confession with its comment list. onCreate injects the three arguments. onCreateView
 * inflates the binding, falls back to the confession stored in WallPref when both the id argument
 * and the item's id are "0", and builds the view model with the three like-avatar image views. It
 * then sets up the comment RecyclerView. init runs from onCreateView and again from onStart: it
 * styles the toolbar, shows the accept button to the confession's target, renders the tag and like
 * icon, and turns on the options menu. The menu offers delete only to the author, and the view
 * model is destroyed with the fragment.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.thefinestartist.Base;

import java.util.ArrayList;

import link.xjtu.R;
import link.xjtu.club.OptionListUtil;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.CommentShowFragmentBinding;
import link.xjtu.message.model.TagHelper;
import link.xjtu.message.model.entity.Tag;
import link.xjtu.wall.model.WallPref;
import link.xjtu.wall.model.entity.ConfessionItem;
import link.xjtu.wall.model.entity.MyScrollerView;
import link.xjtu.wall.viewmodel.CommentShowFragmentViewModel;

/**
 * 树洞评论显示Fragment
 */
@FragmentWithArgs
public class CommentShowFragment extends BaseFragment {
    CommentShowFragmentBinding binding;
    CommentShowFragmentViewModel viewModel;
    /**
     * These three fields are filled by FragmentArgs.inject in onCreate from the Bundle that
     * CommentShowFragmentBuilder prepared.
     */
    @Arg(bundler = ParcelerArgsBundler.class)
    boolean isRefer;
    @Arg(bundler = ParcelerArgsBundler.class)
    ConfessionItem confessionItem;
    @Arg(bundler = ParcelerArgsBundler.class)
    String id;

    Toolbar toolbar;
    WallPref pref;
    TextView tagTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads id and confessionItem; both must be non-null
        // there or equals throws.
        FragmentArgs.inject(this);
        Base.initialize(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.comment_show_fragment, container, false);
        pref = WallPref.Factory.create(getContext());

        ArrayList<ImageView> avatar = new ArrayList<>();
        avatar.add(binding.likeAvatar1);
        avatar.add(binding.likeAvatar2);
        avatar.add(binding.likeAvatar3);

        // 没有传入id时使用偏好设置中保存的树洞详情
        if (id.equals("0") && confessionItem.id.equals("0")) {
            confessionItem = pref.getConfessionDetail();
        }
        // Built after the fallback, so the view model receives the stored confession when no id
        // was passed.
        viewModel = new CommentShowFragmentViewModel(getActivity(), confessionItem, avatar, id);
        binding.setViewModel(viewModel);

        // 让CommentShowRecyclerView在ScrollView中正常运作
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // Returning false keeps the list from scrolling on its own, so it lays out at full
                // height and the outer scroll view handles scrolling.
                return false;
            }
        };
        binding.rvCommentShow.setLayoutManager(linearLayoutManager);
        binding.rvCommentShow.setNestedScrollingEnabled(false);

        // Called after the layout manager is set, so the view model configures a list that already
        // has its non-scrolling manager.
        viewModel.setupRV(binding.rvCommentShow);
        // init runs here and again in onStart, so every step in it must be safe to repeat; the
        // click listener is simply replaced.
        init();
        return binding.getRoot();
    }

    public void init(){
        toolbar = binding.commentShowToolbar;
        final TextView accepted;
        ActionBar actionBar;
        ImageButton like;

        toolbar.setTitle(R.string.comment_show_title);
        // "#ff" is prefixed to the tint, giving full opacity: a tint of 3F51B5 becomes #ff3F51B5.
        // parseColor throws IllegalArgumentException if the result is not a valid color.
        toolbar.setBackgroundColor(Color.parseColor("#ff" + OptionListUtil.getInstance().getTintColor()));

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        tagTextView = binding.tag;
        accepted = binding.accepted;
        // The accept button appears only when the viewer is the confession's target and it is not
        // yet accepted; relation must be non-null.
        if(confessionItem.relation.equals("target") && !viewModel.confessionItem.isAccepted){
            binding.accepted.setVisibility(View.VISIBLE);
        }
        // On click the local item is marked accepted and its tag redrawn, the button is hidden,
        // and the view model is asked to accept the confession by its id.
        accepted.setOnClickListener(view -> {
            accepted();
            binding.accepted.setVisibility(View.GONE);
            viewModel.acceptConfession(viewModel.confessionItem.id);
        });
        setTag();
        like = binding.likeButton;
        // Index 0 of the view model's icons is used for a liked confession and index 1 otherwise.
        like.setImageDrawable(viewModel.icons[confessionItem.isLike ? 0 : 1]);
        MyScrollerView scrollerView = new MyScrollerView(getContext());
        scrollerView.setHeaderHeight(binding.confessionItem.getHeight());

        // Without this, onCreateOptionsMenu is never called and the delete item cannot appear.
        setHasOptionsMenu(true);
    }

    /**
     * Changes only the local item and its tag; the server request is sent separately by the click
     * listener in init.
     */
    public void accepted() {
        confessionItem.isAccepted = true;
        setTag();
    }

    /**
     * A new Tag replaces the old one on every call, so the accepted tag is added only while
     * isAccepted is true. tagTextView must be set first, as init does before calling this.
     */
    public void setTag(){
        confessionItem.tag = new Tag();
        if(confessionItem.isAccepted){
            confessionItem.tag = confessionItem.tag.acceptedTag();
        }
        TagHelper tagHelper = new TagHelper(tagTextView,confessionItem.tag);
        tagHelper.setTag();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.confession_delete_menu, menu);
        // Delete is visible only when the viewer's relation to the confession is exactly "author".
        if (confessionItem.relation.equals("author")) {
            menu.findItem(R.id.confession_delete).setVisible(true);
        } else {
            menu.findItem(R.id.confession_delete).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true marks the home and delete items as handled; any other item is passed to the
        // superclass.
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:         //toolbar的返回键监听
                getActivity().onBackPressed();
                break;
            case R.id.confession_delete:    //删除树洞
                viewModel.onDelete();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onStart(){
        super.onStart();
        // Re-runs the toolbar, tag and button setup every time the fragment becomes visible again.
        init();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is null if the fragment is destroyed before onCreateView ran.
        if (viewModel != null) {
            viewModel.destroy();
        }
    }
}
