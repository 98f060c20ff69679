package com.zennolio.gamesdk.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zennolio.gamesdk.utils.XxUtils;

public class LoginBaseView extends LinearLayout {

	public LoginBaseView(Context context) {
		super(context);
	}

	public LoginBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginBaseView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Runs LinearLayout's own measure with the incoming specs, then sets a square measured size
	 * from the shorter screen side, e.g. 1080 on a 1920x1080 screen.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(XxUtils.getScreenWidth(this.getContext())>XxUtils.getScreenHeight(this.getContext())){
			setMeasuredDimension(XxUtils.getScreenHeight(this.getContext()), 
					XxUtils.getScreenHeight(this.getContext()));
		}else{
			setMeasuredDimension(XxUtils.getScreenWidth(this.getContext()), 
					XxUtils.getScreenWidth(this.getContext()));
		}
	}
}
