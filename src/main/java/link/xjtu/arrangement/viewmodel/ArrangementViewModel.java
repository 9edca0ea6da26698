/*
 * Backs the arrangement list screen. It fills a RecyclerView from arrangements cached on disk,
 * reloads the list from the repository on pull-to-refresh, and patches the list in place when add,
 * update or delete events arrive on the RxBus. Both subscriptions are bound to the DESTROY event
 * of the host activity, so context must be a BaseActivity. setupRV must run before any event or
 * refresh result arrives, because both use adapter without a null check. imageVisibility drives an
 * empty-state image: VISIBLE when the list is empty and GONE otherwise.
 */
package link.xjtu.arrangement.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import link.xjtu.R;
import link.xjtu.arrangement.ArrangementRepository;
import link.xjtu.arrangement.model.entity.Arrangement;
import link.xjtu.arrangement.model.entity.ArrangementResponse;
import link.xjtu.arrangement.model.event.ArrangementEvent;
import link.xjtu.arrangement.view.ArrangementEditActivity;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;

public class ArrangementViewModel extends BaseViewModel {

    ArrangementRepository repository;
    ArrangementAdapter adapter;
    public ObservableField<Integer> imageVisibility = new ObservableField<>();
    private int position;
    public final ObservableBoolean swipeRefreshViewRefreshing = new ObservableBoolean(false);

    public ArrangementViewModel(Context context) {
        super(context);
        repository = ArrangementRepository.getInstance(context);
        // Subscribing in the constructor catches events from creation on, although adapter stays
        // null until setupRV runs.
        register();
    }

    public void register() {
        RxBus.getDefault().toObserverable(ArrangementEvent.class)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(arrangementEvent -> {
                    switch (arrangementEvent.type) {
                        case ArrangementEvent.DELETE:
                            // The row index is read from the ArrangementEvent class rather than
                            // from the event instance; the empty image returns once the last row
                            // is removed.
                            adapter.remove(ArrangementEvent.position);
                            if (adapter.getData().size() == 0)
                                imageVisibility.set(View.VISIBLE);
                            break;
                        case ArrangementEvent.UPDATE:
                            // An update moves the edited item to the top: the old row is removed
                            // and the new value is inserted at index 0. Editing row 3 of 5, for
                            // example, still leaves 5 rows, with the edited item first.
                            adapter.remove(ArrangementEvent.position);
                            adapter.add(0, arrangementEvent.arrangement);
                            break;
                        case ArrangementEvent.ADD:
                            adapter.add(0, arrangementEvent.arrangement);
                            imageVisibility.set(View.GONE);
                            break;
                    }
                    // A full redraw follows every case, including event types that match no case.
                    adapter.notifyDataSetChanged();
                });
    }

    public void refresh() {
        // The spinner is turned on before the request and cleared in both the success path and the
        // error path, so it stops whichever way the call ends.
        swipeRefreshViewRefreshing.set(true);
        repository.getArrangementList()
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(arrangementResponse -> {
                    swipeRefreshViewRefreshing.set(false);
                    // setNewData replaces the whole list rather than merging it with the cached
                    // rows.
                    adapter.setNewData(arrangementResponse.arrangeList);
                    adapter.notifyDataSetChanged();
                    if (arrangementResponse.arrangeList.size() == 0)
                        imageVisibility.set(View.VISIBLE);
                    else
                        imageVisibility.set(View.GONE);
                }, throwable -> {
                    swipeRefreshViewRefreshing.set(false);
                    // onError comes from BaseViewModel and receives the failure after the spinner
                    // is cleared.
                    onError.call(throwable);
                });
    }

    /**
     * Returns true only when the disk cache held at least one arrangement, and false for an empty
     * cache.
     */
    public boolean setupRV(RecyclerView recyclerView) {
        boolean flag = false;
        ArrayList<Arrangement> list = repository.getArrangementFromDisk();
        adapter = new ArrangementAdapter(list);
        recyclerView.setAdapter(adapter);
        if (list.size() == 0)
            imageVisibility.set(View.VISIBLE);
        else {
            imageVisibility.set(View.GONE);
            flag = true;
        }
        return flag;
    }

    public void onClickAdd(View v) {
        Intent intent = ArrangementEditActivity.newIntent(context);
        context.startActivity(intent);
    }

    public SwipeRefreshLayout.OnRefreshListener onRefreshListener() {
        // Each pull gesture calls refresh again.
        return () -> refresh();
    }


    class ArrangementAdapter extends BaseQuickAdapter<Arrangement> {

