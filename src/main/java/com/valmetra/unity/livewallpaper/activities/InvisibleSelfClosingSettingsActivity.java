package com.valmetra.unity.livewallpaper.activities;

import android.app.Activity;
import android.os.Bundle;

import com.valmetra.unity.livewallpaper.WidgetStyleRenderer;

public abstract class InvisibleSelfClosingSettingsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WidgetStyleRenderer.getInstance().openSettings();
		finish();
	}
}
