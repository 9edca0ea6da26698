/*
 * Retrofit interface for the campus info endpoints. Each call is a POST whose result arrives as an
 * Observable of the wrapped Response, and the request is made when that Observable is subscribed.
 */
package link.xjtu.digest.model;

import link.xjtu.core.net.BaseRetrofitFactory;
import link.xjtu.core.net.Response;
import link.xjtu.digest.model.entity.LectureList;
import link.xjtu.digest.model.entity.NewsAppendix;
import link.xjtu.digest.model.entity.NewsList;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface DigestService {
    @POST("campusInfo/getLectureList/")
    Observable<Response<LectureList>> getLectureList(@Body DigestRequest request);

    @POST("campusInfo/getNewsTypes/")
    Observable<Response<String>> getNewsType();

    @POST("campusInfo/getNewsSources/")
    Observable<Response> getNewsSource();

    @POST("campusInfo/getNewsList/")
    Observable<Response<NewsList>> getNewsList(@Body NewsRequest request);

    @POST("campusInfo/getNewsAccessory/")
    Observable<Response<NewsAppendix>> getNewsAppedix(@Body String string);


    class Factory extends BaseRetrofitFactory {
        /**
         * Calls the static create inherited from BaseRetrofitFactory with this interface to build
         * the Retrofit proxy.
         */
        public static DigestService create() {
            return create(DigestService.class);
        }
    }
}
