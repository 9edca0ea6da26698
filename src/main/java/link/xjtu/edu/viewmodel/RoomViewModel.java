/*
 * Fills one building's free-classroom list on a room page. setup uses the repository's disk cache
 * first; only when there is no cache and a network is available does it fetch from the network.
 * From either source, the entry at buildingIndex goes to setupRecyclerView, which builds a new
 * adapter with a title header and a footer naming the data source. Each row marks the time slots
 * whose status is 1 with light text and an available background.
 */
package link.xjtu.edu.viewmodel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import link.xjtu.R;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.SimpleItemDecoration;
import link.xjtu.core.util.DensityUtil;
import link.xjtu.databinding.EduRoomPageFragmentBinding;
import link.xjtu.edu.EduRepository;
import link.xjtu.edu.model.entity.ClassroomsBean;
import link.xjtu.edu.model.entity.RoomDistributionBean;
import link.xjtu.edu.model.entity.RoomResponse;
import link.xjtu.edu.view.RoomHeaderView;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class RoomViewModel extends BaseViewModel {

    public static final String ROOM_TIP = "信息来源：教务处 研究生院";
    public static final String TAG = RoomViewModel.class.getCanonicalName();

    /**
     * Replaced by each setupRecyclerView call.
     */
    RoomAdapter mRoomAdapter;
    EduRepository mEduRepository;

    public RoomViewModel(Context context) {
        super(context);
        mEduRepository = EduRepository.getInstance(context);
    }

    public void setup(EduRoomPageFragmentBinding binding, int buildingIndex) {
        RecyclerView recyclerView = binding.dlRoomRecyclerView;
        TextView emptyTv = binding.emptyTv;
        // When a cache exists the network is never called, so the stored data is shown as it is.
        if (mEduRepository.hasRoomCache()) {
            RoomResponse cache = mEduRepository.getRoomDataFromDisk();
            // buildingIndex must be a valid index into distribution, or List.get throws.
            RoomDistributionBean roomDistributionBean = cache.distribution.get(buildingIndex);
            setupRecyclerView(recyclerView, roomDistributionBean.classrooms, cache.title);
        } else {
            // With no cache and no network only a toast appears, and the list and empty views are
            // left untouched.
            if (!networkConnected()) {
                Toast.makeText(context, "请检查网络连接", Toast.LENGTH_SHORT).show();
            } else {
                mEduRepository
                        .getDLAvaiRoom()
                        .subscribe(roomResponse -> {
                                    RoomDistributionBean dl = roomResponse.distribution.get(buildingIndex);
                                    setupRecyclerView(recyclerView, dl.classrooms, roomResponse.title);
                                }
                                , throwable -> {
                                    // On a failed fetch the list is hidden and the empty text is
                                    // shown in its place.
                                    recyclerView.setVisibility(View.GONE);
                                    emptyTv.setVisibility(View.VISIBLE);
                                }, () -> {

                                });
            }
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView, List<ClassroomsBean> datas, String title) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A fresh adapter is created on every call, so the header and footer are each added once
        // to it.
        mRoomAdapter = new RoomAdapter(R.layout.edu_room_single_item, datas);
        RoomHeaderView headerView = new RoomHeaderView(context).setTitle(title);
        headerView.setGravity(Gravity.CENTER);
        mRoomAdapter.addHeaderView(headerView);
        TextView tipTv = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        // 8 dp converted to pixels, used as the tip's margin on all four sides.
        int padding = DensityUtil.dp2pxInt(context, 8);
        layoutParams.setMargins(padding, padding, padding, padding);
        tipTv.setLayoutParams(layoutParams);
        tipTv.setText(ROOM_TIP);
        mRoomAdapter.addFooterView(tipTv);
        recyclerView.setAdapter(mRoomAdapter);
        recyclerView.addItemDecoration(new SimpleItemDecoration(0));
    }

    private boolean networkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
        // No active network returns null, which counts as disconnected; a connection still being
        // set up counts as connected.
        return ni != null && ni.isConnectedOrConnecting();
    }


    public static class RoomAdapter extends BaseQuickAdapter<ClassroomsBean> {

        /**
         * Nine slot views in order: eight numbered periods, then the evening slot. Index i pairs
         * with status.get(i).
         */
        int[] roomIds = new int[]{
                R.id.class1_tv,
                R.id.class2_tv,
                R.id.class3_tv,
                R.id.class4_tv,
                R.id.class5_tv,
                R.id.class6_tv,
                R.id.class7_tv,
                R.id.class8_tv,
                R.id.class_night_tv
        };

        public RoomAdapter(int layoutResId, List<ClassroomsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ClassroomsBean item) {
            baseViewHolder.setText(R.id.room_id_tv, item.classroom);
            // status needs at least nine entries. Only a value of 1 changes a slot, setting its
            // text to 0xDEFFFFFF (white at alpha 0xDE) and its background to bg_available; other
            // values leave that view unchanged.
            for (int i = 0; i < 9; ++i) {
                if (item.status.get(i) == 1) {
                    baseViewHolder.setTextColor(roomIds[i], 0xDEFFFFFF)
                            .setBackgroundRes(roomIds[i], R.drawable.bg_available);
                }
            }
        }
    }
}
