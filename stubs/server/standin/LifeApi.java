package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's endpoints of this area (see Server): each student's campus card (balance,
 * status, spending records) and network account (monthly in/out flow and charge), made with a
 * little sample data the first time a student asks for them.
 */
public class LifeApi implements Server.Api {

    /** A student's campus card. */
    public static class Card {
        public String cardNum;
        public double balance;
        public double transitionBalance;
        public String blockingStatus = "";
        public String lossStatus = "";
        public final List<Record> records = new ArrayList<>();

        /** A spending (negative) or top-up (positive) at the given time; changes the balance. */
        public Record add(LocalDateTime time, String store, double sum) {
            Record record = new Record();
            record.time = time;
            record.store = store;
            record.sum = sum;
            records.add(record);
            balance += sum;
            return record;
        }
    }

    public static class Record {
        public LocalDateTime time;
        public String store;
        public double sum;
    }

    /** A student's network account: one usage entry per month, the last one being this month. */
    public static class Net {
        public String ip;
        public String password;
        public String state = "正常";
        public final List<Month> months = new ArrayList<>();
    }

    public static class Month {
        public YearMonth month;
        /** In MB. */
        public double inflow;
        public double outflow;
        public double charge;
    }

    private final Map<Integer, Card> cards = new HashMap<>();
    private final Map<Integer, Net> nets = new HashMap<>();

    @Override
    public void register(Server server) {
        server.post("stuInfo/getStuBalance/", this::balance);
        server.post("stuInfo/getStuTodayConsumeRecord/", this::todayRecords);
        server.post("stuInfo/getStuFlow/", this::flow);
    }

    /** The user's card, made with sample spending of today and yesterday on first use. */
    public synchronized Card card(Users.User user) {
        Card card = cards.get(user.id);
        if (card == null) {
            card = new Card();
            card.cardNum = String.valueOf(300000 + user.id);
            card.balance = 100;
            LocalDate today = LocalDate.now();
            card.add(today.minusDays(1).atTime(18, 5), "二食堂", -9.5);
            card.add(today.atTime(7, 30), "一食堂", -4.5);
            card.add(today.atTime(11, 50), "康桥苑", -12);
            cards.put(user.id, card);
        }
        return card;
    }

    /** The user's network account, with six months of sample usage, on first use. */
    public synchronized Net net(Users.User user) {
        Net net = nets.get(user.id);
        if (net == null) {
            net = new Net();
            net.ip = "10.180." + (user.id / 250) + "." + (user.id % 250 + 2);
            net.password = user.password;
            YearMonth now = YearMonth.now();
            for (int i = 5; i >= 0; i--) {
                Month month = new Month();
                month.month = now.minusMonths(i);
                month.inflow = 8000 + 1500 * ((i * 7) % 5);
                month.outflow = 900 + 120 * i;
                month.charge = month.inflow > 10 * 1024 ? 20 : 10;
                net.months.add(month);
            }
            nets.put(user.id, net);
        }
        return net;
    }

    private Object balance(Call call) throws Status {
        Users.User user = call.user();
        Card card = card(user);
        JsonObject balance = new JsonObject();
        balance.addProperty("stu_num", user.stuId);
        balance.addProperty("card_num", card.cardNum);
        balance.addProperty("balance", money(card.balance));
        balance.addProperty("blocking_status", card.blockingStatus);
        balance.addProperty("loss_status", card.lossStatus);
        balance.addProperty("transition_balance", money(card.transitionBalance));
        balance.addProperty("name", user.name);
        JsonObject data = new JsonObject();
        data.add("balance", balance);
        return data;
    }

    private Object todayRecords(Call call) throws Status {
        Card card = card(call.user());
        JsonArray list = new JsonArray();
        LocalDate today = LocalDate.now();
        for (Record record : card.records) {
            if (record.time.toLocalDate().equals(today)) {
                JsonObject item = new JsonObject();
                item.addProperty("time", record.time.format(DateTimeFormatter.ofPattern("HH:mm")));
                item.addProperty("store", record.store);
                item.addProperty("trade_sum", money(record.sum));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("consume_record", list);
        return data;
    }

    /**
     * has_password "True": the request brings the network account's password, which must match;
     * "False": the server signs in to the network account with the password it keeps.
     * is_detail "True" adds the monthly history.
     */
    private Object flow(Call call) throws Status {
        Net net = net(call.user());
        String hasPassword = call.required("has_password");
        if ("True".equals(hasPassword) && !call.required("password").equals(net.password)) {
            throw new Status(Status.PARAMS_ERROR, "网络账号密码错误");
        }
        Month current = net.months.get(net.months.size() - 1);
        JsonObject data = new JsonObject();
        data.addProperty("ip", net.ip);
        data.addProperty("charge", money(current.charge));
        data.addProperty("state", net.state);
        JsonObject flowInfo = new JsonObject();
        flowInfo.addProperty("inflow", gb(current.inflow));
        flowInfo.addProperty("outflow", gb(current.outflow));
        data.add("flow_info", flowInfo);
        if ("True".equals(call.param("is_detail"))) {
            JsonArray history = new JsonArray();
            for (Month month : net.months) {
                JsonObject item = new JsonObject();
                item.addProperty("time", month.month.toString());
                item.addProperty("inflow", gb(month.inflow));
                item.addProperty("outflow", gb(month.outflow));
                item.addProperty("charge", money(month.charge));
                history.add(item);
            }
            data.add("history", history);
        }
        return data;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String gb(double mb) {
        return String.format(Locale.ROOT, "%.2f", mb / 1024);
    }
}
