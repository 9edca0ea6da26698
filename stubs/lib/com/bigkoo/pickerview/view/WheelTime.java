/**
 * Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview.view), which no registry serves: the
 * date format that the library's time wheels write dates in.
 */
package com.bigkoo.pickerview.view;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class WheelTime {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
