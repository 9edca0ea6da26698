/*
 * Gson model of one lecture, with title, date, address and url read from lecture_title,
 * lecture_date, lecture_address and lecture_url; it extends MainCardItem. DigestItem.convertWith
 * keeps the title, url and date but drops the address.
 */
package link.xjtu.digest.model.entity;

import com.google.gson.annotations.SerializedName;

import link.xjtu.main.model.MainCardItem;

public class Lecture extends MainCardItem {
    @SerializedName("lecture_title")
    public String lectureTitle;
    @SerializedName("lecture_date")
    public String lectureDate;
    @SerializedName("lecture_address")
    public String lectureAddress;
    @SerializedName("lecture_url")
    public String lectureUrl;

    @Override
    public String toString() {
        return "Lecture{" +
                "lectureTitle='" + lectureTitle + '\'' +
                ", lectureDate='" + lectureDate + '\'' +
                ", lectureAddress='" + lectureAddress + '\'' +
                ", lectureUrl='" + lectureUrl + '\'' +
                '}';
    }
}
