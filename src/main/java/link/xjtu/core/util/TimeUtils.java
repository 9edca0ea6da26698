/*
 * Formats a seconds timestamp relative to now. Other years show "yyyy-MM-dd HH:mm", dates within
 * the current year drop the year as "MM-dd HH:mm", and today shows "今天 HH:mm". The class is
 * abstract and only used through its static method.
 */
package link.xjtu.core.util;

import com.bigkoo.pickerview.view.WheelTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间处理工具类
 *
 */

public abstract class TimeUtils {
    /**
     * 将时间戳转换为时间,类似于微信或者微博动态的时间格式
     * @param timestamp 传入秒为单位的时间戳
     * @return 格式化后的时间
     */
    public static String exchangeTime(long timestamp){
        //MILLI  这里经常会看错
        Date deadLine_date = new Date(timestamp*1000);
        // The month and day comparisons below require WheelTime.dateFormat to put the month at
        // characters 5–6 and the day at 8–9, as in yyyy-MM-dd.
        Date date = Calendar.getInstance().getTime();
        String now = WheelTime.dateFormat.format(date);
        // Formatting uses the device's default time zone and locale; the year check compares the
        // first four characters with the current calendar year.
        String result = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(deadLine_date);
        // 今年内就不用显示年份了
        if(result.substring(0,4).equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))) {
            // 有没有不用显示年份 如果在今日 也不用显示月份日期
            result = new SimpleDateFormat("MM-dd HH:mm").format(deadLine_date);
            // After reformatting, characters 0–1 of result hold the month and 3–4 hold the day;
            // both must match now before the date part is dropped.
            if(result.substring(0,2).equals(now.substring(5,7))){
                if(result.substring(3,5).equals(now.substring(8,10))){
                    result = "今天 "+new SimpleDateFormat("HH:mm").format(deadLine_date);
                }
            }
        }
        return result;
    }
}
