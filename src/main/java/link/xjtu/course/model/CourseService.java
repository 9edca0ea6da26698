/*
 * Declares the Retrofit endpoints for fetching the timetable and the current week. Each posts the
 * shared request body and returns an RxJava Observable of a wrapped response.
 */
package link.xjtu.course.model;

import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.BaseRetrofitFactory;
import link.xjtu.core.net.Response;
import link.xjtu.course.model.entity.CourseResponse;
import link.xjtu.course.model.entity.CurrWeekResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CourseService {

  /**
   * 获取课表
   */
  @POST("stuInfo/getStuCurriculumTable/")
  Observable<Response<CourseResponse>> getCurriculum(@Body BaseRequest info);

  /**
   * 获取当前周
   */
  @POST("campusInfo/getCurrentWeek/")
  Observable<Response<CurrWeekResponse>> getCurrWeek(@Body BaseRequest info);

  class Factory extends BaseRetrofitFactory {
    public static CourseService create() {
      // Builds the service from this interface through the inherited create helper.
      return create(CourseService.class);
    }
  }
}
