/*
 * One consumption record parsed by Gson: time and store map from same-named keys, while tradeCount
 * reads the trade_sum key; all values stay strings.
 */
package link.xjtu.life.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 消费记录
 */
public class DailyCount {
  public String time;
  public String store;
  @SerializedName("trade_sum") public String tradeCount;

  @Override public String toString() {
    return "DailyCount{"
        + "time='"
        + time
        + '\''
        + ", store='"
        + store
        + '\''
        + ", tradeCount='"
        + tradeCount
        + '\''
        + '}';
  }
}
