/*
 * Library account reply holding the book count and the fine as strings, plus the list of books.
 */
package link.xjtu.edu.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookResponse {
    @SerializedName("book_number")
    public String bookNum;

    @SerializedName("fine")
    public String fine;

    @SerializedName("book_list")
    public List<Book> books;
}
