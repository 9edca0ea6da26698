/*
 * One entry of the traffic history list, mapped by Gson from the charge, time, outflow and inflow
 * keys and kept as strings; toString prints all four fields for logging.
 */
package link.xjtu.life.model.entity;

import com.google.gson.annotations.SerializedName;

public class StuFlowHistory {
  @SerializedName("charge") public String charge;
  @SerializedName("time") public String time;
  @SerializedName("outflow") public String outflow;
  @SerializedName("inflow") public String inflow;

  @Override public String toString() {
    return "StuFlowHistory{"
            + "charge='"
            + charge
            + '\''
            + ", time='"
            + time
            + '\''
            + ", outflow='"
            + outflow
            + '\''
            + ", inflow='"
            + inflow
            + '\''
            + '}';
  }
}
