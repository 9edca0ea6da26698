/*
 * Top-level traffic response: ip, charge, state and history sit at the root, while inflow and
 * outflow arrive nested under flow_info in FlowInfoBean. getStuFlow flattens these into one
 * StuFlow.
 */
package link.xjtu.life.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StuFlowResponse {
  @SerializedName("ip") public String ip;
  @SerializedName("charge") public String charge;
  @SerializedName("state") public String state;
  @SerializedName("history") public List<StuFlowHistory> histories;
  @SerializedName("flow_info") public FlowInfoBean flowInfo;

  public static class FlowInfoBean {
    @SerializedName("inflow") public String inflow;
    @SerializedName("outflow") public String outflow;
  }

  /**
   * Reads flowInfo without a check, so the response must include flow_info; histories is not
   * copied into the result.
   */
  public StuFlow getStuFlow() {
    StuFlow stuFlow = new StuFlow();

    stuFlow.ipAddress = ip;
    stuFlow.charge = charge;
    stuFlow.inflow = flowInfo.inflow;
    stuFlow.outflow = flowInfo.outflow;
    stuFlow.state = state;
    return stuFlow;
  }
}
