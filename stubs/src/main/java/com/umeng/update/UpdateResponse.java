// Stand-in for Umeng update's UpdateResponse: an update offer.
package com.umeng.update;

public class UpdateResponse {
    public boolean hasUpdate;
    public String version;
    public String updateLog;
}
