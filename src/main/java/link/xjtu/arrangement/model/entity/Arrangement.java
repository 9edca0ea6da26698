/*
 * One event as the server sends it, every field a string under an event_* key, plus helpers
 * measuring how far its time lies from now. Both helpers parse arrangeTime with the pattern
 * yyyy-MM-dd HH:mm in the default time zone, subtract the current time, and return 0 when parsing
 * fails; the String variants only wrap the long results.
 */
package link.xjtu.arrangement.model.entity;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Arrangement {
    @SerializedName("event_id")
    public String arrangeId;
    @SerializedName("event_name")
    public String arrangeName;
    @SerializedName("event_locale")
    public String arrangeLocale;
    @SerializedName("event_time")
    public String arrangeTime;


    /**
     * Leaves every field null; ArrangementCardItem's default constructor relies on it.
     */
    public Arrangement(){}
    public Arrangement(String event_id, String event_name, String event_locale, String event_time) {
        arrangeId = event_id;
        arrangeName = event_name;
        arrangeLocale = event_locale;
        arrangeTime = event_time;
    }
    public String toString(){
        return new StringBuilder().append("Arrangement{id='").append(arrangeId).append("'")
                .append(",name='").append(arrangeName).append("', locale='").append(arrangeLocale).append("'")
                .append(", time='").append(arrangeTime).append("'").append("}").toString();
    }

    public String getArrangeDeadline(){
        // Decimal text of the day count, e.g. 3 becomes "3".
        String interval = ""+getArrangementDeadline();
        return interval;
    }

    // 距截止的天数
    public long getArrangementDeadline(){
        // Integer division truncates toward zero: 47 hours ahead gives 1, and 20 hours overdue
        // gives 0, the same as an unparseable time.
        long deadlintTime = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // parse needs a non-null arrangeTime; a null raises NullPointerException, which this
            // catch does not cover.
            Date deadline = sdf.parse(arrangeTime);
            Calendar cal_deadline = Calendar.getInstance();
            cal_deadline.setTime(deadline);
            Calendar cal_now = Calendar.getInstance();
            long long_deadline = cal_deadline.getTimeInMillis();
            long long_now = cal_now.getTimeInMillis();
            deadlintTime = (long_deadline - long_now)/(1000*24*60*60);
        }catch (ParseException e){
            System.out.println("Response 1 failed: "+e);
        }
        return deadlintTime;
    }
    //精确到小时的截止时间
    public String getArrangeDeadlineTime(){
        String interval = ""+getArrangementDeadlineTime();
        return interval;
    }

    /**
     * Hours to the deadline rounded up: 1.5 hours ahead gives 2, and 1.5 hours past gives -1,
     * since ceil moves toward positive infinity.
     */
    public long getArrangementDeadlineTime(){
        long deadlineTime = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date deadline = sdf.parse(arrangeTime);
            Calendar cal_deadline = Calendar.getInstance();
            cal_deadline.setTime(deadline);
            Calendar cal_now = Calendar.getInstance();
            long long_deadline = cal_deadline.getTimeInMillis();
            long long_now = cal_now.getTimeInMillis();
            // Floating-point division keeps the fraction for the ceil below to round.
            double hours = (long_deadline - long_now)/(1000.0*60*60);
            // ceil向上取整
            deadlineTime = (long)Math.ceil(hours);
        }catch (ParseException e){
            System.out.println("Response 1 failed: "+e);
        }
        return deadlineTime;
    }
}
