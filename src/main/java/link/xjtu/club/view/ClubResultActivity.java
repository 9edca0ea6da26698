/*
 * Club search results screen. It reads the keyword from the launching intent and binds a
 * ClubResultViewModel that fills a RecyclerView adapter and a drag grid. The user can search again
 * from a MaterialSearchView tied to the toolbar's search item. Each submitted query builds a fresh
 * view model over the same adapter and grid and rebinds it, and onDestroy destroys whichever view
 * model was bound last.
 */
package link.xjtu.club.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import link.xjtu.R;
import link.xjtu.club.viewmodel.ClubResultViewModel;
import link.xjtu.club.viewmodel.ClubResultViewModel.ClubResultAdapter;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.databinding.ClubResultActivityBinding;

public class ClubResultActivity extends BaseActivity {

    ClubResultActivityBinding binding;

    /**
     * Intent extra key for the first keyword; newIntent sets it.
     */
    public static String KEY_WORD = "KEY_WORD";

    public static Intent newIntent(Context context, String keyWord) {
        Intent intent = new Intent(context, ClubResultActivity.class);
        intent.putExtra(KEY_WORD, keyWord);
        return intent;
    }

    ClubResultViewModel viewModel;
    ClubResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Null when the extra is absent.
        String keyWord = intent.getStringExtra(KEY_WORD);
        binding = DataBindingUtil.setContentView(this, R.layout.club_result_activity);
        setSupportActionBar(binding.toolbar);
        // Kept as a field so that later submitted queries reuse the same adapter.
        adapter = new ClubResultAdapter(null);
        setUpClubRecyclerView(adapter);
        viewModel = new ClubResultViewModel(this, adapter, keyWord, binding.clubDragGrid);
        initSearchView();
        binding.setViewModel(viewModel);
    }

    private void setUpClubRecyclerView(ClubResultAdapter adapter) {
        binding.clubList.setAdapter(adapter);
        binding.clubList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.getViewModel() != null) {
            binding.getViewModel().destroy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.club_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Ties the search view to the toolbar item so that tapping the item opens the search
        // field; this runs after onCreate, so binding is already set.
        binding.searchView.setMenuItem(item);

        return true;
    }

    private void initSearchView() {
        binding.searchView.setHint("找社团,搜攻略");
        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The new view model replaces the field and the binding, so onDestroy's
                // getViewModel call reaches this one.
                viewModel = new ClubResultViewModel(ClubResultActivity.this, adapter, query, binding.clubDragGrid);
                binding.setViewModel(viewModel);
                // Returning false leaves the search view's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; only submitting a query starts a search.
                return false;
            }
        });
    }

}
