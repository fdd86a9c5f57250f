/*
 * Single-method callback that is handed a ManagerHub and a ResultContent.
 */
package app.core;

/** @noinspection ALL*/
public interface ResultCallback3 {
    void onResult(ManagerHub hub, ResultContent content);
}
