// Stand-in for flutter_web_auth_2's AuthenticationManagementActivity: the activity that starts the sign-in page.
package com.linusu.flutter_web_auth_2;

import android.app.Activity;

public class AuthenticationManagementActivity extends Activity {
}
