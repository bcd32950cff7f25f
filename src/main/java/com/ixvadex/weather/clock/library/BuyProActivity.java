/*
 * Shows a dimmed dialog that offers the pro upgrade and prepares an in-app billing helper behind
 * it. onCreate builds the helper with the public key and starts its setup, then sets up the dialog
 * and wires its Yes and No buttons and its dismiss event to listener classes that receive this
 * activity. Purchase results come back through onActivityResult, which passes them to the helper
 * first.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixvadex.inapppaymentv3library.util.BillingHelper;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextCheckBox;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextImageButton;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextImageView;

public class BuyProActivity extends Activity {

	Dialog dialog;
	/**
	 * Static, so the helper from the most recent onCreate is shared by every instance and by the
	 * listener classes.
	 */
	static BillingHelper billingHelper;
	boolean finishOnBack = false;
	boolean dialogShowing;
	/** Set once the purchase flow runs, so closing the dialog leaves the result to the purchase listener. */
	boolean purchaseStarted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		AppConstants.getMaxRetries();
		AppConstants.getMaxRetries();
		AppConstants.getMaxRetries();
		AppConstants.getMaxRetries();
		AppConstants.getMaxRetries();
		AppConstants.getMaxRetries();
		AppConstants.getMaxRetries();
		AppConstants.getMaxRetries();

		String key = AppConstants.billingPublicKey;

		billingHelper = new BillingHelper(this, key);

		billingHelper.initialize();

		billingHelper.startSetup(new BillingSetupListener(this));

		// Set during onCreate, so the back key always finishes the activity directly instead of
		// running the default back handling.
		finishOnBack = true;

		dialog = new Dialog(BuyProActivity.this, R.style.Theme_Dialog);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// A dim amount of 1.0 darkens everything behind the dialog completely; it takes effect
		// through FLAG_DIM_BEHIND.
		params.dimAmount = 1.0f;

		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		int fontColor = ApplicationMain.getGlowColor(BuyProActivity.this);

		// These are static defaults, so every StyleText widget created after this point uses the
		// glow colour, including the ones in this dialog's layout. They must be set before
		// setContentView inflates the layout.
		StyleTextImageView.defaultTextColor = fontColor;
		StyleTextCheckBox.defaultTextColor = fontColor;
		StyleTextImageButton.mainColor = fontColor;

		dialog.setContentView(R.layout.dialog_buy_pro);

		ImageView widget4x1InfoImage = (ImageView) dialog
				.findViewById(R.id.imageViewInfoWidget4x1);
		widget4x1InfoImage.setVisibility(View.GONE);

		StyleTextImageButton yesButton = (StyleTextImageButton) dialog
				.findViewById(R.id.styleTextImageButtonYes);
		StyleTextImageButton noButton = (StyleTextImageButton) dialog
				.findViewById(R.id.styleTextImageButtonNo);

		dialog.setOnDismissListener(new BuyDialogDismissListener(this));

		yesButton.setOnClickListener(new BuyClickListener(this));

		noButton.setOnClickListener(new BuyCancelClickListener(this));

		dialog.show();
	}

	@Override
	protected void onPause() {
		if (dialog != null) {
			// Dismissing in onPause keeps the dialog from outliving its window when the activity
			// stops; this also fires the dismiss listener.
			dialog.dismiss();
		}
		super.onPause();
	}

	public void onBackPressed() {
		if (finishOnBack) {
			super.finish();
		} else {
			super.onBackPressed();
		}
	}

	static void logError(String TAG, String logMessage) {

		if (CommonLibrary.a) {

		}
	}

	/**
	 * Despite their names, setupListener holds the purchase-finished callback and purchaseListener
	 * holds the inventory-query callback. Both are built when the activity is constructed, before
	 * onCreate runs.
	 */
	BillingHelper.OnPurchaseFinishedListener setupListener = new PurchaseFinishedListener(this);

	BillingHelper.OnInventoryQueryFinishedListener purchaseListener = new InventoryQueryListener(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (CommonLibrary.a) {
		}

		if (billingHelper == null)
			return;

		// When the helper reports that it handled the result, the default activity handling is
		// skipped.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {

			if (CommonLibrary.a) {
			}
		}
	}
}
