package com.onevcat.uniwebview;

import android.app.Activity;

/**
 * Stand-in for the web-view plug-in's Unity activity that ToolsActivity extends; here a plain
 * Activity.
 */
public class AndroidPlugin extends Activity {
}
