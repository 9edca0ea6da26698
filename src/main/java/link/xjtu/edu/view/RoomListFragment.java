/*
 * One page of the free-room pager: it reads the building index from its arguments and lets a new
 * RoomViewModel fill the page's binding for that building.
 */
package link.xjtu.edu.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import link.xjtu.R;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.databinding.EduRoomPageFragmentBinding;
import link.xjtu.edu.viewmodel.RoomViewModel;

/**
 * A fragment containing a simple view.
 */
public class RoomListFragment extends BaseFragment {

    /**
     * 0: A
     * 1: B
     * 2: C
     * 3: D
     */
    private int buildingIndex;

    private EduRoomPageFragmentBinding eduRoomPageFragmentBinding;

    private RoomViewModel mRoomViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        eduRoomPageFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.edu_room_page_fragment, container, false);

        // Arguments must be set, as AvaiRoomActivity does; if the key is missing, getInt gives 0,
        // the first building.
        buildingIndex = getArguments().getInt(AvaiRoomActivity.BUILDING_INDEX_KEY);

        mRoomViewModel = new RoomViewModel(getContext());
        // Setup needs both the binding and the index, so it runs only after both exist; for
        // example, the third tab passes 2.
        mRoomViewModel.setup(eduRoomPageFragmentBinding, buildingIndex);
        return eduRoomPageFragmentBinding.getRoot();
    }
}
