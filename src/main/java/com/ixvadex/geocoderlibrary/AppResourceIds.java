package com.ixvadex.geocoderlibrary;

public final class AppResourceIds {
	public static final class ResourceIdSetC {
		public static final int firstId = 2131689536;
		public static final int secondId = 2131689837;
	}

	public static final class ResourceIdSetB {
		public static final int firstId = R.id.locationNameTextView;
		public static final int secondId = R.id.locationAddressTextView;
	}

	public static final class ResourceIdSetA {
		public static final int firstId = 2131296496;
		public static final int secondId = 2131297010;
	}
}
