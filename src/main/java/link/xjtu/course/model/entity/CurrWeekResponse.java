/*
 * Carries the current week number, parsed from the current_week JSON field.
 */
package link.xjtu.course.model.entity;

import com.google.gson.annotations.SerializedName;

public class CurrWeekResponse {
    @SerializedName("current_week") public int currWeek;
}
