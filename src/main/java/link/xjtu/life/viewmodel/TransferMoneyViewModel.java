/*
 * Backs the campus-card screen: it shows the card balance, a status hint, and a list of daily
 * transactions, all fetched through the repository once setupRecyclerView is called. Tapping
 * transfer posts an event on the shared bus for a listener elsewhere to handle. The adapter is
 * created in the constructor, so the transaction callback can fill it whatever the order in which
 * the two requests complete.
 */
package link.xjtu.life.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.List;

import link.xjtu.R;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.life.LifeRepository;
import link.xjtu.life.model.TransferEvent;
import link.xjtu.life.model.entity.DailyCount;

public class TransferMoneyViewModel extends BaseViewModel {
    LifeRepository repository;
    public ObservableBoolean isCardStatusVisible = new ObservableBoolean(false);
    /**
     * Holds the blocking status and the loss status joined by a space; it is only set when at
     * least one of them is non-empty.
     */
    public ObservableField<String> cardStatusHint = new ObservableField<>();
    /**
     * Shows "..." as a placeholder until the balance response arrives.
     */
    public ObservableField<String> balanceRemaining = new ObservableField<>("...");
    BalanceAdapter adapter;

    public TransferMoneyViewModel(Context context) {
        super(context);
        repository = new LifeRepository(context);
        adapter = new BalanceAdapter(null);
    }

    public void onClickTransfer(View view) {
        Logger.d("Click");
        RxBus.getDefault().post(new TransferEvent());
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        Logger.d("Init recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        repository.getBalance().subscribe(
                balance -> {
                    balanceRemaining.set(balance.balance);
                    // The hint is hidden only when both statuses are empty strings. If either is
                    // non-empty, both are shown, for example "blocked " when only the blocking
                    // status is set.
                    if (balance.blockingStatus.equals("") && balance.lossStatus.equals("")) {
                        isCardStatusVisible.set(false);
                    } else {
                        isCardStatusVisible.set(true);
                        cardStatusHint.set(balance.blockingStatus + " " + balance.lossStatus);
                    }
                    Logger.d("Finished the Balance Set");
                },
                onError);
        recyclerView.setAdapter(adapter);
        repository.getDailyCount().subscribe(
                dailyCounts -> {
                    Logger.d(dailyCounts.toString());

                    // An empty result leaves the adapter with its previous data (initially none)
                    // instead of clearing it.
                    if (dailyCounts.size() == 0) {
                        Logger.d("empty");
                    } else {
                        adapter.setNewData(dailyCounts);
                    }
                }, onError);
    }

    class BalanceAdapter extends BaseQuickAdapter<DailyCount> {
        public BalanceAdapter(List<DailyCount> data) {
            super(R.layout.life_transfer_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DailyCount dailyCount) {
            baseViewHolder.setText(R.id.tv_life_item_time, dailyCount.time);
            baseViewHolder.setText(R.id.tv_life_item_store, dailyCount.store);
            baseViewHolder.setText(R.id.tv_life_item_count, dailyCount.tradeCount);
        }
    }
}
