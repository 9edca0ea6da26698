/*
 * Loads, adds, updates and deletes a user's arrangements through the service and mirrors each
 * successful result into ArrangementPref, so the disk-reading methods see it. Network methods
 * build their requests from the current user id and two request tokens taken from the base
 * repository. The three Observable-returning ones pass through NetworkHelper.defaultCall and
 * rewrite the stored list in doOnNext, so the cache changes only after the caller subscribes and a
 * response arrives; getDelete subscribes by itself instead. Local reads go through
 * getArrangementFromDisk, which never yields null, and getValidArrangement and getLastArrangement
 * filter that list further.
 */
package link.xjtu.arrangement;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import link.xjtu.arrangement.model.ArrangementAddRequest;
import link.xjtu.arrangement.model.ArrangementDeleteRequest;
import link.xjtu.arrangement.model.ArrangementPref;
import link.xjtu.arrangement.model.ArrangementService;
import link.xjtu.arrangement.model.ArrangementUpdateRequest;
import link.xjtu.arrangement.model.entity.Arrangement;
import link.xjtu.arrangement.model.entity.ArrangementAddResponse;
import link.xjtu.arrangement.model.entity.ArrangementResponse;
import link.xjtu.arrangement.model.entity.ArrangementUpdateResponse;
import link.xjtu.core.BaseRepository;
import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.NetworkHelper;
import link.xjtu.core.net.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Repository
 * 管理数据来源、加载（包括远程加载、缓存处理等）、访问方面的工作。
 *
 */
public class ArrangementRepository extends BaseRepository {

    public static ArrangementRepository instance;

    private ArrangementPref arrangementPref;
    private ArrangementService service;
    /**
     * Written only by getDelete's response handler; it stays 0 until the first delete response
     * arrives.
     */
    public int status;

    private ArrangementRepository(Context context) {
        super(context);
        arrangementPref = ArrangementPref.Factory.create(context);
        service = ArrangementService.Factory.create();
    }

