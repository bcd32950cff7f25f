package com.ixvadex.mobilerisecommonlibraryquickaction;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import quickaction.R;

/**
 * Popup that puts action items alternately into an upper and a lower tray, and shows them next to
 * an anchor view with an arrow pointing at it.
 */
public final class QuickAction extends BasePopup {

	public interface OnItemSelectedListener {
		/**
		 * Called when an action item is clicked.
		 * @param id position of the clicked item
		 */
		public void onItemSelected(int id);
	}

	private static final int ANIM_GROW_FROM_LEFT = 1;
	private static final int ANIM_GROW_FROM_RIGHT = 2;
	private static final int ANIM_GROW_FROM_CENTER = 3;
	private static final int ANIM_AUTO = 4;

	/** Inflater used to load and parse all quick action layout XML files for the popup */
	private LayoutInflater inflater;

	/** Animation style type that the popup is using to animate itself when it appears or dismisses */
	private int animationMode;

	/** Indicates if the popup should use animations or not */
	private boolean animateEnabled;

	/** Used to animate views on the QuickAction */
	private Animation animation;

	/** Container for items in the upper tray of the popup */
	private ViewGroup upperTray;

	/** Containers for items in the lower tray of the popup */
	private ViewGroup lowerTray;

	/** ImageView holding the arrow to display when the popup appears above the anchor */
	private ImageView arrowUp;

	/** ImageView holding the arrow to display when the popup appears below the anchor */
	private ImageView arrowDown;

	/** Used to track how many items are in the current popup window that is on screen */
	private int itemCount;

	/** Used to track how many items are in the upper tray of the popup window that is currently displayed */
	private int upperCount;

	/** Used to track how many items are in the lower tray of the popup window that is currently displayed */
	private int lowerCount;

	/** Listener that is called back to handle the event when an ActionItem is clicked on */
	OnItemSelectedListener listener;

	public QuickAction(Context context) {
		super(context);

		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One Animation instance is shared by both trays. PeakInterpolator makes it overshoot
		// before settling.
		animation = AnimationUtils.loadAnimation(context, R.anim.quickActionAnim);
		animation.setInterpolator(new PeakInterpolator(this));

		// The field is assigned before setContentView, so the field and the window hold the same
		// inflated root.
		contentView = inflater.inflate(R.layout.popupLayout, null);
		upperTray = (ViewGroup) contentView.findViewById(R.id.upperTray);
		lowerTray = (ViewGroup) contentView.findViewById(R.id.lowerTray);
		arrowUp = (ImageView) contentView.findViewById(R.id.arrowUp);
		arrowDown = (ImageView) contentView.findViewById(R.id.arrowDown);

		setContentView(contentView);

		/*
		 * ANIM_AUTO picks the animation style from where on the screen the popup is shown.
		 */ 
		animationMode = ANIM_AUTO;
		animateEnabled = true;
		itemCount = 0;
		upperCount = 0;
		lowerCount = 0;
	}

	public final void addActionItem(ActionItem actionItem) {

		String title = actionItem.getTitle();
		Drawable icon = actionItem.getIcon();
		View container = inflater.inflate(R.layout.actionItemLayout, null);
		ImageView img = (ImageView) container.findViewById(R.id.icon);
		TextView text = (TextView) container.findViewById(R.id.title);

		if(icon != null) {
			img.setImageDrawable(icon);
		} else {
			img.setVisibility(View.GONE);
		}

		if (title != null) {
			text.setText(title);
		} else {
			text.setVisibility(View.GONE);
		}

		// Ids are handed out in the order items are added, starting at 0, and are never reused.
		// They are the positions passed to OnItemSelectedListener.
		final int id = itemCount;
		itemCount++;

		container.setOnClickListener(new ItemClickListener(this, id));
		container.setFocusable(true);
		container.setClickable(true);
		
		/*
		 * Even Number = upper tray
		 * Odd Number = lower tray
		 */
		if (id % 2 == 0) {
			// The count is incremented before addView, so the first item goes to child index 1,
			// after the child each tray already holds at index 0. For example, ids 0, 2, 4 land at
			// upper indices 1, 2, 3, and ids 1, 3 land at lower indices 1, 2.
			upperCount++;
			upperTray.addView(container, upperCount);
		} else {
			lowerCount++;
			lowerTray.addView(container, lowerCount);
		}
	}

