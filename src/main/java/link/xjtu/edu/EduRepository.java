/*
 * Fetches campus data (free rooms, scores, library books and teaching evaluations) through Rx
 * observables and keeps the latest results in EduPref, so screens can read them back without the
 * network. Most network methods build their request from the current user id and the inherited
 * request tokens, then run it through NetworkHelper.defaultCall. Most also save the response in a
 * doOnNext step before subscribers see it. The matching FromDisk methods read those saved values
 * and substitute an empty object when nothing is stored, so they never return null. Room data is
 * also stamped with a date key that hasRoomCache compares against today.
 */
package link.xjtu.edu;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import link.xjtu.core.BaseRepository;
import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.NetworkHelper;
import link.xjtu.core.util.CipherUtils;
import link.xjtu.core.util.DESBase64Util;
import link.xjtu.edu.model.EduPref;
import link.xjtu.edu.model.EduService;
import link.xjtu.edu.model.EvalRequest;
import link.xjtu.edu.model.LibLoginRequest;
import link.xjtu.edu.model.entity.BookResponse;
import link.xjtu.edu.model.entity.EvalItemList;
import link.xjtu.edu.model.entity.EvalResponse;
import link.xjtu.edu.model.entity.RoomResponse;
import link.xjtu.edu.model.entity.Score;
import link.xjtu.edu.model.entity.ScoreResponse;
import link.xjtu.edu.model.entity.Target;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Process-wide singleton; obtain it through getInstance, since the constructor is private.
 */
public class EduRepository extends BaseRepository {
    public static final String TAG = EduRepository.class.getCanonicalName();
    private static EduRepository instance;

    /**
     * Creates the repository lazily on the first call; the Context passed then is the one kept,
     * and contexts passed on later calls are ignored.
     */
    public static EduRepository getInstance(Context context) {
        if (instance == null)
            instance = new EduRepository(context);
        return instance;
    }

