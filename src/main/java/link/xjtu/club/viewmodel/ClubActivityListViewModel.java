/*
 * Fetches one club's activity list once, at construction, and feeds it into a quick adapter whose
 * rows show each activity's name, title, intro and image. Two observable visibility fields let a
 * bound layout swap the list for an empty-state view: they start with the list shown and the empty
 * view hidden, and flip only when the response holds no activities.
 */
package link.xjtu.club.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import link.xjtu.R;
import link.xjtu.club.model.ClubIDRequest;
import link.xjtu.club.model.ClubService;
import link.xjtu.club.model.entity.ClubActivityItem;
import link.xjtu.club.model.entity.ClubActivityList;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.net.NetworkHelper;

public class ClubActivityListViewModel extends BaseViewModel{

    ClubActivityListAdapter adapter;
    /**
     * Both fields hold View visibility constants and always hold opposite values once set, so the
     * layout shows either the list or the empty view.
     */
    public ObservableField<Integer> emptyDataVisibility = new ObservableField<>();
    public ObservableField<Integer> rvVisibility = new ObservableField<>();

    public static class ClubActivityListAdapter extends BaseQuickAdapter<ClubActivityItem> {

        public ClubActivityListAdapter(List<ClubActivityItem> data) {
            super(R.layout.club_activity_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ClubActivityItem clubActivityItem) {
            baseViewHolder.setText(R.id.tv_club_activity_title, clubActivityItem.activityName);
            baseViewHolder.setText(R.id.tv_club_activity_comment, clubActivityItem.activityTitle);
            baseViewHolder.setText(R.id.tv_club_brief_intro, clubActivityItem.activityIntro);
            // fit() scales the loaded image to the measured size of the row's ImageView.
            Picasso.with(mContext)
                    .load(clubActivityItem.activityImageUrl)
                    .fit()
                    .into((ImageView) baseViewHolder.getView(R.id.iv_club_activity_image));
        }
    }

    public ClubActivityListViewModel(Context context, ClubActivityListAdapter adapter, int id){
        super(context);
        this.adapter = adapter;

        emptyDataVisibility.set(View.GONE);
        rvVisibility.set(View.VISIBLE);
        adapter.openLoadAnimation();
        ClubService.Factory.create().getActivityList(new ClubIDRequest(id))
                .compose(NetworkHelper.defaultCall(context))
                .subscribe(
                        clubActivityList -> {
                            // The fade-in animation is set before setNewData so the freshly bound
                            // rows use it.
                            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                            adapter.setNewData(clubActivityList.activities);
                            // An empty list still replaces the adapter data first; only then is
                            // the empty view shown and the list hidden, and nothing resets them
                            // because each instance makes one request.
                            if (clubActivityList.activities.isEmpty()){
                                emptyDataVisibility.set(View.VISIBLE);
                                rvVisibility.set(View.GONE);
                            }
                        }
                        , onError);
    }
}
