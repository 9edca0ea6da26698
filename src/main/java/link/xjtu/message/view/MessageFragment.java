/*
 * Fragment that shows the message list and a reply box, with all loading and replying handled by
 * MessageFragmentViewModel. onCreateView inflates the data-bound layout and builds the view model
 * around a reply item that it shares with the binding. It then lets the view model set up the
 * RecyclerView and wires the submit button. The view model is released in onDestroy.
 */
package link.xjtu.message.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.thefinestartist.Base;

import link.xjtu.R;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.core.view.BaseReplyView.BaseReplyItem;
import link.xjtu.databinding.MessageFragmentBinding;
import link.xjtu.message.viewmodel.MessageFragmentViewModel;

/**
 * 消息
 */
@FragmentWithArgs
public class MessageFragment extends BaseFragment {

    MessageFragmentBinding binding;
    MessageFragmentViewModel viewModel;
    BaseReplyItem replyItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FragmentArgs.inject must run before any argument-backed state is read; Base.initialize
        // prepares the context that the view model's ContextUtil lookup relies on.
        FragmentArgs.inject(this);
        Base.initialize(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int actionBarTitleRes = R.string.confession_message_title;

        binding = DataBindingUtil.inflate(inflater, R.layout.message_fragment, container, false);
        // The same BaseReplyItem instance goes to both the view model and the binding, so text
        // typed into the reply view is what the submit listener reads.
        replyItem = new BaseReplyItem("", true, "", "悄悄话");
        viewModel = new MessageFragmentViewModel(getActivity(), replyItem);
        binding.setViewModel(viewModel);
        binding.rvConfessionMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setupRV must come before the submit button is wired, because the view model creates its
        // listener only at the end of setupRV; before that, the listener is null.
        viewModel.setupRV(binding.rvConfessionMessage);
        setupToolBar(actionBarTitleRes);
        ImageButton imageButton = binding.messageReplyView.commentSubmit;
        imageButton.setOnClickListener(viewModel.listener);
        binding.setReplyContent(replyItem);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is only assigned in onCreateView, so it can still be null if the view was
        // never created.
        if (viewModel != null) {
            viewModel.destroy();
        }
    }

}
