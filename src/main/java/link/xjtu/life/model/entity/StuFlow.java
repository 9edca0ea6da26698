/*
 * Network traffic summary whose fields StuFlowResponse.getStuFlow copies from a parsed response;
 * ipAddress also maps from the ip JSON key, and toString prints all five fields.
 */
package link.xjtu.life.model.entity;

import com.google.gson.annotations.SerializedName;

public class StuFlow {
  @SerializedName("ip") public String ipAddress;

  public String inflow;

  public String outflow;

  public String charge;

  public String state;

  @Override public String toString() {
    return "StuFlow{"
            + "ipAddress='"
            + ipAddress
            + '\''
            + ", inflow='"
            + inflow
            + '\''
            + ", outflow='"
            + outflow
            + '\''
            + ", charge='"
            + charge
            + '\''
            + ", state='"
            + state
            + '\''
            + '}';
  }

  /**
   * Yields the inflow text, falling back to "0.0" only when it is null.
   */
  public String getStuFlow() {
    if (inflow == null) return "0.0";
    return inflow;
  }
}
