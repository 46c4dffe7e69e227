/*
 * Shows a splash layout for two seconds, then opens ContainerActivity and finishes, so back cannot
 * return to the splash.
 */
package com.lanvilix.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.lanvilix.android.R;

public class SplashActivity extends Activity {

    CountDownTimer timer;

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
        // The 1000 ms ticks do nothing; onFinish fires once, after 2000 ms.
        timer = new CountDownTimer(2000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
                startActivity(new Intent(SplashActivity.this,ContainerActivity.class));
                finish();
			}
		};
		timer.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * A recreated splash screen starts its own timer, so this one must not fire as well.
	 */
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

    /**
     * Left empty so back is ignored while the timer runs.
     */
    @Override
    public void onBackPressed() {
    }

}
