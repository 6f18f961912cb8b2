// Stand-in for the JMessage IM group (not served by any registry).
package cn.jpush.im.android.api.model;

public class GroupInfo {
    public final long groupID;

    public GroupInfo(long groupID) {
        this.groupID = groupID;
    }

    public long getGroupID() {
        return groupID;
    }
}
