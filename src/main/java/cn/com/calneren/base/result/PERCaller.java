/*
 * One-method contract for requesting any number of permission names, with a PERCallback passed
 * alongside.
 */
package cn.com.calneren.base.result;

public interface PERCaller {

    void requestPermissions(final PERCallback callback, final String... permissions);
}
