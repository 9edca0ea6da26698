/*
 * Wrapper whose single balance field receives the nested Balance object during JSON parsing.
 */
package link.xjtu.life.model.entity;

public class BalanceResponse {
  public Balance balance;
}
