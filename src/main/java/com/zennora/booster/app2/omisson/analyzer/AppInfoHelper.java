/*
 * Static helpers behind the app's about, feedback, rating and licenses actions. Each one builds a
 * dialog or an Intent from app resources and launches it on the given Context. The Intent-based
 * ones show a short error toast when no activity can be started, so callers never see an
 * exception.
 */
package com.zennora.booster.app2.omisson.analyzer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.zennora.booster.app2.omisson.R;

import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20;
import de.psdev.licensesdialog.licenses.MITLicense;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

public class AppInfoHelper {

	public static void showAboutDialog(Context context) {
		new MaterialDialog.Builder(context)
				.theme(Theme.LIGHT)
				.title(R.string.app_name_dlg)
				.content(R.string.dlg_about_text)
				.positiveText(R.string.dlg_ok)
				.contentGravity(GravityEnum.CENTER)
				.iconRes(R.mipmap.ic_launcher)
				.show();
	}

	public static void sendFeedback(Context context) {
		// Builds an email share. The rfc822 MIME type keeps the chooser to mail-capable apps, and
		// the recipient and subject come from string resources.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{
				context.getString(R.string.app_email)});
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " feedback");

		// Starting the chooser can fail, for example when no activity matches, and any exception
		// becomes the shared error toast instead of a crash.
		try {
			context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email)));
		} catch (Exception ex) {
			showStartError(context);
		}
	}

	public static void rateApp(Context context) {
		openStore(context, context.getPackageName());
	}

	/**
	 * Tries the store app's market URI first and falls back to the web page only if that fails.
	 * The error toast appears only when both attempts fail.
	 */
	public static void openStore(Context context, String packageName) {
		String uriMarket = "market://details?id=" + packageName;
		String uriBrowser = "https://play.google.com/store/apps/details?id=" + packageName;

		if (!tryOpenUrl(context, uriMarket, false) && !tryOpenUrl(context, uriBrowser, false)) {
			showStartError(context);
		}
	}

	/**
	 * Returns true only if startActivity returned normally, and any exception, such as no app
	 * handling the URI, yields false. The new-task flag is for callers whose Context is not an
	 * Activity, but both callers here pass false.
	 */
	private static boolean tryOpenUrl(Context context, String url, boolean useNewTask) {
		boolean out = false;
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			if (useNewTask) {
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(i);
			out = true;
		} catch (Exception e) {
		}
		return out;
	}

	private static void showStartError(Context context) {
		Toast.makeText(context, context.getString(R.string.toast_start_activity_error), Toast.LENGTH_SHORT).show();
	}

	public static void showLicenses(Context context) {
		new LicensesDialog.Builder(context)
				.setNotices(buildNotices())
				.setIncludeOwnLicense(true)
				.build()
				.show();
	}

	/**
	 * These notices are listed in the licenses dialog next to the app's own license, which
	 * setIncludeOwnLicense adds.
	 */
	private static Notices buildNotices() {
		Notices notices = new Notices();
		notices.addNotice(new Notice("Material Dialogs", "https://github.com/afollestad/material-dialogs",
				"Copyright (c) 2015 Aidan Michael Follestad", new MITLicense()));
		notices.addNotice(new Notice("Butter Knife", "https://github.com/JakeWharton/butterknife",
				"Copyright 2013 Jake Wharton", new ApacheSoftwareLicense20()));
		notices.addNotice(new Notice("CircleProgress", "https://github.com/lzyzsd/CircleProgress",
				"Copyright 2014 Bruce Lee - DO WHAT THE F*** U WANT LICENSE", new MITLicense()));
		notices.addNotice(new Notice("MPAndroidChart", "https://github.com/PhilJay/MPAndroidChart",
				"Copyright 2016 Philipp Jahoda", new ApacheSoftwareLicense20()));
		notices.addNotice(new Notice("Asynchronous Http Client", "https://loopj.com/android-async-http/",
				"Copyright (c) 2011-2015 James Smith <james@loopj.com>", new ApacheSoftwareLicense20()));
		return notices;
	}
}
