/*
 * Declares a single-method callback that receives one int result.
 */
package callbacks;

public interface IntCallback {
    void onResult(int value);
}
