/*
 * Supplies the base wallpaper info screen with its two toast message resources and with LWService
 * as the wallpaper to offer.
 */
package com.solrinia.holographlw;

import android.app.Service;

import com.solrinia.digitalhivefree.R;

import wallpaper.WallpaperInfoActivity;

public class InfoActivity extends WallpaperInfoActivity {

	@Override
	protected int getNoLiveWallpapersToastResId() { return R.string.no_live_wallpapers_toast; }

	@Override
	protected int getWallpaperChooserToastResId(){ return R.string.wallpaper_chooser_toast; }

	@Override
	protected Class<? extends Service> getServiceClass() { return LWService.class; }

}