    // Sample evaluation payload
    String testEval = "{\n    \"status\": 200, \n    \"message\": \"Success\", \n    \"data\": {\n        \"notification\": \"\u5f53\u524d\u8bc4\u6559\u6279\u6b21\u4e3a\uff1a2016-2017\u5b66\u5e74\u7b2c\u4e00\u5b66\u671f \u7b2c3\u5468\\n\u8bc4\u6559\u65f6\u95f4\uff1a2016-09-19 ~ 2016-09-25\\n\u8bc4\u6559\u5907\u6ce8:\u672c\u5b66\u671f\u8bc4\u6559\u6bcf\u95e8\u8bfe\u7a0b\u6bcf\u5468\u5747\u53ef\u8bc4\u4ef7\u4e00\u6b21\uff0c\u8981\u6c42\u6bcf\u95e8\u8bfe\u7a0b\u4e00\u5b66\u671f\u7684\u6700\u4f4e\u8bc4\u4ef7\u6b21\u6570\u4e0d\u5f97\u5c11\u4e8e3\u6b21\uff0c\u53ea\u6709\u8fbe\u52303\u6b21\u624d\u53ef\u4ee5\u67e5\u770b\u8be5\u95e8\u8bfe\u7a0b\u6210\u7ee9\u3002\u6240\u6709\u8bc4\u4ef7\u5747\u4e3a\u533f\u540d\uff0c\u8bf7\u540c\u5b66\u4eec\u79ef\u6781\u53c2\u4e0e\u3001\u5ba2\u89c2\u8bc4\u4ef7\uff0c\u4e3a\u63d0\u5347\u5b66\u6821\u8bfe\u5802\u6559\u5b66\u8d28\u91cf\u4f5c\u51fa\u8d21\u732e\uff01\", \n        \"teacher_evluations\": [\n            {\n                \"course_name\": \"\u7f51\u7edc\u4fe1\u606f\u5b89\u5168(\u5df2\u8bc40\u6b21)\", \n                \"course_num\": \"SOFT302000\", \n                \"teacher\": \"\u5f20\u4e09\", \n                \"type\": \"\u7406\u8bba\"\n            }, \n            {\n                \"course_name\": \"\u8ba1\u7b97\u673a\u56fe\u5f62\u5b66(\u5df2\u8bc40\u6b21)\", \n                \"course_num\": \"SOFT401900\", \n                \"teacher\": \"\u674e\u56db\", \n                \"type\": \"\u7406\u8bba\"\n            }\n        ], \n        \"targets\": {\n            \"\u7406\u8bba\": [\n                \"\u8001\u5e08\u5173\u5fc3\u6211\u7684\u5b66\u4e60\uff0c\u5584\u4e8e\u5f15\u5bfc\uff0c\u4e50\u4e8e\u89e3\u7b54\uff0c\u5b89\u6392\u5b9a\u671f\u7b54\u7591\uff0c\u4f5c\u4e1a\u6279\u6539\u8ba4\u771f\u3002\", \n                \"\u5907\u8bfe\u5145\u5206\uff0c\u8bb2\u6388\u719f\u7ec3\uff0c\u6559\u5b66\u5185\u5bb9\u4e0e\u6559\u5b66\u73af\u8282\u5b89\u6392\u5408\u7406\u3001\u91cd\u70b9\u7a81\u51fa\u3002\", \n                \"\u6761\u7406\u6e05\u6670\u3001\u5206\u6790\u900f\u5f7b\u3001\u903b\u8f91\u6027\u5f3a\u3001\u6df1\u5165\u6d45\u51fa\u3002\", \n                \"\u7406\u8bba\u8054\u7cfb\u5b9e\u9645\uff0c\u4e3e\u4f8b\u6070\u5f53;\u8bfe\u5802\u6c1b\u56f4\u6d3b\u8dc3\u3001\u5584\u4e8e\u8c03\u52a8\u5b66\u751f\u5b66\u4e60\u79ef\u6781\u6027\", \n                \"\u6559\u5b66\u624b\u6bb5\uff08\u677f\u4e66\u3001\u591a\u5a92\u4f53\u7b49\uff09\u8fd0\u7528\u7075\u6d3b\u3002\", \n                \"\u5b66\u4e60\u6709\u6536\u83b7\uff0c\u589e\u5f3a\u4e86\u5bf9\u8bfe\u7a0b\uff08\u6216\u4e13\u4e1a\uff09\u7684\u4e86\u89e3\u548c\u5174\u8da3\uff0c\u81ea\u4e3b\u5b66\u4e60\u548c\u601d\u7ef4\u80fd\u529b\u6709\u63d0\u9ad8\u3002\", \n                \"\u63d0\u4f9b\u8bfe\u7a0b\u8d44\u6e90\uff08\u6559\u6750\u3001\u53c2\u8003\u4e66\u3001\u7f51\u4e0a\u6750\u6599\uff09\u4e30\u5bcc\uff0c\u6709\u52a9\u4e8e\u5b66\u4e60\u3002\", \n                \"\u4f60\u8ba4\u4e3a\u8be5\u8bfe\u7a0b\u7684\u91cd\u8981\u6027\u662f\", \n                \"\u4f60\u8ba4\u4e3a\u8be5\u8bfe\u7a0b\u7684\u96be\u6613\u7a0b\u5ea6\uff08\u5206\u6570\u8d8a\u9ad8\u4ee3\u8868\u8d8a\u96be\uff09\", \n                \"\u4f60\u5bf9\u8be5\u8bfe\u7a0b\u7684\u611f\u5174\u8da3\u7684\u7a0b\u5ea6\u662f\"\n            ], \n            \"\u5b9e\u9a8c\": [\n                \"\u8001\u5e08\u5173\u5fc3\u6211\u7684\u5b66\u4e60\uff0c\u5584\u4e8e\u5f15\u5bfc\uff0c\u4e50\u4e8e\u89e3\u7b54\uff0c\u5b9e\u9a8c\u89c4\u7a0b\u8981\u6c42\u4e25\u683c\u3002\", \n                \"\u5907\u8bfe\u5145\u5206\uff0c\u5b9e\u9a8c\u5668\u6750\u51c6\u5907\u5b8c\u597d\uff0c\u6709\u9884\u4e60\u8981\u6c42\u5e76\u6709\u6548\u68c0\u67e5\u3002\", \n                \"\u8bb2\u89e3\u6f14\u793a\u6e05\u6670\uff0c\u5de1\u89c6\u89c2\u5bdf\u4ed4\u7ec6\uff0c\u6307\u5bfc\u51c6\u786e\u53ca\u65f6\uff0c\u89e3\u51b3\u95ee\u9898\u80fd\u529b\u5f3a\uff1b\u8bfe\u5802\u79e9\u5e8f\u826f\u597d\uff0c\u6c14\u6c1b\u6d3b\u8dc3\u3002\", \n                \"\u6ce8\u91cd\u5728\u5b9e\u9a8c\u8fc7\u7a0b\u4e2d\u57f9\u517b\u5b66\u751f\u72ec\u7acb\u5206\u6790\u548c\u89e3\u51b3\u95ee\u9898\u7684\u80fd\u529b\u3001\u826f\u597d\u7684\u5b9e\u9a8c\u4f5c\u98ce\uff1b\u8ba4\u771f\u6279\u6539\u5b9e\u9a8c\u62a5\u544a\u3002\", \n                \"\u5b66\u4e60\u6709\u6536\u83b7\uff0c\u5b9e\u9a8c\u6280\u80fd\u3001\u6570\u636e\u5904\u7406\u80fd\u529b\u3001\u62a5\u544a\u64b0\u5199\u80fd\u529b\u5f97\u5230\u63d0\u9ad8\u3002\", \n                \"\u5b9e\u9a8c\u5185\u5bb9\u5145\u5b9e\u3001\u4e30\u5bcc\uff0c\u5b9e\u9a8c\u6559\u5b66\u73af\u8282\u5b89\u6392\u5408\u7406\u3002\", \n                \"\u5b9e\u9a8c\u6559\u5b66\u8d44\u6e90\uff08\u542b\u6559\u6750\u3001\u8bb2\u4e49\u3001\u6807\u672c\u6a21\u578b\u3001\u4eea\u5668\u8bbe\u5907\u3001\u836f\u54c1\u8bd5\u5242\u3001\u7f51\u7ad9\u3001\u4eff\u771f\u8d44\u6e90\u7b49\uff09\u4e30\u5bcc\uff0c\u6709\u52a9\u4e8e\u5b9e\u9a8c\u9884\u4e60\u548c\u64cd\u4f5c\u3002\", \n                \"\u4f60\u8ba4\u4e3a\u8be5\u8bfe\u7a0b\u7684\u91cd\u8981\u6027\u662f\", \n                \"\u4f60\u5bf9\u8be5\u8bfe\u7a0b\u7684\u611f\u5174\u8da3\u7684\u7a0b\u5ea6\u662f\"\n            ]\n        }\n    }\n}";

