/*
 * Callback contract reporting an overall boolean result plus per-key boolean outcomes.
 */
package cn.com.calneren.base.result;

import java.util.Map;

public interface PERCallback {
    void onResult(boolean result, Map<String, Boolean> maps);
}
