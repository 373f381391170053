/*
 * Shows a vertical list of settings entries that are built as ItemSpec objects and rendered by
 * SettingsAdapter. A Change Password entry always comes first. It is followed by exactly one entry
 * leading to PinActivity, whose title and subtitle depend on the stored PIN flag.
 */
package com.dalverix.vuvaalifestyle.view.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.ChangePasswordActivity;

import app.beneficiary.pair.ItemSpec;
import app.settings.listeners.SettingsBackListener;
import app.transfer.adapters.SettingsAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {

    public List<ItemSpec> settingItems;

    public RecyclerView settingsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AppUtils.applySplashStyle(this);



        View toor = findViewById(R.id.toolbar);
        // A tap anywhere on the toolbar view is handled by SettingsBackListener.
        toor.setOnClickListener(new SettingsBackListener(this));


        ActionBar ab = getSupportActionBar();
        // getSupportActionBar returns null when the theme supplies no action bar, so the up arrow
        // is only enabled when one exists.
        if (ab!=null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        settingItems = new ArrayList<>();

        settingsList = findViewById(R.id.settings);

        settingItems.add(new ItemSpec(R.drawable.key,
                "Change Password",
                "password", ChangePasswordActivity.class));

        // A flag value of "1" yields the Setup PIN entry. Any other value yields Change PIN.
        if(AppUtils.getIsPinSet(this).equals("1")){
            settingItems.add(new ItemSpec(R.drawable.padlock,
                    "Setup PIN",
                    "Set transaction PIN", PinActivity.class));
        }else {
            settingItems.add(new ItemSpec(R.drawable.padlock,
                    "Change PIN",
                    "pin", PinActivity.class));
        }

        SettingsAdapter beneficaryListAdapter = new SettingsAdapter(settingItems, this);

        settingsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        settingsList.setAdapter(beneficaryListAdapter);
    }
}
