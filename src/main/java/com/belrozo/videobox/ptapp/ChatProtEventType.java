/*
 * Numbered chat protocol event types. fromNumber maps a long code to its constant by linear scan
 * and returns null for any code outside 0 to 3, so callers must check the result for null.
 */
package com.belrozo.videobox.ptapp;

public enum ChatProtEventType {
    PT_CHATPROTOCOL_ACTIVATESESSION(0),
    PT_CHATPROTOCOL_SHOWLOGINUI(1),
    PT_CHATPROTOCOL_SWITCHACCOUNTDLG(2),
    PT_CHATPROTOCOL_URLLAUNCHFAILED(3);

    public final long chatProtEventType;

    public static ChatProtEventType fromNumber(long number) {
        for (ChatProtEventType type : values()) {
            if (type.getChatProtEventType() == number) {
                return type;
            }
        }
        return null;
    }

    private ChatProtEventType(int value) {
        this.chatProtEventType = value;
    }

    public long getChatProtEventType() {
        return this.chatProtEventType;
    }
}
