/*
 * Copies the fields of the engine's AnnoUserInfo into an immutable item for the share views, and
 * convertList turns the engine's whole user list into items in the same order.
 */
package com.belrozo.annotate.share;

import com.belrozo.annotate.protos.AnnotationProtos;

import java.util.ArrayList;
import java.util.List;

/**
 * A user of a whiteboard as its share views show it: id, name, role (0 owner, 2 editor, 3
 * commenter, 4 viewer), place among the users and avatar file. One user is one id.
 */
public class ZmWhiteboardShareUserItem {
    public final String userId;
    public final String userName;
    public final int role;
    public final int userIndex;
    public final String avatarPath;

    public ZmWhiteboardShareUserItem(AnnotationProtos.AnnoUserInfo info) {
        userId = info.userId;
        userName = info.userName;
        role = info.role;
        userIndex = info.userIndex;
        avatarPath = info.avatarPath;
    }

    /**
     * An empty list gives an empty list; each entry becomes one item, duplicates included.
     */
    public static List<ZmWhiteboardShareUserItem> convertList(List<AnnotationProtos.AnnoUserInfo> infos) {
        List<ZmWhiteboardShareUserItem> items = new ArrayList<>();
        for (AnnotationProtos.AnnoUserInfo info : infos) {
            items.add(new ZmWhiteboardShareUserItem(info));
        }
        return items;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getRole() {
        return role;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public String getShowAvatarPath() {
        return avatarPath;
    }

    @Override
    public boolean equals(Object o) {
        // Only userId counts: two items for the same user with different roles or names are equal,
        // so a HashSet keeps just the first one added.
        return o instanceof ZmWhiteboardShareUserItem && userId.equals(((ZmWhiteboardShareUserItem) o).userId);
    }

    @Override
    public int hashCode() {
        return userId.hashCode();
    }
}
