/* Stand-in for the push service that the game registers with: prints the registration. */
package pushservice;

import android.content.Context;

public class PushService {
    public static void register(Context context, String appId) {
        System.out.println("push register " + context.getPackageName() + " appId=" + appId);
    }
}
