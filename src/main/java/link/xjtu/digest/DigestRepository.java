/*
 * Process-wide access point for digest news and lectures. Network pages come from DigestService
 * through NetworkHelper's default call chain and are unwrapped to plain lists; first pages also go
 * into DigestPref, which the getLast methods read back without any network call, so a card can
 * show something before a fetch.
 */
package link.xjtu.digest;

import android.content.Context;

import java.util.List;

import link.xjtu.core.BaseRepository;
import link.xjtu.core.net.NetworkHelper;
import link.xjtu.digest.model.DigestPref;
import link.xjtu.digest.model.DigestRequest;
import link.xjtu.digest.model.DigestService;
import link.xjtu.digest.model.NewsRequest;
import link.xjtu.digest.model.entity.Lecture;
import link.xjtu.digest.model.entity.LectureList;
import link.xjtu.digest.model.entity.NewsItem;
import link.xjtu.digest.model.entity.NewsList;

import rx.Observable;

public class DigestRepository extends BaseRepository {
    /**
     * Single shared instance, created lazily by getInstance with whatever context arrives first.
     */
    private static DigestRepository digestRepository;

    private DigestPref digestPref;

    private DigestService service;

    private DigestRepository(Context context) {
        super(context);
        digestPref = DigestPref.Factory.create(context);
        service = DigestService.Factory.create();
    }

    public static DigestRepository getInstance(Context context) {
        if (digestRepository == null) {
            digestRepository = new DigestRepository(context);
        }
        return digestRepository;
    }

    public Observable<List<NewsItem>> getNewsList(int begin, int num, String type, String source) {
        NewsRequest request = new NewsRequest(begin, num, "", "");
        // A first page (begin 0) is cached in DigestPref before unwrapping, so getLastNewsList
        // gives the main card the newest news, never a later page.
        return service.getNewsList(request)
                .compose(NetworkHelper.defaultCall(context))
                .doOnNext(newsList -> { if (begin == 0) digestPref.setNewsList(newsList); })
                .map(newsList -> newsList.newsList);
    }

    public Observable<List<Lecture>> getLectureList(int begin, int num) {
        DigestRequest request = new DigestRequest(begin, num);
        // A first page is cached whole so getLastLecture can pick from it later.
        return service.getLectureList(request)
                .compose(NetworkHelper.defaultCall(context))
                .doOnNext(lectureList -> { if (begin == 0) digestPref.setLectureList(lectureList); })
                .map(lectureList -> lectureList.lectures);
    }

    /**
     * Returns a random cached lecture. With 5 cached, Math.random() in [0,1) times 5 lies in [0,5)
     * and the cast truncates to an index 0 to 4, so it never overruns; a missing or empty cache
     * yields a blank Lecture, never null.
     */
    public Lecture getLastLecture() {
        Lecture lastLecture;
        LectureList lectureList = digestPref.getLectureList();
        if (lectureList != null &&
                lectureList.lectures != null &&
                lectureList.lectures.size() > 0) {
            int i = (int) (Math.random() * lectureList.lectures.size());
            lastLecture = lectureList.lectures.get(i);
        } else {
            lastLecture = new Lecture();
        }
        return lastLecture;
    }

    /**
     * Gives the whole cached first page only if it holds at least one item; otherwise a fresh
     * NewsList, never null.
     */
    public NewsList getLastNewsList() {
        NewsList lastNewsList;
        NewsList newsList = digestPref.getNewsList();
        if (newsList != null &&
                newsList.newsList != null &&
                newsList.newsList.size() > 0) {
            lastNewsList = newsList;
        } else {
            lastNewsList = new NewsList();
        }
        return lastNewsList;
    }

    @Override
    public void clear() {
        // Clears everything in DigestPref, so the getLast methods return blank placeholders until
        // a first page is fetched again.
        digestPref.clear();
    }
}
