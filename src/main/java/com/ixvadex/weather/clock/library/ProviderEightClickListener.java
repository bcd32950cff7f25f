/*
 * Makes provider eight the selected option among four radio buttons and saves provider id 8 for
 * the activity. The buttons form a manual radio group: each of the four provider listeners checks
 * its own button and unchecks the other three, so exactly one stays checked after any click.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextRadioButton;

final class ProviderEightClickListener implements View.OnClickListener {
    final ActivityProvider Owner;
    final StyleTextRadioButton providerTwoRadio;
    final StyleTextRadioButton providerOneRadio;
    final StyleTextRadioButton providerSixRadio;
    final StyleTextRadioButton providerEightRadio;

    ProviderEightClickListener(final ActivityProvider owner, final StyleTextRadioButton providerTwoRadio, final StyleTextRadioButton providerOneRadio, final StyleTextRadioButton providerSixRadio, final StyleTextRadioButton providerEightRadio) {
        this.Owner = owner;
        this.providerTwoRadio = providerTwoRadio;
        this.providerOneRadio = providerOneRadio;
        this.providerSixRadio = providerSixRadio;
        this.providerEightRadio = providerEightRadio;
    }

    @Override
    public final void onClick(final View view) {
        providerTwoRadio.setChecked(false);
        providerOneRadio.setChecked(false);
        providerSixRadio.setChecked(false);
        providerEightRadio.setChecked(true);
        // The id is saved after the buttons are updated on every click, e.g. clicking an already
        // checked button stores 8 again.
        Constants.setWeatherProviderIdActivity(this.Owner, 8);
    }
}
