package com.app.EdugorillaTest1.Views;

import android.os.Bundle;

/**
 * The tests of a test series: receives its title and id, which list level to show (list_num),
 * whether to open that list at once (open_list) and whether to close on leaving (finish).
 */
public class TestListActivity extends EduGorillaBaseAppCompatActivity {
    public String title;
    public int list_num;
    public boolean open_list;
    public boolean finish;
    public int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        list_num = getIntent().getIntExtra("list_num", 0);
        open_list = getIntent().getBooleanExtra("open_list", false);
        finish = getIntent().getBooleanExtra("finish", false);
        id = getIntent().getIntExtra("id", 0);
        setTitle(title);
    }
}
