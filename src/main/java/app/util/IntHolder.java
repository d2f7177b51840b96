/*
 * Holds no field; its constructor accepts an int and stores nothing.
 */
package app.util;

public class IntHolder {
    public IntHolder(int i) {
    }
}
