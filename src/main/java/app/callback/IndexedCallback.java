/*
 * Callback that receives an item together with its position.
 */
package app.callback;

public interface IndexedCallback<T> {

    void accept(int index, T data);
}
