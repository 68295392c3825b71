package com.torberix.flclock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Screen of twelve clickable views. View usd_N opens string resource url_FLN in whatever app
 * handles ACTION_VIEW for that URI.
 */
public class USDActivity extends Activity {

	View usdView1;

	/**
	 * Открывает ссылку из ресурсов в браузере
	 */
	OnClickListener usd_hendler1 = new OnClickListener() {
		public void onClick(View v) {
			// startActivity throws ActivityNotFoundException when no installed app accepts the
			// parsed URI.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL1))));
		}
	};

	/**
	 * Handlers 2 to 12 repeat handler 1 with another string resource. The number must match the
	 * usd_N view it is attached to in onCreate.
	 */
	OnClickListener usd_hendler2 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL2))));
		}
	};

	OnClickListener usd_hendler3 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL3))));
		}
	};

	OnClickListener usd_hendler4 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL4))));
		}
	};

	OnClickListener usd_hendler5 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL5))));
		}
	};

	OnClickListener usd_hendler6 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL6))));
		}
	};

	OnClickListener usd_hendler7 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL7))));
		}
	};

	OnClickListener usd_hendler8 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL8))));
		}
	};

	OnClickListener usd_hendler9 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL9))));
		}
	};

	OnClickListener usd_hendler10 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL10))));
		}
	};

	OnClickListener usd_hendler11 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL11))));
		}
	};

	OnClickListener usd_hendler12 = new OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.url_FL12))));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate and setContentView, or the window and
		// inflated views keep the previous theme.
		setTheme(android.R.style.Theme_Holo_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usd);

		TextView title= (TextView) findViewById(R.id.usd_title);
		// Bold title with the two letters inside font tags drawn in red (#cf0707).
		title.setText(Html.fromHtml("<b>F<font color=\"#cf0707\">o</font>rtune and L<font color=\"#cf0707\">u</font>ck</b>"));

		// findViewById returns null when an id is missing from activity_usd, and InitListener then
		// throws. So usd_1 to usd_12 must all exist in that layout.
		InitListener(R.id.usd_1, usdView1, usd_hendler1);
		InitListener(R.id.usd_2, usdView1, usd_hendler2);
		InitListener(R.id.usd_3, usdView1, usd_hendler3);
		InitListener(R.id.usd_4, usdView1, usd_hendler4);
		InitListener(R.id.usd_5, usdView1, usd_hendler5);
		InitListener(R.id.usd_6, usdView1, usd_hendler6);
		InitListener(R.id.usd_7, usdView1, usd_hendler7);
		InitListener(R.id.usd_8, usdView1, usd_hendler8);
		InitListener(R.id.usd_9, usdView1, usd_hendler9);
		InitListener(R.id.usd_10, usdView1, usd_hendler10);
		InitListener(R.id.usd_11, usdView1, usd_hendler11);
		InitListener(R.id.usd_12, usdView1, usd_hendler12);
	}

	private void InitListener(int nadidClickable, View v,
			OnClickListener clickListener) {
		// The parameter is replaced by the lookup result; the caller's variable keeps its value.
		v = findViewById(nadidClickable);
		v.setOnClickListener(clickListener);
	}
}
