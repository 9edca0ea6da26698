/*
 * Anything a screen holds as its view model; the screen calls destroy when it is destroyed itself.
 */
package link.xjtu.core;

public interface ViewModel {
    void destroy();
}
