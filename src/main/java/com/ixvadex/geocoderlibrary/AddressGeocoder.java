/*
 * Runs the platform Geocoder with the device's default locale to turn a place name into at most
 * five Address matches. Any IOException goes to the caller.
 */
package com.ixvadex.geocoderlibrary;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public final class AddressGeocoder {
    Context context;
    String label = "";

    public AddressGeocoder(Context context){
        this.context = context;
    }

    public final ArrayList<Address> findAddresses(String addressName)  throws IOException{
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            return (ArrayList<Address>) geocoder.getFromLocationName(addressName, 5);
    }
}
