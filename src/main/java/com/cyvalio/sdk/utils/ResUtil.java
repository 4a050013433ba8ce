/*
 * Static lookups that turn a resource name into its id at run time, each asking the context's
 * resources for one resource type within the context's own package.
 */
package com.cyvalio.sdk.utils;

import android.content.Context;

/**
 * 
 * 通过getResources获取相应的资源id（无需传递包名）<br/>
 * 
 */
public class ResUtil {

	/**
	 * Every method here returns 0 when no resource has that name and type, rather than throwing.
	 */
	public static int getAnimId(Context ctx, String name) {
		return ctx.getResources()
				.getIdentifier(name, "anim", ctx.getPackageName());
	}

	public static int getColorId(Context ctx, String name) {
		return ctx.getResources().getIdentifier(name, "color",
				ctx.getPackageName());
	}

	public static int getDimenId(Context ctx, String name) {
		return ctx.getResources()
				.getIdentifier(name, "dimen", ctx.getPackageName());
	}

	public static int getDrawableId(Context ctx, String name) {
		return ctx.getResources().getIdentifier(name, "drawable",
				ctx.getPackageName());
	}

	/**
	 * Used for view ids, for example the payment dialog's text and button lookups.
	 */
	public static int getId(Context ctx, String name) {
		return ctx.getResources().getIdentifier(name, "id",
				ctx.getPackageName());
	}

	public static int getLayoutId(Context ctx, String name) {
		return ctx.getResources().getIdentifier(name, "layout",
				ctx.getPackageName());
	}

	public static int getStringId(Context ctx, String name) {
		return ctx.getResources().getIdentifier(name, "string",
				ctx.getPackageName());
	}

	public static int getStyleId(Context ctx, String name) {
		return ctx.getResources().getIdentifier(name, "style",
				ctx.getPackageName());
	}
}
