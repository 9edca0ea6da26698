/*
 * One borrowed library book as parsed from JSON: its date, call number, title and whether it is
 * ordered.
 */
package link.xjtu.edu.model.entity;

import com.google.gson.annotations.SerializedName;

public class Book {
    @SerializedName("date")
    public String date;

    @SerializedName("call_number")
    public String callNumber;

    @SerializedName("title")
    public String title;

    @SerializedName("is_ordered")
    public boolean isOrdered;

}
