// Stand-in for the game's own activity, which the splash starts.
package org.cocos2dx.lua;

import android.app.Activity;

public class AppActivity extends Activity {
}
