// Stand-in for a plugin's view host: redraws its view.
package ui;

import android.view.View;

public final class ViewHost {
    public final View view;

    public ViewHost(View view) {
        this.view = view;
    }

    public void refresh() {
        view.invalidate();
    }
}