    /**
     * Creates the repository on the first call only; later calls ignore their Context argument and
     * return the same object.
     */
    public static ArrangementRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ArrangementRepository(context);
        }
        return instance;
    }

    public Observable<ArrangementResponse> getArrangementList() {
        try {
            // Each response's arrangeList replaces the stored list wholesale. Exceptions thrown
            // while building the request come back as an error Observable instead of being thrown
            // to the caller.
            return service.getArrangementList(new BaseRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken()))
                    .compose(NetworkHelper.defaultCall(context))
                    .doOnNext(arrangementResponse -> {
                        arrangementPref.setArrangementList(arrangementResponse.arrangeList);
                    });
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    public ArrayList<Arrangement> getArrangementFromDisk(){
        // A missing stored list becomes a new empty list, which is not written back to storage.
        ArrayList<Arrangement> ArrangementList = arrangementPref.getArrangementList();
        if (ArrangementList == null) {
            ArrangementList = new ArrayList<>();
        }
        return ArrangementList;
    }

    public Arrangement getLastArrangement(){
        Arrangement latestArrangement;
        // Returns the valid arrangement with the smallest getArrangementDeadlineTime, or null when
        // none is valid. Because the comparison is <=, a tie goes to the later entry: with times
        // 5, 3, 3 the third element is returned.
        ArrayList<Arrangement> temp = getValidArrangement();
        if(temp.size() == 0){
            latestArrangement = null;
        } else {
            latestArrangement = temp.get(0);
            for (int i = 0; i < temp.size(); i++) {
                Arrangement arrangement = temp.get(i);
                if (arrangement.getArrangementDeadlineTime() <= latestArrangement.getArrangementDeadlineTime() ) {
                    latestArrangement = arrangement;
                }
            }
        }
        return latestArrangement;
    }

    public ArrayList<Arrangement> getValidArrangement(){
        ArrayList<Arrangement> validArrangement = new ArrayList<>();
        // Keeps, in stored order, the entries whose getArrangementDeadline is zero or more; the
        // stored list is read again for the loop bound and for each element.
        for (int i = 0; i < getArrangementFromDisk().size(); i++){
            Arrangement temp = getArrangementFromDisk().get(i);
            if (temp.getArrangementDeadline() >= 0){
                validArrangement.add(temp);
            }
        }
        return validArrangement;
    }

    /**
     * 通过用户输入的各种信息转化为arrangementid用于日程管理各种请求
     */
    public Observable<ArrangementAddResponse> getArrangementId(String name, String time, String locale) {
        try{
            // On success, appends a new entry with the server's arrangeId and the caller's values
            // to the end of the stored list, without checking for an existing entry with the same
            // id. The Arrangement constructor takes locale before time, the reverse of this
            // method's parameter order.
            return service.getArrangementAdd(new ArrangementAddRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), name, time, locale))
                    .compose(NetworkHelper.defaultCall(context))
                    .doOnNext(arrangementAddResponse -> {
                        Arrangement arrangement = new Arrangement(arrangementAddResponse.arrangeId, name, locale, time);
                        ArrayList<Arrangement> arrangementList = getArrangementFromDisk();
                        arrangementList.add(arrangement);
                        arrangementPref.setArrangementList(arrangementList);
                    });
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    /**
     * 日程更新
     */
    public Observable<ArrangementUpdateResponse> getArrangementUpdate(String id, String name, String time, String locale) {
        try {
            // After a successful update, every stored entry whose arrangeId equals id is dropped
            // and one entry built from the response fields is appended, so the updated arrangement
            // moves to the end: with stored ids a, b, c, updating b leaves a, c, b.
            return service.getArrangementUpdate(new ArrangementUpdateRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), id, name, time, locale))
                    .compose(NetworkHelper.defaultCall(context))
                    .doOnNext(arrangementUpdateResponse -> {
                        // Reads the stored list through getArrangementFromDisk, so it is replaced
                        // by an empty list when nothing is stored.
                        ArrayList<Arrangement> arrangementList = getArrangementFromDisk();
                        ArrayList<Arrangement> temp = new ArrayList<>();
                        for (int i = 0; i < arrangementList.size(); i++) {
                            if (!id.equals(arrangementList.get(i).arrangeId)) {
                                temp.add(arrangementList.get(i));
                            }
                        }
                        temp.add(new Arrangement(arrangementUpdateResponse.arrangeId, arrangementUpdateResponse.arrangeName, arrangementUpdateResponse.arrangeLocale, arrangementUpdateResponse.arrangeTime));
                        arrangementPref.setArrangementList(temp);
                    });
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    /**
     * The request runs asynchronously, and status is written only when the response arrives on the
     * main thread. The value returned is whatever status held at call time: 0 before any response,
     * or else the last response's status. Exceptions thrown while building the request and a
     * failed request are only logged.
     */
    public int getDelete(String arrangementID){
        try {
            service.getArrangementDelete(new ArrangementDeleteRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), arrangementID))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Runs on the main thread because of observeOn; it drops every entry
                        // matching arrangementID and stores the rest whatever status value the
                        // server returned.
                        status = response.status;
                        ArrayList<Arrangement> arrangementList = getArrangementFromDisk();
                        ArrayList<Arrangement> temp = new ArrayList<>();
                        for (int i = 0; i < arrangementList.size(); i++) {
                            if (!arrangementID.equals(arrangementList.get(i).arrangeId)) {
                                temp.add(arrangementList.get(i));
                            }
                        }
                        arrangementPref.setArrangementList(temp);
                    }, throwable -> Logger.e(throwable, "delete failed"));
        } catch (Exception e) {
            Logger.e(e, "delete failed");
        }
        return status;
    }

    @Override
    public void clear() {
        // Clears only the stored arrangements; the singleton and the status field keep their
        // current values.
        arrangementPref.clear();
    }

}
