/*
 * Robolectric tests for the colour picker and for the fallback in Methods.setColorTheme, using the
 * same offline Picasso setup as MainActivityTest. Constant.color and Constant.theme are static and
 * shared by every test in the process, so both are reset after each test.
 */
package com.talvodex.spidermanwallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        MainActivityTest.offlinePicasso();
    }

    @After
    public void resetTheme() {
        // Resets both statics to the values the app's own setup expects, so a theme chosen here
        // cannot leak into later tests.
        Constant.color = 0xFF3B5998;
        Constant.theme = R.style.AppTheme;
    }

    @Test
    public void tappingASwatchOpensTheMainScreenInItsColour() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup swatches = settings.findViewById(R.id.swatches);
        // One swatch is expected per entry of theme_colors, which makes 21 swatches.
        assertEquals(21, swatches.getChildCount());

        // Taps the second swatch, which must yield the asserted colour and the teal theme.
        swatches.getChildAt(1).performClick();

        assertEquals(0xFF009688, Constant.color);
        assertEquals(R.style.AppTheme_teal, Constant.theme);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Starting MainActivity from the captured intent checks that the chosen colour really
        // reaches the toolbar background.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(0xFF009688, ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void aColourThatNoCaseListsGivesTheBaseTheme() {
        Constant.theme = R.style.AppTheme_red;
        // Shifted by one, this colour matches none of the cases setColorTheme checks, so the
        // earlier red theme must give way to AppTheme.
        Constant.color = -16738680 + 1;

        new Methods().setColorTheme();

        assertEquals(R.style.AppTheme, Constant.theme);
    }
}