    /**
     * Default service, used by every network call except getDLAvaiRoom.
     */
    EduService service;

    /**
     * Built with a different factory argument and used only by getDLAvaiRoom.
     */
    EduService roomService;


    /**
     * Local store shared by all the save steps and FromDisk methods; clear() empties it.
     */
    EduPref eduPref;

    private EduRepository(Context context) {
        super(context);
        service = EduService.Factory.create();
        eduPref = EduPref.Factory.create(context);

        roomService = EduService.Factory.create("2.0");
    }

    /**
     * Emits only the URL taken from the response, not the response itself; because observeOn comes
     * before flatMap, the logging and extraction run on the main thread.
     */
    public Observable<String> getOldAvailRoom() {
        return service.getOldAvailRoom()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(availResponse -> {
                    Logger.d(availResponse.toString());
                    String s = availResponse.getCurrUrl();
                    return Observable.just(s);
                });
    }

    public Observable<RoomResponse> getDLAvaiRoom() {
        // The data field is cast to RoomResponse, so a payload of another type fails here with a
        // ClassCastException that reaches the subscriber as an error.
        return roomService.getDLAvailableRoom()
                .map((response) -> (RoomResponse) (response.data))
                .doOnNext(response -> {
                    // This doOnNext sits above subscribeOn and observeOn, so the caching below
                    // runs on the io thread rather than the main thread.
                    Log.d(TAG, response.toString());
                    // Today, taken at each use: a calendar kept from the start would never advance.
                    Calendar mCalendar = Calendar.getInstance();
                    // The key is year/month/day with Calendar.MONTH counting from zero, so 19
                    // September 2016 is stored as "2016/8/19"; hasRoomCache builds the same
                    // string, and the two formats must stay identical for the cache to be found.
                    eduPref.setDateToday(mCalendar.get(Calendar.YEAR) + "/" +
                            mCalendar.get(Calendar.MONTH) + "/" + mCalendar.get(Calendar.DATE));
                    // Written together with the date key for each emitted response, so the key
                    // always describes the saved room data.
                    eduPref.setAviRoomToday(response);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Caches the full ScoreResponse, then emits just its scoreList.
     */
    public Observable<List<List<Score>>> getScoreList() {
        Observable observable;
        // Any exception while building the request is turned into an error observable, so callers
        // see failures through onError instead of an exception thrown from this method.
        try {
            Observable<ScoreResponse> requestObservable =
                    service.getStuScore(new BaseRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken()))
                            .compose(NetworkHelper.defaultCall(context));

            // doOnNext precedes flatMap, so the response is stored before the list reaches the
            // subscriber; a request that errors stores nothing.
            observable = (requestObservable.doOnNext((scoreResponse -> {
                eduPref.setScoreList(scoreResponse);
            })))
                    .flatMap((scoreResponse) -> {
                        Logger.e(scoreResponse.scoreList.toString());
                        return Observable.just(scoreResponse.scoreList);
                    });

        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    /**
     * The password is sent encrypted through encrypt, but saved with DESBase64Util, a separate
     * reversible encoding that getBookList() undoes to resend it.
     */
    public Observable<BookResponse> getBookList(String libusername, String libpwd) {
        Observable observable;
        try {
            Observable<BookResponse> requestObservable =
                    service.loginLib(
                            new LibLoginRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(),
                                    libusername, encrypt(libpwd)))
                            .compose(NetworkHelper.defaultCall(context));

            // Username, password and books are saved only once a response is emitted, so a failed
            // login leaves earlier stored credentials in place.
            observable = (requestObservable.doOnNext((bookResponse) -> {
                eduPref.setLibUsername(libusername);
                eduPref.setLibPwd(DESBase64Util.encodeInfo(libpwd));
                eduPref.setBookResponse(bookResponse);
            }));

        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    /**
     * Re-runs the login with the stored credentials; isLibLogin tells whether a username has been
     * saved.
     */
    public Observable<BookResponse> getBookList() {
        return getBookList(eduPref.getLibUsername(), DESBase64Util.decodeInfo(eduPref.getLibPwd()));
    }

    public RoomResponse getRoomDataFromDisk() {
        return eduPref.getAviRoomToday();
    }

    /**
     * Decides whether getRoomDataFromDisk can be used instead of the network.
     */
    public boolean hasRoomCache() {
        Calendar mCalendar = Calendar.getInstance();
        String currDate = mCalendar.get(Calendar.YEAR) + "/"
                + mCalendar.get(Calendar.MONTH) + "/"
                + mCalendar.get(Calendar.DATE);
        // True only when the stored date key equals today's and the saved response has a non-empty
        // distribution; a key from yesterday, or today's result with an empty distribution, gives
        // false.
        return (eduPref.getDateToday() != null && eduPref.getDateToday().equals(currDate)
                && eduPref.getAviRoomToday() != null && eduPref.getAviRoomToday().distribution.size() > 0);
    }


    /**
     * Never returns null: with nothing cached, yields a new BookResponse whose books list is
     * empty.
     */
    public BookResponse getBookListFromDisk() {
        BookResponse response = eduPref.getBookResponse();
        if (response == null) {
            response = new BookResponse();
            response.books = new ArrayList<>();
        }
        return response;
    }

    /**
     * Encrypts the bytes with CipherUtils and Base64-encodes them so the ciphertext can travel as
     * text in the request; getBytes uses the platform default charset.
     */
    private String encrypt(String content) throws Exception {
        byte[] encrypted = CipherUtils.encrypt(content.getBytes());
        return Base64.encodeToString(encrypted, Base64.DEFAULT);

    }

    /**
     * Splits the response across three stored values: the evaluations wrapped in an EvalItemList,
     * the target, and the notification text, which getEvalItemFromDisk and getTargetFromDisk read
     * back.
     */
    public Observable<EvalResponse> getEvalItem() {
        Observable observable;
        try {
            Observable<EvalResponse> requestObservable =
                    service.getEvalItems(new BaseRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken()))
                            .compose(NetworkHelper.defaultCall(context));
            observable = (requestObservable.doOnNext((evalResponse) -> {
                EvalItemList evalItemList = new EvalItemList(evalResponse.evaluations);
                eduPref.setEvalItems(evalItemList);
                eduPref.setEvalTarget(evalResponse.target);
                eduPref.setNotification(evalResponse.notification);
            }));

        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    /**
     * Substitutes an empty EvalItemList when none is stored, so callers can iterate without a null
     * check.
     */
    public EvalItemList getEvalItemFromDisk() {
        EvalItemList evalItem;
        evalItem = eduPref.getEvalItems();
        if (evalItem == null) {
            evalItem = new EvalItemList(new ArrayList<>(0));
        }
        return evalItem;
    }

    /**
     * Returns a new empty Target when none is stored.
     */
    public Target getTargetFromDisk() {
        Target target = eduPref.getEvalTarget();
        if (target == null) target = new Target();
        return target;
    }

    /**
     * Sends one course's ratings and comments; unlike the other network calls, nothing is cached
     * and the server's reply is passed through untyped.
     */
    public Observable<Object> postEvalItem(String courseNum, String gComment, List<Integer> ratings,
                                           String comment) {
        Observable observable;
        try {
            observable = service.postEval(
                    new EvalRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(),
                            courseNum, gComment, ratings, comment))
                    .compose(NetworkHelper.defaultCall(context));

        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    /**
     * Returns the cached score groups, or an empty list when no scores have been saved.
     */
    public List<List<Score>> getScoreFromDisk() {
        ScoreResponse scoreResponse = eduPref.getScoreList();
        return scoreResponse != null ? scoreResponse.scoreList
                : new ArrayList<>();
    }

    /**
     * Checks whether a library username has been saved.
     */
    public boolean isLibLogin() {
        return !TextUtils.isEmpty(eduPref.getLibUsername());
    }

    /**
     * Empties only the store; the singleton and its services stay alive for reuse.
     */
    @Override
    public void clear() {
        eduPref.clear();
    }

}
