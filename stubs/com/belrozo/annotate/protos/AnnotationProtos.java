/*
 * Stand-in for the annotation engine's protobuf messages (generated code, not rebuilt): only the
 * messages and fields the code reads.
 */
package com.belrozo.annotate.protos;

public class AnnotationProtos {

    /** A user of a whiteboard: id, name, role (0 owner, 2 editor, 3 commenter, 4 viewer), place and avatar file. */
    public static class AnnoUserInfo {
        public final String userId;
        public final String userName;
        public final int role;
        public final int userIndex;
        public final String avatarPath;

        public AnnoUserInfo(String userId, String userName, int role, int userIndex, String avatarPath) {
            this.userId = userId;
            this.userName = userName;
            this.role = role;
            this.userIndex = userIndex;
            this.avatarPath = avatarPath;
        }
    }

    /** This client as a user of the whiteboard: its place among the users and its role. */
    public static class UserInfoAndPrivilege {
        public final int userIndex;
        public final int role;

        public UserInfoAndPrivilege(int userIndex, int role) {
            this.userIndex = userIndex;
            this.role = role;
        }

        public int getUserIndex() {
            return userIndex;
        }

        public int getRole() {
            return role;
        }
    }
}
