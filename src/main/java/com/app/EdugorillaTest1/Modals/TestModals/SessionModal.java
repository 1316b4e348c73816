package com.app.EdugorillaTest1.Modals.TestModals;

/**
 * A mock interview pack: its id, its price and the number of sessions it holds.
 */
public class SessionModal {
    private final int session_id;
    private final int total_price;
    private final int total_sessions;

    public SessionModal(int session_id, int total_price, int total_sessions) {
        this.session_id = session_id;
        this.total_price = total_price;
        this.total_sessions = total_sessions;
    }

    public int getSession_id() {
        return session_id;
    }

    public int getTotal_price() {
        return total_price;
    }

    public int getTotal_sessions() {
        return total_sessions;
    }
}
