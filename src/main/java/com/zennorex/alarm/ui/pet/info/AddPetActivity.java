package com.zennorex.alarm.ui.pet.info;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AddPetActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
