/*
 * Pages a club list of one type from the network into a quick adapter with load-more, and binds
 * each club row with its click routing. The constructor loads the first page at offset 0; each
 * load-more request then asks for PAGE_SIZE items starting at mCurrentSize, the count of items
 * already shown, and adds the returned count to it. Both requests are tied to the hosting
 * activity's lifecycle, so the context must be a BaseActivity. Rows open a native detail page
 * through an RxBus event or a web page directly, depending on the club's showType.
 */
package link.xjtu.club.viewmodel;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import link.xjtu.R;
import link.xjtu.club.ClubRepository;
import link.xjtu.club.model.ClubEvent;
import link.xjtu.club.model.entity.ClubItem;
import link.xjtu.club.model.entity.ClubList;
import link.xjtu.club.view.ClubWebActivity;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;

public class ClubListViewModel extends BaseViewModel implements BaseQuickAdapter.RequestLoadMoreListener{

    ClubListAdapter adapter;
    ClubRepository clubRepository;
    /**
     * Number of items loaded so far, used as the offset of the next page; for example a full first
     * page of 3 makes the next request start at 3.
     */
    private int mCurrentSize = 0;
    private int mType;
    public static final int PAGE_SIZE = 3;

    public ClubListViewModel(Context context, ClubListAdapter adapter, int type) {
        super(context);
        this.adapter = adapter;
        mType = type;
        adapter.openLoadAnimation();
        // Load-more is enabled with the same page size that both requests use.
        adapter.openLoadMore(PAGE_SIZE, true);
        adapter.setOnLoadMoreListener(this);

        clubRepository = new ClubRepository(context, String.valueOf(type));

        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        clubRepository.getClubItemsFromNet(type,0, PAGE_SIZE)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(clubItems -> {
                    Logger.d("on next");
                    adapter.openLoadAnimation();
                    mCurrentSize += clubItems.clubList.size();
                    adapter.setNewData(clubItems.clubList);}
                , onError);
    }

    @Override
    public void onLoadMoreRequested() {
        // The offset is captured now so the filter below can compare it with mCurrentSize when the
        // response comes back.
        int requestSize = mCurrentSize;
        clubRepository.getClubItemsFromNet(mType,requestSize, PAGE_SIZE)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                // drop responses to requests made before the list size changed
                .filter(clubList -> {
                    return requestSize == mCurrentSize;
                })
                .subscribe(clubItems -> {
                    Logger.d("on next");
                    Log.i("LOAD_MORE", clubItems.clubList.size() + " ");
                    boolean isNextLoad;
                    // A short page means the end of the list: with PAGE_SIZE 3, a response of 2
                    // items passes false and load-more stops.
                    if (clubItems.clubList.size() == PAGE_SIZE){
                        isNextLoad = true;
                    }else {
                        isNextLoad = false;
                    }
                    adapter.notifyDataChangedAfterLoadMore(clubItems.clubList, isNextLoad);
                    // Growing the count only after a response passes the filter keeps the offset
                    // equal to the items actually shown.
                    mCurrentSize += clubItems.clubList.size();
                }, onError);
    }

    public static class ClubListAdapter extends BaseQuickAdapter<ClubItem> {
        private ImageView imageView;

        public ClubListAdapter(List<ClubItem> data) {
            super(R.layout.club_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ClubItem clubItem) {
            baseViewHolder.setText(R.id.club_name, clubItem.clubName);
            baseViewHolder.setText(R.id.club_description, clubItem.clubSummary);
            // Only the first title is shown, with a fixed fallback text when the list is null or
            // empty; the image below likewise uses only the first URL.
            baseViewHolder.setText(R.id.club_comment, clubItem.clubTitle != null && clubItem.clubTitle.size() > 0 ? clubItem.clubTitle.get(0) : "暂无评价");
            baseViewHolder.setText(R.id.club_type, clubItem.clubType);
            baseViewHolder.setText(R.id.club_locate, clubItem.clubLocation);
            imageView = (ImageView) baseViewHolder.getView(R.id.club_list_image);
            if (clubItem.shareUrl != null && clubItem.shareUrl.isEmpty()){
            }
            Picasso.with(mContext)
                    .load(clubItem.clubImageURl != null && clubItem.clubImageURl.size() > 0 ? clubItem.clubImageURl.get(0) : "local")
                    .placeholder(R.drawable.default_club_image)
                        .error(R.drawable.default_club_image)
                        .fit()
                        .into(imageView);

            baseViewHolder.setOnClickListener(R.id.card_view, view -> {
                // A showType other than "native" or "web" leaves the click with no effect.
                switch (clubItem.showType){
                    case "native":
                        RxBus.getDefault().post(new ClubEvent(ClubEvent.DIRECT_TO_CLUB_DETAIL, clubItem.clubID));
                        break;
                    case "web":
                        mContext.startActivity(ClubWebActivity.newIntent(mContext, clubItem.url, "NORMAL"));
                        break;
                }
            });
        }
    }
}
