/*
 * Makes provider two the selected option among four radio buttons and saves provider id 2 for the
 * activity. The buttons form a manual radio group: each of the four provider listeners checks its
 * own button and unchecks the other three, so exactly one stays checked after any click.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextRadioButton;

final class ProviderTwoClickListener implements View.OnClickListener {
    final ActivityProvider Owner;
    final StyleTextRadioButton providerTwoRadio;
    final StyleTextRadioButton providerOneRadio;
    final StyleTextRadioButton providerSixRadio;
    final StyleTextRadioButton providerEightRadio;

    ProviderTwoClickListener(final ActivityProvider owner, final StyleTextRadioButton providerTwoRadio, final StyleTextRadioButton providerOneRadio, final StyleTextRadioButton providerSixRadio, final StyleTextRadioButton providerEightRadio) {
        this.Owner = owner;
        this.providerTwoRadio = providerTwoRadio;
        this.providerOneRadio = providerOneRadio;
        this.providerSixRadio = providerSixRadio;
        this.providerEightRadio = providerEightRadio;
    }

    @Override
    public final void onClick(final View view) {
        providerTwoRadio.setChecked(true);
        providerOneRadio.setChecked(false);
        providerSixRadio.setChecked(false);
        providerEightRadio.setChecked(false);
        // The id is saved after the buttons are updated on every click, e.g. clicking an already
        // checked button stores 2 again.
        Constants.setWeatherProviderIdActivity(this.Owner, 2);
    }
}
