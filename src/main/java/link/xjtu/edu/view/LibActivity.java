/*
 * Library search screen with a collapsing image header. onCreate binds the layout and sets up the
 * toolbar and back arrow. It then creates a book adapter, attaches it to the RecyclerView and
 * passes the same adapter to LibViewModel, which is then bound to the layout. The list and the
 * view model therefore work on one adapter object.
 */
package link.xjtu.edu.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import link.xjtu.R;
import link.xjtu.core.util.StatusBarUtils;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.databinding.EduLibActivityBinding;
import link.xjtu.edu.viewmodel.LibViewModel;

/**
 * 图书馆查询界面
 */

public class LibActivity extends BaseActivity {
    /**
     * Held so the adapter given to the RecyclerView and the one given to LibViewModel are the same
     * instance.
     */
    LibViewModel.BookListAdapter adapter;
    EduLibActivityBinding binding;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LibActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.edu_lib_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.lib_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // Replaces the default up indicator with a white back arrow; the status bar colour is
            // only changed when an action bar exists.
            Drawable backArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
            actionBar.setHomeAsUpIndicator(backArrow);
            StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        }

        // Created with null data before the view model exists, because the view model's
        // constructor takes this adapter.
        adapter = new LibViewModel.BookListAdapter(null);
        setUpClubRecyclerView(adapter);
        LibViewModel viewModel = new LibViewModel(this, adapter);
        initCollapsBar();

        // Bound last, once the adapter and header are ready.
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts like the back key and closes this screen through the default back
            // handling.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Header setup: a background image, a white collapsed title and the CollapsedAppBar style for
     * the expanded title.
     */
    private void initCollapsBar() {
        binding.backdrop.setImageResource(R.drawable.lib_image);
        binding.collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.CollapsedAppBar);
    }


    private void setUpClubRecyclerView(LibViewModel.BookListAdapter adapter) {
        binding.bookRecycler.setAdapter(adapter);
        binding.bookRecycler.setLayoutManager(new LinearLayoutManager(this));
    }
}
