/*
 * Shows the list of arrangements in a RecyclerView driven by an ArrangementViewModel. onCreate
 * sets up the toolbar with an up button, gives the list a linear layout manager, lets the view
 * model attach its adapter and then requests a refresh. onDestroy hands cleanup to the view model.
 */
package link.xjtu.arrangement.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import link.xjtu.R;
import link.xjtu.arrangement.viewmodel.ArrangementViewModel;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.databinding.ArrangementShowActivityBinding;

public class ArrangementShowActivity extends BaseActivity {

    ArrangementShowActivityBinding binding;
    /**
     * Holds the boolean that setupRV returns for this list.
     */
    boolean setBackground = false;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ArrangementShowActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.arrangement_show_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        ArrangementViewModel viewModel = new ArrangementViewModel(this);
        binding.setViewModel(viewModel);
        // The layout manager is set before setupRV so the list can lay out as soon as its adapter
        // gets rows.
        binding.rvArrangementShow.setLayoutManager(new LinearLayoutManager(this));
        setBackground = viewModel.setupRV(binding.rvArrangementShow);
        // Refresh runs after setupRV, so the loaded data has an adapter to land in.
        binding.getViewModel().refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar shows only the up arrow.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up acts like back and finishes this screen.
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.getViewModel() != null) {
            // Guarded because binding may hold no view model; cleanup runs after the activity's
            // own teardown.
            binding.getViewModel().destroy();
        }
    }
}
