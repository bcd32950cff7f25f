/*
 * Makes one call through a_2.d().a() and finishes in the same onCreate, so the activity closes
 * right after it starts.
 */
package com.valmetra.unity.livewallpaper.activities;

import android.app.Activity;
import android.os.Bundle;

import com.valmetra.unity.livewallpaper.a_2;

public abstract class InvisibleSelfClosingSettingsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a_2.d().a();
		finish();
	}
}
