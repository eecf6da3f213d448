// Stand-in for androidx.databinding:viewbinding's interface, which no registry here serves:
// the one member that the binding classes in databinding/ implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
