package com.app.EdugorillaTest1.Views;

import android.os.Bundle;

/**
 * The cart and checkout screen. It receives the item ids put in the cart and the coupon.
 */
public class CartActivity extends EduGorillaBaseAppCompatActivity {
    public String live_class_course_id;
    public String coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        live_class_course_id = getIntent().getStringExtra("live_class_course_id");
        coupon = getIntent().getStringExtra("coupon");
    }
}
