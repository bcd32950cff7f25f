/*
 * Holds one saved location's coordinates, address strings, selection flags and weather snapshots
 * (current conditions, a day array, a minutely list, plus separate remote and GWeather copies),
 * with plain getters and setters and no logic of its own. It travels three ways: Android parceling
 * carries only thirteen of the location and flag values, in a fixed order shared by writeToParcel
 * and the Parcel constructor; Java serialization carries every field; and copy() gives a shallow
 * clone. SingletonGeoCellWeather keeps a list of these objects, matched by geoCellId, and sets the
 * two selection flags from listAppWidgetIds.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GeoCellWeather implements Parcelable, Serializable, Cloneable{
	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private double latitude;
	private double longitude;
	private String address;
	private String addressShort;
	private boolean isUseMyLocationEnabled;
	
	private long fetchTime;
	private long observationTime;

    /**
     * setGeoCellWeather and removeGeoCellWeatherFromMemory call equals on the stored entry's id,
     * so entries in the cached list need a non-null value here; it is not written to a parcel.
     */
    private String geoCellId;


	private String locationName;
	
	private String timeZoneOffset;
	
	/**
	 * If this or days is null, SingletonGeoCellWeather passes the object to
	 * WeatherHelper.parseDummyWeather and leaves its selection flags untouched.
	 */
	private Current current;
	private Day[] days=null;
	
	
	/**
	 * Both selection flags are recomputed by SingletonGeoCellWeather on each list read: this one
	 * for app reads, the widget flag for widget reads.
	 */
	private boolean isSelectedWeather = false;
	private boolean isSelectedWeatherForWidget = false;
	
	private boolean isRefreshRequestedManually;

	public boolean isSelectedWeatherForWidget() {
		return isSelectedWeatherForWidget;
	}

	public void setSelectedWeatherForWidget(boolean isSelectedWeatherForWidget) {
		this.isSelectedWeatherForWidget = isSelectedWeatherForWidget;
	}

	private String countryName;
	
	/**
	 * Stays -1 until set; the Parcel constructor overwrites it with whatever int was parceled.
	 */
	private int versionCode=-1;

	private boolean isFetching;
	private boolean isRefreshNeededCityList;

	/**
	 * Searched with contains in SingletonGeoCellWeather, so it must be non-null whenever days and
	 * current are set; it is not parceled, so an unparceled object holds null here.
	 */
	private ArrayList<Integer> listAppWidgetIds;
    private String geoCell;
    private String geoCellForLocationName;

    public GeoCellWeather() {
	}
	

	 /**
	  * Reads the thirteen values in exactly the order writeToParcel writes them; a parcel is
	  * positional, so adding, removing or reordering a value on one side alone shifts every later
	  * read. Fields not read keep their initializer values: null days and minutely, zero times,
	  * false flags.
	  */
	 protected GeoCellWeather(Parcel in) {
		isSelectedWeather = false;
		isSelectedWeatherForWidget = false;

		latitude = in.readDouble();
	        longitude = in.readDouble();
	        address = in.readString();
	        addressShort = in.readString();
	        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads
	        // back as true.
	        isUseMyLocationEnabled = in.readByte() != 0;
	        countryName = in.readString();
	        fetchTime = in.readLong();
	        locationName = in.readString();
	        timeZoneOffset = in.readString();
	        isRefreshRequestedManually = in.readByte() != 0x00;
	        versionCode = in.readInt();

		isSelectedWeather = in.readByte() != 0x00;
		isSelectedWeatherForWidget = in.readByte() != 0x00;

		}

    public String getGeoCellId() {
        return geoCellId;
    }

    public void setGeoCellId(String geoCellId) {
        this.geoCellId = geoCellId;
    }

    public String getGeoCell() {
        return geoCell;
    }

    public void setGeoCell(String geoCell) {
        this.geoCell = geoCell;
    }

    public String getGeoCellForLocationName() {
        return geoCellForLocationName;
    }

    public void setGeoCellForLocationName(String geoCellForLocationName) {
        this.geoCellForLocationName = geoCellForLocationName;
    }

    public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddressShort() {
		return addressShort;
	}

	public void setAddressShort(String addressShort) {
		this.addressShort = addressShort;
	}

	public boolean isUseMyLocationEnabled() {
		return isUseMyLocationEnabled;
	}

	public void setUseMyLocationEnabled(boolean isUseMyLocationEnabled) {
		this.isUseMyLocationEnabled = isUseMyLocationEnabled;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public long getFetchTime() {
		return fetchTime;
	}

	public void setFetchTime(long fetchTime) {
		this.fetchTime = fetchTime;
	}

	public long getObservationTime() {
		return observationTime;
	}

	public void setObservationTime(long observationTime) {
		this.observationTime = observationTime;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getTimeZoneOffset() {
		return timeZoneOffset;
	}

	public void setTimeZoneOffset(String timeZoneOffset) {
		this.timeZoneOffset = timeZoneOffset;
	}

	public Current getCurrent() {
		return current;
	}

	public void setCurrent(Current current) {
		this.current = current;
	}

	public Day[] getDays() {
		return days;
	}

	public void setDays(Day[] days) {
		this.days = days;
	}

	public boolean isRefreshRequestedManually() {
		return isRefreshRequestedManually;
	}

	public void setRefreshRequestedManually(boolean isRefreshRequestedManually) {
		this.isRefreshRequestedManually = isRefreshRequestedManually;
	}
	 public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	 
	 public boolean isSelectedWeather() {
			return isSelectedWeather;
		}

	public void setSelectedWeather(boolean isSelectedWeather) {
			this.isSelectedWeather = isSelectedWeather;
		}

	public boolean isFetching() {
			return isFetching;
		}

	public void setFetching(boolean isFetching) {
			this.isFetching = isFetching;
		}

	public boolean isRefreshNeededCityList() {
			return isRefreshNeededCityList;
		}

	public void setRefreshNeededCityList(boolean isRefreshNeededCityList) {
			this.isRefreshNeededCityList = isRefreshNeededCityList;
		}

	public ArrayList<Integer> getListAppWidgetIds() {
		return listAppWidgetIds;
	}

	public void setListAppWidgetIds(ArrayList<Integer> listAppWidgetIds) {
		this.listAppWidgetIds = listAppWidgetIds;
	}



	/**
	 * Android finds the parcel factory through this static field named CREATOR; it delegates to
	 * GeoCellWeatherCreator, which calls the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<GeoCellWeather> CREATOR = new GeoCellWeatherCreator();

	    @Override
	    public int describeContents() {
	        // Zero means no file descriptors are written into the parcel.
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        // Write order is the contract with the Parcel constructor: two doubles, two strings, a
	        // byte, a string, a long, two strings, a byte, an int, then the two selection bytes.
	        dest.writeDouble(latitude);
	        dest.writeDouble(longitude);
	        dest.writeString(address);
	        dest.writeString(addressShort);
	        dest.writeByte((byte) (isUseMyLocationEnabled ? 1 : 0));
	        dest.writeString(countryName);
	        dest.writeLong(fetchTime);
	        dest.writeString(locationName);
	        dest.writeString(timeZoneOffset);
	        dest.writeByte((byte) (isRefreshRequestedManually ? 1 : 0));
	        dest.writeInt(versionCode);

	        dest.writeByte((byte) (isSelectedWeather ? 1 : 0));
	        dest.writeByte((byte) (isSelectedWeatherForWidget ? 1 : 0));

		}

	public int getWeatherProviderId() {
		return weatherProviderId;
	}

	public void setWeatherProviderId(int weatherProviderId) {
		this.weatherProviderId = weatherProviderId;
	}

	/**
	 * Neither this nor any field declared after it is written to a parcel; only Java serialization
	 * and copy() carry them. For serialization to succeed, the Current, Day and Minutely objects
	 * referenced must themselves be serializable.
	 */
	private int weatherProviderId;

	public void setFetchTimeForGWeather(long fetchTimeForGWeather) {
		this.fetchTimeForGWeather = fetchTimeForGWeather;
	}

	public Current getCurrentForGWeather() {
		return currentForGWeather;
	}

	private long fetchTimeForGWeather;
	private Current currentForGWeather;

	public void setCurrentForGWeather(Current currentForGWeather) {
		this.currentForGWeather = currentForGWeather;
	}

	public List<Minutely> getMinutely() {
		return minutely;
	}

	public void setMinutely(List<Minutely> minutely) {
		this.minutely = minutely;
	}

	private List<Minutely> minutely=null;

	public long getFetchTimeForLocationName() {
		return fetchTimeForLocationName;
	}

	public void setFetchTimeForLocationName(long fetchTimeForLocationName) {
		this.fetchTimeForLocationName = fetchTimeForLocationName;
	}

	private long fetchTimeForLocationName;

	public Day[] getDaysForRemote() {
		return daysForRemote;
	}

	public void setDaysForRemote(Day[] daysForRemote) {
		this.daysForRemote = daysForRemote;
	}

	/**
	 * A second day array held beside days; nothing in this class keeps the two in step, and
	 * SingletonGeoCellWeather checks only days and current.
	 */
	private Day[] daysForRemote=null;


	public Current getCurrentForRemote() {
		return currentForRemote;
	}

	public void setCurrentForRemote(Current currentForRemote) {
		this.currentForRemote = currentForRemote;
	}

	private Current currentForRemote;

	public int getWeatherProviderIdForRemote() {
		return weatherProviderIdForRemote;
	}

	public void setWeatherProviderIdForRemote(int weatherProviderIdForRemote) {
		this.weatherProviderIdForRemote = weatherProviderIdForRemote;
	}

	private int weatherProviderIdForRemote;

	public boolean isFetchingForRemote() {
		return isFetchingForRemote;
	}

	public void setFetchingForRemote(boolean fetchingForRemote) {
		isFetchingForRemote = fetchingForRemote;
	}

	private boolean isFetchingForRemote;

	public long getObservationTimeForRemote() {
		return observationTimeForRemote;
	}

	public void setObservationTimeForRemote(long observationTimeForRemote) {
		this.observationTimeForRemote = observationTimeForRemote;
	}

	private long observationTimeForRemote;

	public long getFetchTimeForRemote() {
		return fetchTimeForRemote;
	}

	public void setFetchTimeForRemote(long fetchTimeForRemote) {
		this.fetchTimeForRemote = fetchTimeForRemote;
	}

	private long fetchTimeForRemote;

	public boolean isDownWeatherProviderForRemote() {
		return isDownWeatherProviderForRemote;
	}

	public void setDownWeatherProviderForRemote(boolean downWeatherProviderForRemote) {
		isDownWeatherProviderForRemote = downWeatherProviderForRemote;
	}

	private boolean isDownWeatherProviderForRemote;

	public boolean isDownWeatherProviderForMain() {
		return isDownWeatherProviderForMain;
	}

	public void setDownWeatherProviderForMain(boolean downWeatherProviderForMain) {
		isDownWeatherProviderForMain = downWeatherProviderForMain;
	}

	private boolean isDownWeatherProviderForMain;

	/**
	 * A shallow copy: its fields point at the same objects as this one's.
	 */
	public GeoCellWeather copy() {
		try {
			// super.clone copies primitives by value and arrays, lists and Current objects by
			// reference, so changing days[0] or listAppWidgetIds through the copy shows in this
			// object too, while replacing a field through a setter does not.
			return (GeoCellWeather) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen while the class implements Cloneable; the error only satisfies the
			// checked exception.
			throw new AssertionError(e);
		}
	}

}
