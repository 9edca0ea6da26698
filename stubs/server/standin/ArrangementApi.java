package standin;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints of this area (see Server): each user's events (exams and other
 * arrangements), listed, added (the answer carries the new id), updated and deleted.
 */
public class ArrangementApi implements Server.Api {
    /** One event, as the app's arrangement.model.entity.Arrangement reads it. */
    public static class Event {
        @SerializedName("event_id") public String id;
        @SerializedName("event_name") public String name;
        @SerializedName("event_locale") public String locale;
        @SerializedName("event_time") public String time;
    }

    private final Map<Integer, List<Event>> events = new HashMap<>();
    private int nextId = 1;

    @Override
    public void register(Server server) {
        server.post("stuInfo/event/getEvents/", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("eventlist", events(call.user().id));
            return data;
        });
        server.post("stuInfo/event/addEvent/", call -> {
            List<Event> list = events(call.user().id);
            return add(list, call.required("event_name"), call.param("event_time"), call.param("event_locale"));
        });
        server.post("stuInfo/event/updateEvent/", call -> {
            Event event = find(events(call.user().id), call.required("event_id"));
            event.name = call.required("event_name");
            event.time = call.param("event_time");
            event.locale = call.param("event_locale");
            return event;
        });
        server.post("stuInfo/event/deleteEvent/", call -> {
            List<Event> list = events(call.user().id);
            list.remove(find(list, call.required("event_id")));
            return new HashMap<>();
        });
    }

    /** The user's events, which the server keeps and a test may read or add to. */
    public List<Event> events(int userId) {
        return events.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    public Event add(List<Event> list, String name, String time, String locale) {
        Event event = new Event();
        event.id = String.valueOf(nextId++);
        event.name = name;
        event.time = time;
        event.locale = locale;
        list.add(event);
        return event;
    }

    private static Event find(List<Event> list, String id) throws Status {
        for (Event event : list) {
            if (event.id.equals(id)) {
                return event;
            }
        }
        throw new Status(Status.PARAMS_ERROR, "日程不存在");
    }
}
