/*
 * Turns a text query or a coordinate pair into results, using the platform Geocoder first and
 * WwoPointParser as a fallback. ForwardGeocodeTask runs lookupAddresses, which converts each
 * Address through toGeoPoint, and uses WwoPointParser with the same searchText only when
 * lookupAddresses returns null. ReverseGeocodeTask runs getPlaceName, which tries the platform
 * reverse lookup, then lookupPlaceName, then a string resource. Both tasks are inner classes that
 * read the outer context and searchText. They report back on the main thread through
 * pointsListener or addressCallback.
 */
package com.ixvadex.geocoderlibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import com.ixvadex.geocoderlibrary.pojo.GeoCoderPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocationGeocoder {
	public String searchText = "Ankara";
	Context context = null;
	

	public LocationGeocoder(Context context, String queryText){
		this.context = context;
		searchText = queryText;
	}

	/**
	 * Returns null only when both geocoder attempts ended with null, and ForwardGeocodeTask treats
	 * that as the sign to fall back. An empty geocoder result gives an empty list instead.
	 */
	protected final ArrayList<GeoCoderPoint> lookupAddresses(){
		ArrayList<GeoCoderPoint> resultList = new ArrayList<GeoCoderPoint>();
		AddressGeocoder geocoder = new AddressGeocoder(context);
		ArrayList<Address> addresses = null;

		try {
			addresses = geocoder.findAddresses(searchText);
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception leaves addresses null, so a failed first call gets exactly one more try
		// with the same query.
		if(addresses==null){
			// Try once more
			addresses = null;
			try {
				addresses = geocoder.findAddresses(searchText);
			} catch (IOException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		if(addresses==null) return null;
		for(Address address:addresses){
			resultList.add(toGeoPoint(context, address));
		}

		return resultList;
	}
	
	private static GeoCoderPoint toGeoPoint(Context context, Address address) {
		String address1=reverseAddressText(context,address);

		String latitudeStr = address.getLatitude()+"";
		String longitudeStr = address.getLongitude()+"";

		latitudeStr= latitudeStr.replace(".", "");
		longitudeStr= longitudeStr.replace(".", "");
		while(latitudeStr.length()<9){
			latitudeStr= latitudeStr+"0";
		}
		String latitudePart;
		if(latitudeStr.contains("-")){
			latitudePart=latitudeStr.substring(0, 8);
		}else{
			latitudePart=latitudeStr.substring(0, 7);
		}
		while(longitudeStr.length()<9){
			longitudeStr= longitudeStr+"0";
		}
		String longitudePart;
		if(longitudeStr.contains("-")){
			longitudePart=longitudeStr.substring(0, 8);
		}else{
			longitudePart=longitudeStr.substring(0, 7);
		}

		String geoPointString;
		geoPointString=",,,"+latitudePart+","+longitudePart;

		String addressShortString="";
		// getMaxAddressLineIndex is -1 when the Address has no lines, so the loop is skipped and
		// the string stays empty. With lines "A" and "B" (index 1) it becomes "A, B", with
		// separators only between lines.
		int maxAddressLineIndex = address.getMaxAddressLineIndex();
		for(int i=0; i<=maxAddressLineIndex; i++){
			addressShortString=addressShortString+address.getAddressLine(i);
			if(i<maxAddressLineIndex){
				addressShortString=addressShortString+", ";
			}
		}

		// Names are tried in this order: locality, then feature name, then country. Only when all
		// three are null are the address lines joined in the same "A, B" form.
		String locationName1="";
		if(address.getLocality()!=null){
			locationName1=address.getLocality();
		}else if(address.getFeatureName()!=null){
			locationName1=address.getFeatureName();
		}else if(address.getCountryName()!=null){
			locationName1=address.getCountryName();
		}else{
			for (int i = 0; i <= maxAddressLineIndex; i++) {
				locationName1=locationName1+address.getAddressLine(i);
				if (i < maxAddressLineIndex){
					locationName1=locationName1+", ";
				}
			}
		}

		GeoCoderPoint point  = new GeoCoderPoint(address.getLatitude(), address.getLongitude());
		point.setAddress(address1);
		point.setCountryName(address.getCountryName());
		point.setLocationName(locationName1);
		point.setAddressShort(addressShortString);
		point.setLatitude(address.getLatitude());
		point.setLongitude(address.getLongitude());
		
		String msg="getGeoPointByAndroidSearchResultList latitude="+point.getLatitude()+" longitude="+point.getLongitude();


		return point;

	}
	/**
	 * Reverse-geocodes the address's own coordinates and keeps only the first match. It returns ""
	 * when nothing matches and null on IOException. Otherwise every line is followed by ", ", so
	 * lines "A" and "B" give "A, B, ".
	 */
	private static String reverseAddressText(Context context, Address address){
		AddressGeocoder geocoder = new AddressGeocoder(context);
		String ret = null;

		try {

			double longitude =   address.getLongitude();
			double latitude =  address.getLatitude();
			ret = "";

			List<Address> addresses = new Geocoder(geocoder.context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);

			if (addresses != null && addresses.size() > 0) {
				for(int i=0; i<=addresses.get(0).getMaxAddressLineIndex();i++)
					ret +=addresses.get(0).getAddressLine(i) + ", ";
			}



		} catch (IOException e) {
			e.printStackTrace();
			ret = null;
		}
		return ret;
	}

	/**
	 * Never returns null. It takes the first non-blank of locality, sub-admin area, admin area and
	 * country, so a locality of "  " falls through to the sub-admin area. If none is found it
	 * tries lookupPlaceName, and after that the string resource
	 * AppResourceIds.ResourceIdSetC.secondId.
	 */
	public static String getPlaceName(Context ctx,double latitude, double longitude){
		String arg = "";
		AddressGeocoder geocoder = new AddressGeocoder(ctx);
		Geocoder geocoderWithProvider = new Geocoder(ctx, Locale.getDefault());
		List<Address> addresses = null;
		try {
			addresses = geocoderWithProvider.getFromLocation(latitude, longitude, 1); 
			if (addresses != null && addresses.size() != 0) {
				Address address = addresses.get(0);
				String name = address.getLocality();
				if(name == null || name.trim().equals("")){
					name = address.getSubAdminArea();
				}
				if(name == null || name.trim().equals("")){
					name = address.getAdminArea();
				}
				if(name == null || name.trim().equals("")){
					name = address.getCountryName();
				}
				arg = name == null ? "" : name;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Both null and "" count as failure, because lookupPlaceName can return either one.
		boolean failedBasicGeocoding = (arg == null || arg.length() == 0) ? true : false;
		if(failedBasicGeocoding){
			// Fall back to WwoPointParser
			arg = lookupPlaceName(ctx, latitude, longitude);
		}
		failedBasicGeocoding = (arg == null || arg.length() == 0) ? true : false;
		if(failedBasicGeocoding){
			arg = ctx.getString(AppResourceIds.ResourceIdSetC.secondId);
		}
		return arg;

	}
	
	/**
	 * Returns "" if WwoPointParser throws, and null if it gives no list or an empty one. Otherwise
	 * it returns the first non-blank of location name, short address, address and country name, or
	 * "" if all are null.
	 */
	private static String lookupPlaceName(Context ctx, double lat, double lon){
		String arg="";
		WwoPointParser wwoPointParser = new WwoPointParser(ctx);
		List<GeoCoderPoint> geoPointList=null;

		try {
			WwoPointParser wwoPointParser2 = new WwoPointParser(ctx);
			geoPointList =  wwoPointParser2.findPointsByLatLng(lat, lon);
		} catch (Exception e) {
			e.printStackTrace();
			return arg;
		}
		
		if(geoPointList==null){
			arg = null;
		}else if(geoPointList.size()>0){
			GeoCoderPoint geoCoderPoint = geoPointList.get(0);
			String name = geoCoderPoint.getLocationName();
			if(name == null || name.trim().equals("")){
				name = geoCoderPoint.getAddressShort();
			}
			if(name == null || name.trim().equals("")){
				name = geoCoderPoint.getAddress();
			}
			if(name == null || name.trim().equals("")){
				name = geoCoderPoint.getCountryName();
			}
			arg = name == null ? "" : name;
		}else{
			arg = null;
		}
		return arg;

	}
	@SuppressLint("NewApi")
	public final class ReverseGeocodeTask extends AsyncTask<Location, Integer, String> { 

		@Override
		protected void onPreExecute() {

		}

		@Override
		public void onCancelled(){
			super.onCancelled();
		}
		@Override
		protected String doInBackground(Location... params) {

			// Only the first Location passed to execute is used, and calling execute with none
			// throws ArrayIndexOutOfBoundsException.
			return getPlaceName(context, params[0].getLatitude(), params[0].getLongitude());

		}
		@Override
		@SuppressLint("NewApi")
		protected void onPostExecute(String arg) { 
			// addressCallback is dereferenced without a null check, so it must be set before the
			// task finishes.
			addressCallback.onAddressResolved(arg);
		}
	}

	public AddressCallback addressCallback;

	public interface AddressCallback {
		void onAddressResolved( String addressArg);
	}
	
	public  final class ForwardGeocodeTask extends AsyncTask<Object, Integer, ArrayList<GeoCoderPoint>> { 

		@Override
		protected void onPreExecute() {
			// The cancel happens before doInBackground starts, so onCancelled runs instead of
			// onPostExecute and pointsListener is never called for an empty query.
			if(searchText==null || searchText.length()<=0){
				this.cancel(true);
				return;
			}
		}

		@Override
		public void onCancelled(){
			super.onCancelled();

		}
		@Override
		protected ArrayList<GeoCoderPoint> doInBackground(Object... params) {
			ArrayList<GeoCoderPoint> resultList=lookupAddresses();

			// Only null, meaning both platform attempts failed, triggers the fallback. An empty
			// list is passed through as it is.
			if(resultList == null)
			{
				WwoPointParser wwoPointParser2 = new WwoPointParser(context);
				resultList = wwoPointParser2.findPointsByQuery(searchText);
			}

			return resultList;

		}
		@Override
		@SuppressLint("NewApi")
		protected void onPostExecute(ArrayList<GeoCoderPoint> geoPointList) { 
			// pointsListener must already be set. The list is handed over exactly as
			// doInBackground returned it.
			pointsListener.onPointsLoaded(geoPointList);
		}
	}

	public GeoPointsListener pointsListener;

	public interface GeoPointsListener {
		void onPointsLoaded( ArrayList<GeoCoderPoint> geoPointList);
	}
}
