/*
 * Drives the main card list: it builds the RecyclerView adapter, fills it first from disk and then
 * asks the network to refresh each card type. The RxBus subscribers set up in the constructor then
 * replace, remove or reload cards. A network refresh comes back as a CardEvent, so disk reads and
 * adapter changes happen in those subscribers. setupRecyclerView must run before any card event
 * arrives, because the subscribers read the adapter field.
 */
package link.xjtu.main.viewmodel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.util.List;

import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.net.NetworkException;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.main.MainRepository;
import link.xjtu.main.model.ItemTypeList;
import link.xjtu.main.model.MainCardItem;
import link.xjtu.main.model.MainPref;
import link.xjtu.main.model.event.CardEvent;
import link.xjtu.main.model.event.CardListEvent;
import link.xjtu.message.MessageRepository;

import rx.exceptions.CompositeException;
import rx.functions.Action1;

public class MainViewModel extends BaseViewModel {
    private MainCardAdapter adapter;
    private MainRepository repository;
    private MainPref mainPref;

    public MainViewModel(Context context) {
        super(context);
        repository = MainRepository.getInstance(context);
        mainPref = MainPref.Factory.create(context);
        register();
    }


    /**
     * A CompositeException is unpacked so that each NetworkException uses its own log() and any
     * other cause prints its stack trace; any other throwable just prints.
     */
    private Action1<Throwable> netError = throwable -> {
        if (!(throwable instanceof CompositeException)) {
            throwable.printStackTrace();
            return;
        }
        List<Throwable> list = ((CompositeException) throwable).getExceptions();
        for (int i = 0; i < list.size(); i++) {
            Throwable e = list.get(i);
            if (!(e instanceof NetworkException)) {
                e.printStackTrace();
            } else {
                ((NetworkException) e).log();
            }
        }
    };

    public void setupRecyclerView(RecyclerView recyclerView) {
        // The adapter starts with null data and is filled by the setNewData call below.
        adapter = new MainCardAdapter(null, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(null));
        recyclerView.setAdapter(adapter);
        //初始加载卡片
        adapter.setNewData(repository.getDataFromDisk(repository.getCardTypeList()));
        repository.getDataFromNet(repository.getCardTypeList())
                .subscribe(o -> {
                            RxBus.getDefault().post(new CardEvent((Integer) o, 1));
                        },
                        netError, () -> {
                        });

    }

    //更新信息中心小红点
    //当前仅显示总消息数
    public String messageCount() {
        // The result is read from MainPref right after subscribing, so it is whatever count the
        // pref holds at that moment; the network count is only stored when its callback runs.
        String messageCount = null;
        MessageRepository messageRepository = MessageRepository.getInstance(context);
        messageRepository.getMessageCount()
                .subscribe(messageCountResponse -> {
                   mainPref.setMessageCount(messageCountResponse.count);
                    Log.d("MessageCount:", messageCountResponse.count + "");
                }, onError);
        // A stored count of 0 gives null and any other count gives its text, e.g. 7 gives "7".
        if (mainPref.getMessageCount() != 0) messageCount = mainPref.getMessageCount() + "";
        return messageCount;
    }

    public void register() {
        // defaultRegister ties the subscription to the activity, so context must be a BaseActivity
        // or the cast throws ClassCastException.
        RxBus.getDefault().toObserverable(CardEvent.class)
                .compose(((BaseActivity) context).defaultRegister())
                .subscribe(event -> {
                    List<MainCardItem> list = adapter.getData();

                    //单个卡片数据更新
                    for (int i = 0; i < list.size(); i++) {
                        //先确定要更新数据的卡片位置
                        if (event.type == list.get(i).getItemType()) {
                            // Both update codes share one branch that swaps in a fresh disk copy
                            // of the card whose type matches the event.
                            switch (event.event) {
                                case CardEvent.UPDATE_FINISH:
                                case CardEvent.UPDATE_FROM_DISK:
                                    list.set(i, repository.getDataFromDisk(event.type));
                                    adapter.notifyDataSetChanged();
                                    break;
                                case CardEvent.REMOVE:
                                    list.remove(i);
                                    // Notifies only the removed position, so just that row is
                                    // removed rather than the whole list being redrawn.
                                    adapter.notifyItemRemoved(i);
                                    break;
                            }
                        }
                    }

                }, onError);

        RxBus.getDefault().toObserverable(CardListEvent.class)
                .compose(((BaseActivity) context).defaultRegister())
                .subscribe(event -> {

                    switch (event.type) {
                        case CardListEvent.DATA_CHANGE:
                            // Stores the new type list, starts a network refresh for it and shows
                            // the disk copies at once; each network emission later posts a
                            // CardEvent that reloads that card.
                            repository.setItemTypeList(event.itemTypeList.list);
                            repository.getDataFromNet(event.itemTypeList.list)
                                    .subscribe(
                                            o -> {
                                                Logger.e(o + "");
                                                RxBus.getDefault().post(new CardEvent((Integer) o, 1));
                                            },
                                            netError
                                    );
                            List<MainCardItem> list = repository.getDataFromDisk(event.itemTypeList.list);
                            adapter.setNewData(list);
                            break;
                        case CardListEvent.UNLOGIN:
                            // Falls back to the built-in logged-out type list and shows its disk
                            // cards before repository.clear() runs.
                            repository.setItemTypeList(ItemTypeList.UNLOGIN_ITEM_TYPE_LIST.list);
                            List<MainCardItem> list2 = repository.getDataFromDisk(ItemTypeList.UNLOGIN_ITEM_TYPE_LIST.list);
                            adapter.setNewData(list2);
                            repository.clear();
                            break;
                    }

                }, onError);
    }

    @Override
    public void destroy() {
        // Needs setupRecyclerView to have run first, since it calls destory() on the adapter
        // before dropping the reference.
        super.destroy();
        adapter.destory();
        adapter = null;
    }
}
