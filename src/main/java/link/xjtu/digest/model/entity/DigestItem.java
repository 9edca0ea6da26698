/*
 * Common title, date and url shape shared by job fairs, news and lectures, marked for Parceler so
 * it can travel in a Parcelable wrapper; the convertWith overloads map each source type's fields
 * onto it.
 */
package link.xjtu.digest.model.entity;

import org.parceler.Parcel;

@Parcel
public class DigestItem {
    public String title;
    public String date;
    public String url;


    public DigestItem() {
    }

    /**
     * Arguments come in title, url, date order, which differs from the field order; the
     * convertWith methods depend on this order.
     */
    public DigestItem(String title, String url, String date) {
        this.title = title;
        this.date = date;
        this.url = url;
    }

    public static DigestItem convertWith(JobFair item) {
        DigestItem result = new DigestItem(item.jobFairTitle, item.jobFairUrl, item.jobFairPublishDate);
        return result;
    }

    public static DigestItem convertWith(NewsItem item) {
        DigestItem result = new DigestItem(item.newsTitle, item.newsUrl, item.publishedDate);
        return result;
    }

    public static DigestItem convertWith(Lecture lecture) {
        DigestItem result = new DigestItem(lecture.lectureTitle, lecture.lectureUrl, lecture.lectureDate);
        return result;
    }

    @Override
    public String toString() {
        return "DigestItem{" +
                "title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
