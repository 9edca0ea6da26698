/*
 * Event holding a single id, which Gson maps to and from the JSON key "id".
 */
package link.xjtu.message.model.event;

import com.google.gson.annotations.SerializedName;

public class MessageEvent {

    @SerializedName("id")
    public String id;

    public MessageEvent(){}

    public MessageEvent(String id) {
        this.id = id;
    }
}
