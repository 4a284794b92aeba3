/*
 * Bound to the action bar's search button in AllProductsActivity.onCreate, it forwards each tap to
 * showSearchDialog, so every tap builds a new dialog.
 */
package ir.belnemex.amlak;

import android.view.View;

/**
 * Opens the search dialog of AllProductsActivity on tap.
 */
class AllProductsButtonClickListener implements View.OnClickListener{
final AllProductsActivity activity;

AllProductsButtonClickListener(AllProductsActivity activity){
this.activity = activity;
}

@Override
public void onClick(View view){
activity.showSearchDialog();
}
}
