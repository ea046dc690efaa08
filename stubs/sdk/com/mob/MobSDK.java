// Stand-in for the Mob SDK (MobSDK): nothing to register, since the ShareSDK stand-in shares through
// Android's own share chooser.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
