/*
 * Wraps one integer flag for a picker entry and gives its label: 1 for odd weeks, 0 for even
 * weeks, any other value for all weeks.
 */
package link.xjtu.course.view;

class OddOrEvenBean {

    private int oddOrEvenFlag;

    public OddOrEvenBean (int flag) {
        this.oddOrEvenFlag = flag;
    }

    public int getOddOrEvenFlag() {
        return oddOrEvenFlag;
    }

    public void setOddOrEvenFlag(int oddOrEvenFlag) {
        this.oddOrEvenFlag = oddOrEvenFlag;
    }

    public String getPickerViewText() {
        return oddOrEvenFlag == 1 ? "单周" : (oddOrEvenFlag == 0 ? "双周" : "全周");
    }
}
