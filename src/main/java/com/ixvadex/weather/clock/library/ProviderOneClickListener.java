/*
 * Makes provider one the selected option among four radio buttons and saves provider id 1 for the
 * activity. The buttons form a manual radio group: each of the four provider listeners checks its
 * own button and unchecks the other three.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextRadioButton;

final class ProviderOneClickListener implements View.OnClickListener {
    final ActivityProvider Owner;
    final StyleTextRadioButton providerOneRadio;
    final StyleTextRadioButton providerTwoRadio;
    final StyleTextRadioButton providerSixRadio;
    final StyleTextRadioButton providerEightRadio;

    /**
     * The argument order differs from the other provider listeners, which take the provider two
     * button before provider one; swapping them at a call site would check the wrong button.
     */
    ProviderOneClickListener(final ActivityProvider owner, final StyleTextRadioButton providerOneRadio, final StyleTextRadioButton providerTwoRadio, final StyleTextRadioButton providerSixRadio, final StyleTextRadioButton providerEightRadio) {
        this.Owner = owner;
        this.providerOneRadio = providerOneRadio;
        this.providerTwoRadio = providerTwoRadio;
        this.providerSixRadio = providerSixRadio;
        this.providerEightRadio = providerEightRadio;
    }

    @Override
    public final void onClick(final View view) {
        providerOneRadio.setChecked(true);
        providerTwoRadio.setChecked(false);
        providerSixRadio.setChecked(false);
        providerEightRadio.setChecked(false);
        // The id is saved on every click, even when this button was already checked.
        Constants.setWeatherProviderIdActivity(this.Owner, 1);
    }
}
