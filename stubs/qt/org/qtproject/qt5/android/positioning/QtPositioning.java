// Stand-in for Qt's own QtPositioning (no registry serves Qt's Java classes): it keeps the
// context that Qt's positioning plug-in would use.
package org.qtproject.qt5.android.positioning;

import android.content.Context;

public class QtPositioning {
    static Context context;

    public static void setContext(Context context) {
        QtPositioning.context = context;
    }
}
