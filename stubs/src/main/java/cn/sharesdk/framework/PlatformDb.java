// Stand-in for ShareSDK's PlatformDb: the account a platform signed in as (see Platform.showUser); empty before.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void put(String id, String name) {
        userId = id;
        userName = name;
    }

    void clear() {
        userId = null;
        userName = null;
        userIcon = null;
    }
}
