package link.xjtu.edu.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import link.xjtu.R;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.databinding.EduLibLoginActiviyBinding;
import link.xjtu.edu.viewmodel.LibLoginViewModel;

/**
 * 图书馆登录界面. Opened on MainEvent 21, when no library login is stored or the stored one was
 * refused. On success LibLoginViewModel opens LibActivity and closes this screen.
 */
public class LibLoginActivity extends BaseActivity {
    EduLibLoginActiviyBinding binding;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LibLoginActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.edu_lib_login_activiy);
        // Uses the theme's action bar, so the manifest's AppTheme is the right theme here.
        setupToolBar(R.string.edu_lib_login_title);
        LibLoginViewModel viewModel = new LibLoginViewModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.getViewModel() != null) {
            binding.getViewModel().destroy();
        }
    }
}
