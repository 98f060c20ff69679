/*
 * Shows an exit confirmation dialog whose layout and button ids are looked up by name through
 * XxUtils.addRInfo. The confirm button reports code 100001 to the listener, if one is set, and
 * then dismisses; cancel only dismisses. onStart makes the window background transparent and sets
 * its width to 80% of the shorter screen side. Call setExitListener before the user taps confirm,
 * or the exit is not reported.
 */
package com.zennolio.gamesdk.fragmentdialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.zennolio.gamesdk.utils.XxUtils;

public class ExitDiglogFragment extends DialogFragment {

	private Button mBtnExitSure;
	private Button mBtnExitCancel;
	
	/**
	 * Stays null until setExitListener is called.
	 */
	private XxExitListener mExitListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title feature has to be requested before the dialog's content is set, so this comes
		// before inflating.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(XxUtils.addRInfo("layout", "xinxin_exit_fragment"), container);
		mBtnExitSure  = (Button)view.findViewById(XxUtils.addRInfo("id", "xinxin_exit_sure"));
		mBtnExitSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mExitListener!=null){
					mExitListener.exitSuccess(100001);
				}
				ExitDiglogFragment.this.dismiss();
			}
		});
		mBtnExitCancel = (Button)view.findViewById(XxUtils.addRInfo("id", "xinxin_exit_cencal"));
		mBtnExitCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ExitDiglogFragment.this.dismiss();
			}
		});
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics); 
			// In landscape, for example 1920x1080, the width is 0.8 × 1080 = 864 px, taking screen
			// height from XxUtils. Height wraps the content.
			if(metrics.widthPixels>metrics.heightPixels){
				getDialog().getWindow().setLayout((int) (XxUtils.getScreenHeight(getActivity())*0.8),
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}else{
				getDialog().getWindow().setLayout((int) (XxUtils.getScreenWidth(getActivity())*0.8),
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		}
	}
	
	public void setExitListener(XxExitListener listener){
		this.mExitListener = listener;
	}
	
	public interface XxExitListener{
		void exitSuccess(int code);
	}

}
