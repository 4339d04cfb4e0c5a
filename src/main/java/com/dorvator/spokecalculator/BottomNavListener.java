package com.dorvator.spokecalculator;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationBarView;

/**
 * The bottom navigation's item listener: the Builder item (0x7f0901c2) opens the Builder
 * destination (0x7f090045), the Calculator item (0x7f0901c1) the Calculator one (0x7f090046),
 * each with an empty Bundle. The first commit holds this body inside the library copy
 * app/telemetry/DelegatingHandler, which stays out of the build.
 */
public final class BottomNavListener implements NavigationBarView.OnItemSelectedListener {
    private final NavController navController;

    public BottomNavListener(NavController navController) {
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.navigation_calculator) {
            navController.navigate(R.id.calculatorFragment, new Bundle());
        } else if (itemId == R.id.navigation_builder) {
            navController.navigate(R.id.builderFragment, new Bundle());
        }
        return true;
    }
}
