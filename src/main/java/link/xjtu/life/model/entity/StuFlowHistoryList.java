/*
 * Holds a list of history entries; the constructor stores the given list reference.
 */
package link.xjtu.life.model.entity;

import java.util.List;

public class StuFlowHistoryList {
  public List<StuFlowHistory> list;

  public StuFlowHistoryList(List<StuFlowHistory> list) {
    this.list = list;
  }
}
