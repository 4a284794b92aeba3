/*
 * Click handler that starts MainActivity from the AllProductsTejariRent screen without finishing
 * it, so that screen stays on the back stack.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;

class TejariRentHomeClickListener
    implements android.view.View.OnClickListener
{

    final AllProductsTejariRent tejariRent;

    TejariRentHomeClickListener(AllProductsTejariRent tejariRent)
    {
        this.tejariRent = tejariRent;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(tejariRent, MainActivity.class);
        tejariRent.startActivity(intent);
    }
}
