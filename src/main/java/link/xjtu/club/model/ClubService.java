/*
 * Retrofit interface for the club backend. Each method POSTs to a relative path, sends its request
 * object as the JSON body and returns an RxJava Observable of the wrapped Response, so no request
 * is made until something subscribes. Factory builds the implementation through the create method
 * inherited from BaseRetrofitFactory.
 */
package link.xjtu.club.model;

import link.xjtu.club.model.entity.ClubActivityList;
import link.xjtu.club.model.entity.ClubDetail;
import link.xjtu.club.model.entity.ClubFirstPage;
import link.xjtu.club.model.entity.ClubList;
import link.xjtu.club.model.entity.ClubSearch;
import link.xjtu.core.net.BaseRetrofitFactory;
import link.xjtu.core.net.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 网络请求
 */
public interface ClubService {
  //请求社团列表
  @POST("clubInfo/getClubList/")
  Observable<Response<ClubList>> getClubList(@Body ClubRequest request);

  @POST("activity/getClubDefaultActivities/")
  Observable<Response<ClubActivityList>> getActivityList(@Body ClubIDRequest request);

  @POST("clubInfo/getClubDetail/")
  Observable<Response<ClubDetail>> getClubDetail(@Body ClubIDRequest request);


  @POST("integrate/search/")
  Observable<Response<ClubSearch>> getSearchResult(@Body ClubSearchRequest keyword);

  /**
   * Sends no request body.
   */
  @POST("integrate/feed/")
  Observable<Response<ClubFirstPage>> getClubFirstPage();


  class Factory extends BaseRetrofitFactory {

    public static ClubService create() {
      return create(ClubService.class);
    }
  }
}
