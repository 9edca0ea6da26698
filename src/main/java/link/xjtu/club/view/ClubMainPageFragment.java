/*
 * Club home page: a slider, a draggable grid, a list image and a community list, all handed to
 * ClubMainPageViewModel, plus a grid of club-type icons whose taps open ClubActivity. The search
 * menu item opens ClubResultActivity with the view model's static searchTitle as the first
 * keyword. onDestroy tears down the view model, the slider and the icon grid adapter together, and
 * only when a view model was bound.
 */
package link.xjtu.club.view;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import link.xjtu.R;
import link.xjtu.club.viewmodel.ClubMainPageViewModel;
import link.xjtu.club.viewmodel.ClubMainPageViewModel.ClubGridAdapter;
import link.xjtu.club.viewmodel.ClubMainPageViewModel.CommunitylistAdapter;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.core.view.BaseGridView;
import link.xjtu.databinding.ClubMainPageFragmentBinding;

public class ClubMainPageFragment extends BaseFragment {

    ClubMainPageFragmentBinding binding;
    public static String CLUB_TYPE = "CLUB_TYPE";

    private ClubMainPageViewModel viewModel;
    static String[] mPermissionList = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW
    };

    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
            {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
    /**
     * Kept as a field so onDestroy can call destory on it.
     */
    ClubMainPageViewModel.ClubGridAdapter clubGridAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so that onCreateOptionsMenu runs and the search item is inflated.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.club_main_page_fragment, container, false);
        // Attached to the RecyclerView before the view model exists; the view model gets the same
        // adapter to fill.
        CommunitylistAdapter adapter = new CommunitylistAdapter(null);
        setCommunitylistAdapter(adapter);
        // The slider, drag grid and list image views are passed in directly, so the view model
        // drives them itself rather than through binding expressions.
        viewModel = new ClubMainPageViewModel(getContext(),binding.clubSlider,binding.clubDragGrid,binding.clubListImage,adapter);
        binding.setViewModel(viewModel);
        setGridIcon(binding.clubTypeGridview);
        String fragmentName = this.getClass().getSimpleName();
        Log.d("fragment:", fragmentName);
        return binding.getRoot();
    }

    private void setCommunitylistAdapter(CommunitylistAdapter adapter) {
        binding.communityList.setAdapter(adapter);
        binding.communityList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setGridIcon(BaseGridView gridView) {
        clubGridAdapter = new ClubGridAdapter(getContext());
        gridView.setAdapter(clubGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Grid positions start at 0, while the value passed starts at 1: tapping the first
                // icon (position 0) passes 1, and the third passes 3.
                startActivity(ClubActivity.newIntent(getContext(),position+1));
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.club_main_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search starts from the server's search_text; the result page takes new keywords.
        if (item.getItemId() == R.id.action_search) {
            // searchTitle is a static field read at tap time, so it holds whatever the view model
            // last stored there.
            startActivity(ClubResultActivity.newIntent(getContext(), ClubMainPageViewModel.searchTitle));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The whole teardown, including the grid adapter release, is skipped when no view model
        // was bound.
        if (binding.getViewModel() != null) {
            binding.getViewModel().destroy();
            binding.clubSlider.removeAllSliders();
            binding.clubSlider.removeAllViews();
            // Stops the slider's automatic cycling after its sliders and views are removed.
            binding.clubSlider.stopAutoCycle();
            clubGridAdapter.destory();
        }
    }




}
