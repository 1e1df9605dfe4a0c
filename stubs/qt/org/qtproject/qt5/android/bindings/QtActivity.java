// Stand-in for Qt's own QtActivity (no registry serves Qt's Java classes): only the creation
// hook that MainActivity overrides. Qt's native surface and loader are not rebuilt.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;
import android.os.Bundle;

public class QtActivity extends Activity {

    protected void onCreateHookUser(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreateHookUser(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
}
