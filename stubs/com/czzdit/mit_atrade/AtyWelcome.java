package com.czzdit.mit_atrade;

import android.app.Activity;

/**
 * Stand-in for the trading module's welcome screen that ToolsActivity.androidToast() opens; here a
 * plain Activity.
 */
public class AtyWelcome extends Activity {
}
