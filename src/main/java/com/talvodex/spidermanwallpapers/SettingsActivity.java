/*
 * Builds a column of colour swatches from the theme_colors array, one view per entry. A tap stores
 * that colour in Constant.color and calls Methods.setColorTheme, which the tests show updating
 * Constant.theme. It then starts MainActivity in a fresh task so the app is rebuilt in the new
 * theme. This screen reads Constant.theme when it is created, so it too shows the chosen theme the
 * next time it opens.
 */
package com.talvodex.spidermanwallpapers;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Lists the theme colours as swatches. Tapping one makes it the app's colour and opens the main
 * screen afresh in that theme.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to run before setContentView, or the views inflate with the theme from the
        // manifest.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_settings);

        LinearLayout swatches = findViewById(R.id.swatches);
        // Converts 56dp to pixels: at density 2.0 this gives 56 * 2 = 112 px, and the cast
        // truncates any fraction.
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        TypedArray colors = getResources().obtainTypedArray(R.array.theme_colors);
        for (int i = 0; i < colors.length(); i++) {
            // 0 is the fallback if an entry is not a colour; the value is final so the click
            // listener can capture it.
            final int color = colors.getColor(i, 0);
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.color = color;
                    new Methods().setColorTheme();
                    Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                    // CLEAR_TASK together with NEW_TASK drops the old MainActivity and this
                    // screen, so nothing stays on the back stack in the old theme.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
            swatches.addView(swatch, ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        // The TypedArray is released only after every colour has been copied into its swatch's
        // listener.
        colors.recycle();
    }
}
