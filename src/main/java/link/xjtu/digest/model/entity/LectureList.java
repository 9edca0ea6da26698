/*
 * Holds the lectures JSON array as Lecture objects; this is also the type DigestPref caches.
 */
package link.xjtu.digest.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import link.xjtu.main.model.MainCardItem;

public class LectureList extends MainCardItem {
    @SerializedName("lectures")
    public List<Lecture> lectures;
}
