package com.zennorex.alarm.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AlarmsListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
