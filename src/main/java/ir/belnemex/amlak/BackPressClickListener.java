package ir.belnemex.amlak;

import android.view.View;

/**
 * Tapping acts like the system back key and returns to the previous screen.
 */
class BackPressClickListener implements View.OnClickListener
{
	final EditProductActivity activity;

	BackPressClickListener(EditProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Back press the activity and return to the previous activity
		activity.onBackPressed();
	}
}
