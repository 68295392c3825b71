/*
 * Shows a screen with an HTML-styled title and twelve clickable views, each of which opens a web
 * address in whatever app handles ACTION_VIEW. The address comes from string resources url_FL1 to
 * url_FL12. The twelve listeners are built as fields when the activity object is created. onCreate
 * attaches them to views usd_1 to usd_12 after inflating activity_usd.
 */
package com.torberix.flclock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

public class USDActivity extends Activity {

	/**
	 * Открывает ссылку из ресурсов в браузере
	 */
	OnClickListener usdHandler1 = new OnClickListener() {
		public void onClick(View v) {
			// The address is read from resources on every click rather than cached, so it follows
			// the current locale or configuration. If no installed app can handle the URI,
			// startActivity throws ActivityNotFoundException.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL1))));
		}
	};

	/**
	 * Handlers 2 to 12 repeat the first one and differ only in which url_FL string they open.
	 * Handler n must be paired with view usd_n in onCreate.
	 */
	OnClickListener usdHandler2 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL2))));
		}
	};

	OnClickListener usdHandler3 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL3))));
		}
	};

	OnClickListener usdHandler4 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL4))));
		}
	};

	OnClickListener usdHandler5 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL5))));
		}
	};

	OnClickListener usdHandler6 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL6))));
		}
	};

	OnClickListener usdHandler7 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL7))));
		}
	};

	OnClickListener usdHandler8 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL8))));
		}
	};

	OnClickListener usdHandler9 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL9))));
		}
	};

	OnClickListener usdHandler10 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL10))));
		}
	};

	OnClickListener usdHandler11 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL11))));
		}
	};

	OnClickListener usdHandler12 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL12))));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so the window and inflated views are built
		// with Holo Light styling.
		setTheme(android.R.style.Theme_Holo_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usd);

		TextView title= findViewById(R.id.usd_title);
		// Html.fromHtml turns the markup into a styled span: the whole title is bold and two
		// single letters are recolored.
		title.setText(Html.fromHtml("<b>F<font color=\"#cf0707\">o</font>rtune and L<font color=\"#cf0707\">u</font>ck</b>"));

		// findViewById returns null when an id is missing from activity_usd, and initListener then
		// throws. So usd_1 to usd_12 must all exist in that layout.
		initListener(R.id.usd_1, usdHandler1);
		initListener(R.id.usd_2, usdHandler2);
		initListener(R.id.usd_3, usdHandler3);
		initListener(R.id.usd_4, usdHandler4);
		initListener(R.id.usd_5, usdHandler5);
		initListener(R.id.usd_6, usdHandler6);
		initListener(R.id.usd_7, usdHandler7);
		initListener(R.id.usd_8, usdHandler8);
		initListener(R.id.usd_9, usdHandler9);
		initListener(R.id.usd_10, usdHandler10);
		initListener(R.id.usd_11, usdHandler11);
		initListener(R.id.usd_12, usdHandler12);
	}

	/**
	 * Shared helper for the twelve bindings: it looks up the view by id in the inflated layout and
	 * replaces any click listener the view already had.
	 */
	private void initListener(int clickableId, OnClickListener clickListener) {
		findViewById(clickableId).setOnClickListener(clickListener);
	}
}
