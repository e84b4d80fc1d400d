package net.bravalin.tv.guide.india;

import android.app.Activity;

/**
 * The app's launcher screen, which a tapped programme alert opens.
 */
public class SplashActivity extends Activity {
}
