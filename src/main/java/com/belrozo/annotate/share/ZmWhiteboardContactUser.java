/*
 * Holds one contact row for the whiteboard share list: the identity, role and member count set by
 * the constructor, plus a check flag that the list toggles. toString renders every field except
 * the check flag, for logging.
 */
package com.belrozo.annotate.share;

/**
 * A contact shown in the whiteboard share list.
 */
public class ZmWhiteboardContactUser {

  /**
   * Starts unchecked. The selection dialog flips it on each row click and keeps its own list of
   * checked emails alongside it.
   */
  public boolean isChecked = false;

  public String id;

  public String displayName;

  public String email;

  public int role;

  public int memberCount;

  public ZmWhiteboardContactUser(String userId, String userName, String eMail, int userrole,
      int count) {
    this.id = userId;
    this.displayName = userName;
    this.email = eMail;
    this.role = userrole;
    this.memberCount = count;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getEmail() {
    return email;
  }

  public String getId() {
    return id;
  }

  public int getMemberCount() {
    return memberCount;
  }

  public int getRole() {
    return role;
  }

  public boolean isChecked() {
    return isChecked;
  }

  public void setChecked(boolean checked) {
    isChecked = checked;
  }

  @Override
  public String toString() {
    return "ZmWhiteboardContactUser{" +
        "id='" + id + '\'' +
        ", displayName='" + displayName + '\'' +
        ", email='" + email + '\'' +
        ", role=" + role +
        ", memberCount=" + memberCount +
        '}';
  }
}
