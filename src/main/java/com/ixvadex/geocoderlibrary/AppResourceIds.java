/*
 * Exposes generated R resource ids as constants grouped in pairs. Set C holds two string ids,
 * while sets B and A each hold two view ids from layouts.
 */
package com.ixvadex.geocoderlibrary;

public final class AppResourceIds {
	public static final class ResourceIdSetC {
		public static final int firstId = R.string.places_suggestion_authority;
		public static final int secondId = R.string.unknown_place;
	}

	public static final class ResourceIdSetB {
		public static final int firstId = R.id.locationNameTextView;
		public static final int secondId = R.id.locationAddressTextView;
	}

	public static final class ResourceIdSetA {
		public static final int firstId = R.id.autocomplete_logo;
		public static final int secondId = R.id.autocomplete_text;
	}
}
