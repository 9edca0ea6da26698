/*
 * Holds the list of DailyCount records parsed from the consume_record key.
 */
package link.xjtu.life.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 日消费次数
 */
public class DailyCountResponse {
  @SerializedName("consume_record") public List<DailyCount> counts;
}
