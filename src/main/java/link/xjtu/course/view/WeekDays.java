/*
 * Maps an index from 0 to 6 to the weekday label used in the class-time picker, starting with
 * Monday, and returns "error" for any other value.
 */
package link.xjtu.course.view;

/**
 * 用来保存星期选择器中每一天的数据
 */

class WeekDays {
    private int weekDay;

    public WeekDays(int flag){
        this.weekDay = flag;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int flag) {
        this.weekDay = flag;
    }

    public String getPickerViewText(){
        String s;
        switch (weekDay){
            case 0:s="周一";break;
            case 1:s="周二";break;
            case 2:s="周三";break;
            case 3:s="周四";break;
            case 4:s="周五";break;
            case 5:s="周六";break;
            case 6:s="周日";break;
            default:s="error";
        }
        return s;
    }
}
