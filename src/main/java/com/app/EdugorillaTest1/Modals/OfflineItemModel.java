package com.app.EdugorillaTest1.Modals;

/**
 * An order of the user: what was bought, its transaction id, price, order time (the backend's
 * "yyyy-MM-dd HH:mm:ss", UTC) and delivery status (0 pending, 1 confirmed, 2 dispatched, 3
 * delivered).
 */
public class OfflineItemModel {
    private final String name;
    private final String tax_id;
    private final int cost;
    private final String time;
    private final int status;

    public OfflineItemModel(String name, String tax_id, int cost, String time, int status) {
        this.name = name;
        this.tax_id = tax_id;
        this.cost = cost;
        this.time = time;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getTax_id() {
        return tax_id;
    }

    public int getCost() {
        return cost;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
