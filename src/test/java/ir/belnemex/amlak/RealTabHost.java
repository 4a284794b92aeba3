/*
 * Both shadows declare no methods, so Robolectric intercepts nothing in TabHost or TabSpec; their
 * own code builds each indicator inside the TabWidget.
 */
package ir.belnemex.amlak;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up, not app code: Robolectric's default TabHost shadow keeps the tab indicators off the
 * TabWidget, which the list screens style by index. These empty shadows replace it, so TabHost and
 * TabSpec run their own code, as on a phone (robolectric.properties lists them).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
