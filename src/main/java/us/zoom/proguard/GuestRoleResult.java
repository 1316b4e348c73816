package us.zoom.proguard;

/** The engine's check of this client's role as it joins: whether it went through, and whether this client is a guest. */
public class GuestRoleResult {
    private final boolean success;
    private final boolean guest;

    public GuestRoleResult(boolean success, boolean guest) {
        this.success = success;
        this.guest = guest;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isGuest() {
        return guest;
    }
}
