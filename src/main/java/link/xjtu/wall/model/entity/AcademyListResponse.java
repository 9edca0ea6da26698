/*
 * Gson target for the server's academy list reply, mapping the JSON key academy_list onto a list
 * of strings.
 */
package link.xjtu.wall.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 返回的学院列表信息
 */
public class AcademyListResponse {
    @SerializedName("academy_list")
    public ArrayList<String> academyList;
}
