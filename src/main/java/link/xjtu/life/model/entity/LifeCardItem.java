/*
 * Main-screen card item extended to carry a traffic summary and a card balance.
 */
package link.xjtu.life.model.entity;

import link.xjtu.main.model.MainCardItem;

public class LifeCardItem extends MainCardItem {
  public StuFlow stuFlow;
  public Balance balance;
}
