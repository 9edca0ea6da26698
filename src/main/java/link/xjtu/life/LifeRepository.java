/*
 * Fetches the student's balance, today's consumption records and flow data from the remote
 * service, and caches each result in LifePref; the disk readers then return those cached copies.
 * Each network method builds a request from the current user id and the request tokens, composes
 * the call with NetworkHelper.defaultCall, and saves the payload to preferences as a side effect
 * when it is emitted. The disk readers therefore only see data after a fetch has succeeded, and
 * they return empty objects when nothing is cached. clear wipes the whole cached preference store.
 */
package link.xjtu.life;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import link.xjtu.core.BaseRepository;
import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.NetworkHelper;
import link.xjtu.life.model.LifePref;
import link.xjtu.life.model.LifeService;
import link.xjtu.life.model.StuFlowRequest;
import link.xjtu.life.model.entity.Balance;
import link.xjtu.life.model.entity.BalanceResponse;
import link.xjtu.life.model.entity.DailyCount;
import link.xjtu.life.model.entity.DailyCountResponse;
import link.xjtu.life.model.entity.StuFlow;
import link.xjtu.life.model.entity.StuFlowHistoryList;
import link.xjtu.life.model.entity.StuFlowResponse;

import rx.Observable;

public final class LifeRepository extends BaseRepository {
    /**
     * Created once per repository instance and shared by all three network calls.
     */
    private LifeService service = LifeService.Factory.create();

    private LifePref lifePref;

    public LifeRepository(Context context) {
        super(context);
        lifePref = LifePref.Factory.create(context);
    }

    public Observable<Balance> getBalance() {
        try {
            // The try only covers building the request and the chain. A synchronous failure there
            // becomes an error Observable instead of a thrown exception, while failures inside the
            // stream pass on as normal errors.
            return service.getBalance(new BaseRequest(commonPref.getCurrentUserId(),
                    getRequestToken(), getNewRequestToken())).compose(NetworkHelper.defaultCall(context))
                    .flatMap((BalanceResponse response) -> Observable.just(response.balance))
                    .doOnNext(balance -> lifePref.setBalance(balance));
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    public Observable<StuFlowResponse> getStuFlow() {
        return getStuFlow(true);
    }

    public Observable<StuFlowResponse> getStuFlow(boolean isDetail) {
        try {
            String password = lifePref.getPassword();
            // The server expects the string flags "True" and "False". A null or empty stored
            // password sends "False" together with that same password value.
            String hasPassword = StuFlowRequest.FALSE;
            if (!TextUtils.isEmpty(password))
                hasPassword = StuFlowRequest.TRUE;
            StuFlowRequest request = new StuFlowRequest(commonPref.getCurrentUserId(),
                    getRequestToken(), getNewRequestToken(), hasPassword,
                    isDetail ? StuFlowRequest.TRUE : StuFlowRequest.FALSE, password);
            return service.getStuFlow(request)
                    .compose(NetworkHelper.defaultCall(context))
                    .doOnNext(stuFlowResponse -> {
                        lifePref.setStuFlow(stuFlowResponse.getStuFlow());
                        // History is saved only for detailed requests, so a summary call leaves
                        // the earlier history in place.
                        if (isDetail) {
                            lifePref.setHistory(new StuFlowHistoryList(stuFlowResponse.histories));
                        }
                    });
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    public Observable<List<DailyCount>> getDailyCount() {
        try {
            return service.getTodayRecord(new BaseRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken()))
                    .compose(NetworkHelper.defaultCall(context))
                    .doOnNext(counts -> lifePref.setDailyCountList(counts))
                    .flatMap((DailyCountResponse response) -> Observable.just(response.counts));
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    public Balance getBalanceFromDisk() {
        Balance balance;
        // Each call to getBalance reads and deserializes the stored balance again. A new empty
        // Balance is returned when none is cached.
        if (lifePref.getBalance() == null) {
            Logger.d("Balance " + (Balance) null);
            balance = new Balance();
        }
        else {
            Logger.d("Balance " + lifePref.getBalance());
            balance = lifePref.getBalance();
        }
        return balance;
    }

    public StuFlow getStuFlowFromDisk() {
        return lifePref.getStuFlow() == null ? new StuFlow() : lifePref.getStuFlow();
    }

    public List<DailyCount> getDailyCountListFromDisk() {
        // Returns a fresh empty list when no response is cached. Otherwise the stored response's
        // counts field is returned as is, even if it is null.
        return lifePref.getDailyCountList() == null ? new ArrayList<>() : lifePref.getDailyCountList().counts;
    }

    @Override
    public void clear() {
        lifePref.clear();
    }
}
