/*
 * Click handler that leaves the About screen by starting MainActivity from the About activity it
 * was built with.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;

class AboutBackListener implements View.OnClickListener {

	final About aboutActivity;

	AboutBackListener(About about) {
		this.aboutActivity = about;
	}

	@Override
	public void onClick(View view) {
		aboutActivity.startActivity(new Intent(aboutActivity, MainActivity.class));
		
	}

}
