/*
 * Gson-mapped card account record: each field is filled from the JSON key named in its annotation
 * and kept as a string, including the amount itself. toString prints every field for logging, and
 * getBalance substitutes a zero text when the balance key was absent.
 */
package link.xjtu.life.model.entity;

import com.google.gson.annotations.SerializedName;

public class Balance {
  @SerializedName("stu_num") public String stuNum;
  @SerializedName("card_num") public String cardNum;
  @SerializedName("balance") public String balance;
  @SerializedName("blocking_status") public String blockingStatus;
  @SerializedName("loss_status") public String lossStatus;
  @SerializedName("transition_balance") public String transitionBalance;
  @SerializedName("name") public String name;

  @Override public String toString() {
    return "Balance{"
            + "stuNum='"
            + stuNum
            + '\''
            + ", balance='"
            + balance
            + '\''
            + ", blockingStatus='"
            + blockingStatus
            + '\''
            + ", name='"
            + name
            + '\''
            + ", lossStatus='"
            + lossStatus
            + '\''
            + ", transitionBalance='"
            + transitionBalance
            + '\''
            + ", cardNum='"
            + cardNum
            + '\''
            + '}';
  }

  /**
   * Returns the raw string unchanged; only a null field becomes "0.0", so an empty string passes
   * through as is.
   */
  public String getBalance() {
    if (balance == null) return "0.0";
    return balance;
  }
}
