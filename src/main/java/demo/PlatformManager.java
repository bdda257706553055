/*
 * Holds one shared instance with the per-platform params array and the whitelist flag, and answers
 * string lookups by platform. A lookup returns the key's value from the first object whose
 * platformType equals the enum constant's name, or "" when nothing matches. getAdId uses the
 * platform given to setCurrentPlatformType, which must be set before the first lookup. For
 * example, with [{platformType: DDMuyu}], getAdId("videoId") finds the object but not the key, so
 * it returns "".
 */
package demo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the config server sent at start-up: each platform's params and the whitelist flag.
 */
public class PlatformManager {
    private static final PlatformManager instance = new PlatformManager();
    public boolean onWhilelist = false;
    private JSONArray platformParams = new JSONArray();
    private PlatformType currentPlatformType;

    public static PlatformManager getInstance() {
        return instance;
    }

    public void setPlatformParams(JSONArray params) {
        platformParams = params;
    }

    public boolean getWhitelistType() {
        return onWhilelist;
    }

    public void setCurrentPlatformType(PlatformType type) {
        currentPlatformType = type;
    }

    public String getAppKey(PlatformType type) {
        return getParam(type, "appKey");
    }

    public String getUMAppKey(PlatformType type) {
        return getParam(type, "uMAppKey");
    }

    /** An ad slot id of the current platform; "" where the params lack it. */
    public String getAdId(String key) {
        return getParam(currentPlatformType, key);
    }

    private String getParam(PlatformType type, String key) {
        for (int index = 0; index < platformParams.length(); index++) {
            JSONObject param = platformParams.optJSONObject(index);
            if (param != null && type.name().equals(param.optString("platformType"))) {
                return param.optString(key);
            }
        }
        return "";
    }
}