	public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public final void show(View anchor) {

		// Throws IllegalStateException when no content view is set.
		prepareWindow();

		int yPos;
		int xPos;
		boolean onTop;
		View arrowToNotUse;

		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		// The anchor bounds are in screen coordinates, matching the coordinates used by
		// showAtLocation.
		Rect anchorRect = new Rect(
				location[0], location[1], location[0] + anchor.getWidth(), 
				location[1] + anchor.getHeight());

		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		
		/*
		 * force the layout to wrap around the contents
		 */
		contentView.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		contentView.measure(LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
		

		/*
		 * measure the contents so we can position the arrow and popup properly
		 */
		int contentWidth = contentView.getMeasuredWidth();
		int contentHeight = contentView.getMeasuredHeight();

		// By default the popup's bottom edge meets the anchor's top. For example, anchor top 500
		// and content height 200 give yPos 300.
		yPos = anchorRect.top - contentHeight;

		/*
		 * not enough room above the anchor, so show the popup below it
		 */
		if (contentHeight > anchorRect.top) {
			// Below the anchor, the popup's top edge starts at the anchor's bottom.
			yPos = anchorRect.bottom;
			onTop = false;
		} else {
			onTop = true;
		}	

		/*
		 * determine which arrow we need to show
		 */
		int arrowId;
		if (onTop) {
			arrowId = R.id.arrowUp;
		} else {
			arrowId = R.id.arrowDown;
		}

		/*
		 * center the arrow along the X axis
		 */
		int requestedX = anchorRect.centerX();

		View arrow;
		if (arrowId == R.id.arrowDown) {
			arrow = arrowDown;
			arrowToNotUse = arrowUp;
		} else {
			arrow = arrowUp;
			arrowToNotUse = arrowDown;
		}

		/*
		 * center the arrow to where the anchor is along the x axis
		 */
		int arrowWidth = arrowDown.getMeasuredWidth();
		arrow.setVisibility(View.VISIBLE);
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
		// The margin centres the arrow on the anchor. For example, anchor centre 240 and arrow
		// width 30 give leftMargin 225.
		param.leftMargin = requestedX - arrowWidth / 2;

		/*
		 * hide other arrows
		 */
		arrowToNotUse.setVisibility(View.INVISIBLE);
		
		// xPos only selects the animation style. The window itself is placed at x 0.
		xPos = anchorRect.centerX() - (arrowDown.getMeasuredWidth() / 2);

		switch (animationMode) {
		case ANIM_GROW_FROM_LEFT:
			window.setAnimationStyle(onTop ? R.style.animPopUpLeft : R.style.animPopDownLeft);
			break;

		case ANIM_GROW_FROM_RIGHT:
			window.setAnimationStyle(onTop ? R.style.animPopUpRight : R.style.animPopDownRight);
			break;

		case ANIM_GROW_FROM_CENTER:
			window.setAnimationStyle(onTop ? R.style.animPopUpCenter : R.style.animPopDownCenter);
			break;

		case ANIM_AUTO:
			// ANIM_AUTO splits the screen into quarters: the left quarter grows from the left and
			// the middle half from the centre. For example, width 480 gives bounds 120 and 360.
			if (xPos <= screenWidth / 4) {
				window.setAnimationStyle(onTop ? R.style.animPopUpLeft : R.style.animPopDownLeft);
			} else if (xPos > screenWidth / 4 && xPos < 3 * (screenWidth / 4)) {
				window.setAnimationStyle(onTop ? R.style.animPopUpCenter : R.style.animPopDownCenter);
			} else {
				window.setAnimationStyle(onTop ? R.style.animPopUpRight : R.style.animPopDownRight);
			}
			break;
		}
		
		// x is 0 because the window is full width, so horizontal alignment comes only from the
		// arrow margin.
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, yPos);

		if (animateEnabled) {
			// Both trays run the same Animation instance, so they animate in step.
			upperTray.startAnimation(animation);
			lowerTray.startAnimation(animation);
		} 
	} 
}
