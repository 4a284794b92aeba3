/*
 * Scrolls the tab strip so the middle of the first tab lines up with the middle of the screen,
 * using the display width, and never scrolls left of zero.
 */
package ir.belnemex.amlak;

import android.widget.HorizontalScrollView;
import android.widget.TabWidget;

class TabCenterScrollTask implements Runnable{
private final HorizontalScrollView tabScrollView;

final AllProductsTejariRent activity;

TabCenterScrollTask(AllProductsTejariRent activity,HorizontalScrollView tabScrollView){
this.activity = activity;
this.tabScrollView = tabScrollView;
}

@Override
public void run(){
TabWidget tabWidget = activity.tabHost.getTabWidget();
int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

int leftX = tabWidget.getChildAt(0).getLeft();
int rightX =leftX +(tabWidget.getChildAt(0).getWidth() / 2)-(screenWidth / 2);

// A negative offset means the tab's middle is already left of the screen's middle, so the strip
// stays at 0.
if(rightX < 0){
rightX = 0;
}

tabScrollView.scrollTo(rightX,0);
}
}
