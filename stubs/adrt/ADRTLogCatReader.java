/*
 * Stand-in for the IDE's log hook. On a device built from the IDE, this class forwards the app's
 * log to the IDE named by the package; that IDE is not part of this build, so the call does
 * nothing here.
 */
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
	public static void onContext(Context context, String idePackage) {
	}
}
