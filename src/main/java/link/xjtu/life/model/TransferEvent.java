/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package link.xjtu.life.model;

public class TransferEvent {
}