        ArrangementAdapter(List<Arrangement> data) {
            super(R.layout.arrangement_show_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Arrangement arrangement) {
            // Holds the position of the row bound most recently, not the row that was clicked.
            position = baseViewHolder.getAdapterPosition();
            baseViewHolder.setText(R.id.arra_item_name, arrangement.arrangeName);
            baseViewHolder.setText(R.id.arra_item_date, " 时间   " + arrangement.arrangeTime);
            baseViewHolder.setText(R.id.arra_item_locale, " 地点   " + arrangement.arrangeLocale);
            baseViewHolder.setText(R.id.arra_item_deadline, arrangement.getArrangeDeadline());
            Log.d("deadline", arrangement.getArrangeDeadline());
            baseViewHolder.setImageResource(R.id.arra_item_date_image, R.drawable.exam_time_icon_normal);
            baseViewHolder.setImageResource(R.id.arra_item_locale_image, R.drawable.exam_locale_icon_normal);
            baseViewHolder.setTextColor(R.id.arra_item_deadline, color(arrangement));
            // The click opens the edit screen prefilled with this item. The position is read from
            // the holder at click time, so it reflects any moves made since the row was bound.
            baseViewHolder.setOnClickListener(R.id.rv_arrangement_item, v -> {
                Intent intent1 = ArrangementEditActivity.newIntent(context);
                intent1.putExtra("visiable", true);
                intent1.putExtra("arrangeName", arrangement.arrangeName);
                intent1.putExtra("arrangeTime", arrangement.arrangeTime);
                intent1.putExtra("arrangeLocale", arrangement.arrangeLocale);
                intent1.putExtra("arrangeId", arrangement.arrangeId);
                intent1.putExtra("position", baseViewHolder.getAdapterPosition());
                context.startActivity(intent1);
            });
            // The deadline strings are parsed on every bind, so a non-numeric value throws
            // NumberFormatException. A negative time value marks the item as ended: the countdown
            // texts are blanked, a finished label is shown, and all texts take the ended color
            // from color().
            if (Integer.parseInt(arrangement.getArrangeDeadlineTime()) < 0) {
                baseViewHolder.setText(R.id.arra_item_deadline_text, "");
                baseViewHolder.setText(R.id.arra_item_deadline, "");
                baseViewHolder.setText(R.id.arra_item_deadline_text2, "");
                baseViewHolder.setText(R.id.arra_item_finish, "已结束");
                baseViewHolder.setTextColor(R.id.arra_item_locale, color(arrangement));
                baseViewHolder.setTextColor(R.id.arra_item_date, color(arrangement));
                baseViewHolder.setTextColor(R.id.arra_item_name, color(arrangement));
            } else {
                baseViewHolder.setText(R.id.arra_item_deadline_text2, "天");
                // With 0 days left, a time value under 10 is shown with an hour unit, and anything
                // else is shown as 1 day. For example, a deadline of "0" with a time of "6" shows
                // 6 hours, while a time of "15" shows 1 day. Otherwise the day count set earlier
                // stays, with a day unit.
                if (Integer.parseInt(arrangement.getArrangeDeadline()) == 0) {
                    if (Integer.parseInt(arrangement.getArrangeDeadlineTime()) < 10) {
                        baseViewHolder.setText(R.id.arra_item_deadline, arrangement.getArrangeDeadlineTime());
                        baseViewHolder.setText(R.id.arra_item_deadline_text2, "小时");
                    } else {
                        baseViewHolder.setText(R.id.arra_item_deadline, "1");
                        baseViewHolder.setText(R.id.arra_item_deadline_text2, "天");
                    }
                }
                baseViewHolder.setText(R.id.arra_item_deadline_text, "还剩");
                baseViewHolder.setTextColor(R.id.arra_item_deadline, color(arrangement));
                baseViewHolder.setTextColor(R.id.arra_item_deadline_text2, color(arrangement));
                baseViewHolder.setText(R.id.arra_item_finish, "");
                // Row colors are reset explicitly because view holders are recycled, and a row
                // last bound as ended would otherwise keep the ended colors.
                baseViewHolder.setTextColor(R.id.arra_item_locale, 0xff949494);
                baseViewHolder.setTextColor(R.id.arra_item_date, 0xff949494);
                baseViewHolder.setTextColor(R.id.arra_item_name, 0xff26a9dd);
            }
        }
    }

    /**
     * Picks the ARGB color for an item. A negative time gives the ended color, 5 days or fewer
     * gives the urgent color, and anything else gives the default. For example, deadline "3" with
     * time "20" is urgent, and deadline "8" is default.
     */
    private int color(Arrangement arrangement) {
        int deadl = Integer.parseInt(arrangement.getArrangeDeadline());
        int time = Integer.parseInt(arrangement.getArrangeDeadlineTime());
        if (time < 0) {
            return 0xFFBDBDBD;
        } else if (deadl <= 5) {
            return 0xFFE80A2F;
        }
        return 0xFF26A9DD;
    }
}
