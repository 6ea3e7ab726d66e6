/*
 * A LiveData whose static instance receives each message delivered while the app is in the
 * foreground.
 */
package app.channel;

import androidx.lifecycle.LiveData;

public final class BackgroundMessageHandler extends LiveData {
  public static BackgroundMessageHandler instance;
  public static BackgroundMessageHandler fallback;
}
