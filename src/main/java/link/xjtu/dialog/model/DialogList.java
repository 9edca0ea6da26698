/*
 * Gson wrapper for the notice_list array of DialogInfo entries; toString delegates to the list.
 */
package link.xjtu.dialog.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DialogList {
    @SerializedName("notice_list")
    public ArrayList<DialogInfo> dialogList;

    @Override
    public String toString() {
        return dialogList.toString();
    }
}
